/*
 * Wraps title content in a full-height, centered box whose size IntermediateSizeAnimator animates
 * during lookahead layout. It must be invoked inside a LookaheadScope, and the animation state
 * comes from the caller so it survives this wrapper's recomposition.
 */
package ui.component.toolbar

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.layout.intermediateLayout
import androidx.compose.ui.unit.IntSize

internal class TitleLookaheadContent(
    private val state: MutableState<Animatable<IntSize, *>?>,
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun LookaheadScope.invoke() {
        // The animator is remembered without keys, so a state passed on later recompositions is
        // not picked up.
        val placeholder = remember { IntermediateSizeAnimator(state) }
        Box(Modifier.fillMaxHeight().intermediateLayout(placeholder), Alignment.Center) { content() }
    }
}
