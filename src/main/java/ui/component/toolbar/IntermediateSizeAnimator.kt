/*
 * Animates a layout's size toward its lookahead size during intermediate measurement. The
 * Animatable lives in a MutableState the caller owns, so it outlives each measure pass. Each pass
 * starts an animation when the lookahead target has changed, then measures and reports the child
 * at the current animated size.
 */
package ui.component.toolbar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.IntermediateMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.launch

internal class IntermediateSizeAnimator(
    private val state: MutableState<Animatable<IntSize, *>?>
) : (IntermediateMeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        scope: IntermediateMeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // The first pass seeds the animatable at the lookahead size, so nothing animates at first.
        if (state.value == null) {
            state.value = Animatable(scope.lookaheadSize, IntSize.VectorConverter)
        }
        // Animate towards the new lookahead size whenever it changes.
        if (scope.lookaheadSize != state.value?.targetValue) {
            scope.launch {
                state.value?.animateTo(scope.lookaheadSize)
            }
        }
        // Measure the content at the current animated size.
        val size = state.value?.value
        // Fixed constraints force the child to exactly the animated size; the incoming constraints
        // are used only while the state is still null.
        val c = if (size != null) Constraints.fixed(size.width, size.height) else constraints
        val placeable = measurable.measure(c)
        return scope.layout(c.maxWidth, c.maxHeight) { placeable.place(0, 0) }
    }
}
