/*
 * Picks the scale spec for a checkbox state change, using the same state tests as the fade spec
 * but different curves.
 */
package app.checkbox

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.ui.state.ToggleableState

object CheckScaleSpecLambda: (Transition.Segment<ToggleableState>, Composer, Int) -> FiniteAnimationSpec<Float> {
    override fun invoke(p1: Transition.Segment<ToggleableState>, p2: Composer, p3: Int): FiniteAnimationSpec<Float> {
        // Leaving Off scales over 300 ms; going to Off jumps after 200 ms; switching between On
        // and Indeterminate uses a default spring.
        return if (p1.initialState == ToggleableState.Off) {
            tween(durationMillis = 300)
        } else {
            if (p1.targetState == ToggleableState.Off) {
                snap(200)
            } else {
                spring()
            }
        }
    }
}
