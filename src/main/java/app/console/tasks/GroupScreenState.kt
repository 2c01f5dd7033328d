package app.console.tasks

/**
 * A screen that follows the shared console: ConsoleSharedViewModel calls these as a console
 * switch starts, its data is fetched, its connection fails or drops. Each does nothing unless
 * overridden.
 */
interface GroupScreenState {
    fun onSwitchStarted() {}

    fun onDataFetched() {}

    fun onReady() {}

    fun onDisconnected() {}

    fun onConnectFailed() {}

    fun reset() {}
}
