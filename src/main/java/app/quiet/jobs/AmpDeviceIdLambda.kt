/*
 * A no-argument callback that sends the state's amp device id, or null when none is set, to the
 * dispatcher; both kinds match.
 */
package app.quiet.jobs

import app.alarm.settings.ActionDispatcher

class AmpDeviceIdLambda(
    val callback: ActionDispatcher,
    val state: QuietUiState,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                callback(state.ampDevice?.id)
            }
            else -> {
                callback(state.ampDevice?.id)
            }
        }
    }
}
