/*
 * Picks the fade spec for a checkbox state change from the segment's start and end states alone.
 */
package app.checkbox

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.ui.state.ToggleableState

object CheckFadeSpecLambda: (Transition.Segment<ToggleableState>, Composer, Int) -> FiniteAnimationSpec<Float> {
    override fun invoke(p1: Transition.Segment<ToggleableState>, p2: Composer, p3: Int): FiniteAnimationSpec<Float> {
        // Off to any state snaps at once; On or Indeterminate to Off jumps after a 200 ms delay;
        // On and Indeterminate swap with a 300 ms tween.
        return if (p1.initialState == ToggleableState.Off) {
            snap()
        } else {
            if (p1.targetState == ToggleableState.Off) {
                snap(200)
            } else {
                tween(durationMillis = 300)
            }
        }
    }
}
