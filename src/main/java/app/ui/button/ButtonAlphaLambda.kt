/*
 * Draws a button's content from captured arguments. It publishes the content color's alpha as
 * LocalContentAlpha and provides the theme's button text style. It then lays out an optional icon
 * and optional text in a vertically centered Row, with a minimum size and padding. Click handling
 * is attached only when an indication is supplied. With a null indication the row gets no
 * clickable modifier, and onClick and enabled have no effect.
 */
package app.ui.button

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import app.factory.CommonIconContent
import com.ui.core.ui.common.CommonIcon

class ButtonAlphaLambda(
    val contentColor: Color,
    val dimens: ButtonDimens,
    val contentPadding: PaddingValues,
    val horizontalArrangement: Arrangement.Horizontal,
    val indication: Indication?,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val icon: CommonIcon?,
    val iconTint: Color,
    val text: String?,
    val textStyle: TextStyle,
) {
    @Composable
    operator fun invoke() = CompositionLocalProvider(
        LocalContentAlpha provides contentColor.alpha
    ) {
        val typography = MaterialTheme.typography

        ProvideTextStyle(typography.button) {
            // The minimum size is applied outside the padding, so the padding counts toward it.
            // clickable is chained after padding, so the click area is the inner content area, not
            // the padding.
            var modifier = Modifier.defaultMinSize(
                minWidth = dimens.widthMin,
                minHeight = dimens.heightMin
            ).padding(contentPadding)
            if (indication != null) {
                modifier = modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = indication,
                    enabled = enabled,
                    onClick = onClick
                )
            }
            Row(
                modifier = modifier,
                horizontalArrangement = horizontalArrangement,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is sized by dimens.iconSize and tinted with iconTint, which is separate
                // from contentColor.
                if (icon != null) {
                    CommonIconContent(
                        icon = icon,
                        modifier = Modifier.size(dimens.iconSize),
                        tint = iconTint,
                    )
                }

                // Gap between the icon and the text when both are shown
                if (icon != null && text != null) {
                    Spacer(Modifier.width(dimens.contentSpacing))
                }

                // A null text gives an icon-only button, and with both icon and text null the row
                // is empty apart from its minimum size and padding.
                if (text != null) {
                    Text(
                        text = text,
                        style = textStyle
                    )
                }
            }
        }
    }
}
