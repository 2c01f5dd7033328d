/*
 * Suspends while a stored size animation runs toward the lookahead size of an intermediate measure
 * pass.
 */
package ui.component.toolbar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.IntermediateMeasureScope
import androidx.compose.ui.unit.IntSize

internal suspend fun LookaheadSizeAnimation(scope: IntermediateMeasureScope,
    state: MutableState<Animatable<IntSize, AnimationVector2D>?>) {
    // While no Animatable is stored, the safe call skips animateTo and the function returns at
    // once.
    state.value?.animateTo(scope.lookaheadSize)
}
