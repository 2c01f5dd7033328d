/*
 * Turns the connection flag into a console event on eventChannel: true emits ConnectionEnabled and
 * false emits ConnectionDisabled.
 */
package app.console.tasks

import com.ui.unifi.play.viewmodel.MainActivityViewModel

internal suspend fun MainActivityViewModel.setConnectionState(
    isConnected: Boolean,
) {
    if (isConnected) {
        eventChannel.emit(ConsoleEvent.ConnectionEnabled)
    } else {
        eventChannel.emit(ConsoleEvent.ConnectionDisabled)
    }
}
