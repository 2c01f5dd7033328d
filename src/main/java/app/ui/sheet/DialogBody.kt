package app.ui.sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Body of the dialog: a [Card] in a column. With [Anchor.DEFAULT] the column is padded
 * horizontally and the card is rounded all around. With [Anchor.BOTTOM] or [Anchor.TOP] the
 * column fills the screen, a spacer takes the remaining space above or below the card and
 * calls [onClick] when tapped, and only the card's corners facing that spacer are rounded.
 */
class DialogBody(
    val variant: Anchor,
    val onClick: () -> Unit,
    val backgroundColor: Color,
    val content: ComposableLambda,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // DEFAULT wraps its content with 16dp side padding. BOTTOM and TOP fill the screen so the
        // weighted spacer has leftover height to take.
        val margin = when (variant) {
            Anchor.DEFAULT -> Modifier.padding(horizontal = 16.dp)

            Anchor.BOTTOM,
            Anchor.TOP,
                -> Modifier.fillMaxSize()
        }
        Column(modifier = margin) {
            // Placed before the card, this spacer pushes the card to the bottom edge. weight(1f)
            // gives it all remaining height, and a tap there calls onClick.
            if (variant == Anchor.BOTTOM) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, fill = true)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = true,
                            onClick = onClick,
                        ),
                )
            }

            val radius = 16.dp
            // Corners touching the screen edge stay square, so only the corners facing the spacer
            // are rounded. With radius 16dp, BOTTOM rounds just the top two.
            val shape = when (variant) {
                Anchor.DEFAULT -> RoundedCornerShape(radius)

                Anchor.BOTTOM -> RoundedCornerShape(
                    topStart = radius,
                    topEnd = radius,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp,
                )

                Anchor.TOP -> RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = radius,
                    bottomStart = radius,
                )
            }

            Card(
                shape = shape,
                backgroundColor = backgroundColor,
                elevation = 8.dp,
                content = {
                    content(currentComposer, 0)
                },
            )

            // Fills the space below the card; tapping it calls onClick.
            if (variant == Anchor.TOP) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, fill = true)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = true,
                            onClick = onClick,
                        ),
                )
            }
        }
    }

}
