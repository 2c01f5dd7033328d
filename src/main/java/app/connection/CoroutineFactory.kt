package app.connection

/**
 * Why a console connection was rejected before it started.
 */
enum class CoroutineFactory {
    /** The console is not in the account's console list. */
    NOT_FOUND,

    /** The console is offline. */
    OFFLINE,

    /** The console does not run the Play application. */
    NO_PLAY_APP,
    /** Every access way to the console failed. */
    NO_ACCESS_WAY,
}
