/*
 * Turns vertical D-pad releases into focus traversal for an onKeyEvent handler: Down moves focus
 * to the next element, Up to the previous, and both are reported as consumed.
 */
package app.ui.screens

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

class FocusMoveOnKeyUp(
    private val focusManager: FocusManager,
) : (KeyEvent) -> Boolean
{
    override fun invoke(event: KeyEvent): Boolean {
        // KeyDown for these keys returns false, so only the release moves focus, once per press.
        if (event.type != KeyEventType.KeyUp) return false

        val consumed = when (event.key) {
            Key.DirectionDown -> {
                focusManager.moveFocus(FocusDirection.Next)
                true
            }
            Key.DirectionUp -> {
                focusManager.moveFocus(FocusDirection.Previous)
                true
            }
            else -> false
        }
        return consumed
    }
}
