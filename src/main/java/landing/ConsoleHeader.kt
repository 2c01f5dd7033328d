package landing

/**
 * What the console list shows in place of the consoles: FETCH_ERROR when the list could not be
 * loaded (the screen offers a retry).
 */
enum class ConsoleHeader {
    FETCH_ERROR
}
