package base

/** Event: the speaker refused the Wi-Fi password; the screen asks the user for it again. */
object PasswordRequired
