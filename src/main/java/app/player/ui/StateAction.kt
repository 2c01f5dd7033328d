/*
 * Turns one AudioState and an action code into a no-argument callback: 0 runs onDismiss, and any
 * other code runs onButtonClick if it is set.
 */
package app.player.ui

import kotlin.jvm.functions.Function0

class StateAction(
    state: AudioState,
    action: Int,
) : Function0<Unit> {
    private val state: AudioState
    private val action: Int

    init {
        this.state = state
        this.action = action
    }

    override fun invoke() {
        when (action) {
            0 ->
                state.onDismiss.invoke()
            else ->
                state.onButtonClick?.invoke()
        }
    }
}
