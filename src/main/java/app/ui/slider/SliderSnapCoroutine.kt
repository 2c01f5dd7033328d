/*
 * Launched by SliderSnapCoroutine's creator, SliderLambda: within one drag session on sliderState
 * it runs SliderDragLambda from startValue toward snapValue, then calls onFinished, if any, once
 * drag returns.
 */
package app.ui.slider

import kotlinx.coroutines.CoroutineScope

internal class SliderSnapCoroutine(
    private val sliderState: SliderState,
    private val startValue: Float,
    private val snapValue: Float,
    private val updateValue: Float,
    private val onFinished: (() -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sliderState.drag(block = SliderDragLambda(startValue, snapValue, updateValue, null))
        onFinished?.invoke()
    }
}
