/*
 * Produces a one-argument callback that writes into one shared MutableState, with kind deciding
 * how the argument is cast or turned into the new value.
 */
package app.equalizer.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import app.audio4.DeviceList
import app.volume.Device as Device2

class StateUpdateHandler(
    private val setState: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> setState.value = (setState.value as Boolean).not()
            // Accepts null, which clears the state.
            1 -> setState.value = p1 as Int?
            2 -> setState.value = (p1 as LayoutCoordinates).size.width
            3 -> setState.value = (p1 as LayoutCoordinates).positionInWindow()
            // Copies the stored Device with limit set from the float, truncated toward zero, e.g.
            // 7.9 gives 7.
            4, 5, 6 -> setState.value = (setState.value as Device2).copy(limit = (p1 as Float).toInt())
            7 -> setState.value = p1 as String
            8 -> setState.value = p1
            9 -> setState.value = p1 as String
            10 -> setState.value = p1 as String
            // Ignores the argument and leaves the state unchanged.
            11 -> {}
            12 -> setState.value = p1 as Boolean
            13 -> setState.value = p1 as Boolean
            14 -> setState.value = p1 as String
            else -> setState.value = p1 as DeviceList
        }
    }
}
