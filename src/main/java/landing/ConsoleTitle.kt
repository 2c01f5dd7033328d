package landing

/**
 * The signed-in user as the home top bar shows it: the avatar picture (null: none) and the user's id.
 */
data class ConsoleTitle(val image: String?, val uuid: String?)
