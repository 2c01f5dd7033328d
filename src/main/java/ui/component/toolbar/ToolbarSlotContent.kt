/*
 * Chooses how a toolbar slot's content is composed from its slot number. Slot 1 sets high content
 * alpha and then delegates to slot 0. Slot 0 composes the content through TitleLookaheadContent
 * inside a new LookaheadScope, so its size animates.
 */
package ui.component.toolbar

import androidx.compose.animation.core.Animatable
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.unit.IntSize

internal class ToolbarSlotContent(
    private val content: @Composable (() -> Unit),
    private val slot: Int,
) {
    // Slots: 0 = animated title size, 1 = title content alpha, 2 = navigation, else = title.
    @Composable
    operator fun invoke() {
        when (slot) {
            0 -> {
                // The state starts null; IntermediateSizeAnimator creates the Animatable on its
                // first measure pass, and remember keeps it across recompositions.
                val animationState = remember { mutableStateOf<Animatable<IntSize, *>?>(null) }
                LookaheadScope {
                    TitleLookaheadContent(animationState, content)()
                }
            }
            1 -> {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                    ToolbarSlotContent(content, 0)()
                }
            }
            2 -> Navigation(content)
            else -> Title(content)
        }
    }
}
