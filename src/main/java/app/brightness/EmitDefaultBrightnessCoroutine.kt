/*
 * Emits false paired with the fixed default brightness into the shared flow.
 */
package app.brightness

import kotlinx.coroutines.flow.MutableSharedFlow

class EmitDefaultBrightnessCoroutine(
    private val flow: MutableSharedFlow<Pair<Boolean, Int>>,
    private val defaultBrightness: Int
) {
    suspend fun run() {
        flow.emit(Pair(false, defaultBrightness))
    }
}
