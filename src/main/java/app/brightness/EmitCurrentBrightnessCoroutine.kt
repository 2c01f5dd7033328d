/*
 * Emits true paired with the local brightness into the shared flow.
 */
package app.brightness

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.MutableSharedFlow

class EmitCurrentBrightnessCoroutine(
    private val flow: MutableSharedFlow<Pair<Boolean, Int>>,
    private val currentBrightness: MutableState<Int>
) {
    suspend fun run() {
        // The state is read at emit time, not at construction. emit may suspend until subscribers
        // accept the pair.
        flow.emit(Pair(true, currentBrightness.value))
    }
}
