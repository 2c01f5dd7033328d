package app.ui.notification

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Lambda wrapper for [collapsibleColumn].
 *
 * @param modifier Modifier
 * @param horizontalSpacing Horizontal spacing
 * @param verticalSpacing Vertical spacing
 * @param content Content composable
 */
internal class SpacedLayoutLambda(
    private val modifier: Modifier,
    private val horizontalSpacing: Float,
    private val verticalSpacing: Float,
    private val content: @Composable () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // Forwards the stored arguments unchanged, so invoking this object equals calling
        // collapsibleColumn directly with the same modifier, spacings and content.
        collapsibleColumn(
            modifier = modifier,
            horizontalSpacing = horizontalSpacing,
            verticalSpacing = verticalSpacing,
            content = content
        )
    }
}
