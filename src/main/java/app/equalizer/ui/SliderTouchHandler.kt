/*
 * On each press, decides whether the touch landed on a vertical slider's thumb and records the
 * answer in touchedAtThumb.
 */
package app.equalizer.ui

import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import app.equalizer.Gain

class SliderTouchHandler(
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val gain: Gain,
    private val thumbGrabSlopPx: Float,
    private val sliderHeightPx: MutableState<Int>,
    private val touchedAtThumb: MutableState<Boolean>,
) : (Any?) -> Boolean {

    override fun invoke(p1: Any?): Boolean {
        val p = p1 as MotionEvent
        // On press, touch is only enabled when it lands within the slop around the thumb.
        if (p.action == MotionEvent.ACTION_DOWN) {
            val span = valueRange.endInclusive - valueRange.start
            // Gain's clamped fraction of the range, 0 for an empty span, e.g. range -12..12 and
            // gain 6 give 0.75.
            val progress = if (span == 0f) 0f else (gain.value.coerceIn(valueRange.start, valueRange.endInclusive) - valueRange.start) / span
            // Y grows downward, so full progress is the top; 0.75 on a 400 px slider gives 100.
            val thumbY = (1f - progress.coerceIn(0f, 1f)) * sliderHeightPx.value
            val tapY = p.y
            touchedAtThumb.value = tapY >= thumbY - thumbGrabSlopPx && tapY <= thumbY + thumbGrabSlopPx
        }
        // Never consumes the event; non-press events leave touchedAtThumb unchanged.
        return false
    }
}
