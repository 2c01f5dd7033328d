/*
 * Draws a clickable Material Surface button whose colors, padding, shape and elevation are worked
 * out from a ButtonColors2 and a ButtonDimens. The enabled flag chooses between the normal and
 * disabled colors, and whether an icon and text are present chooses the padding. The resolved
 * values are then passed, with the click handler, icon, text and style, to ButtonAlphaLambda, and
 * the value it returns is invoked at once as the Surface content.
 */
package app.ui.button

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonElevation
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.ui.core.ui.common.CommonIcon

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UiButton(
    modifier: Modifier,
    icon: CommonIcon?,
    text: String?,
    enabled: Boolean,
    colors: ButtonColors2,
    dimens: ButtonDimens,
    textStyle: TextStyle,
    border: BorderStroke? = null,
    elevation: ButtonElevation? = null,
    indication: Indication? = null,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    // Each color is remembered against enabled and colors, so it is rebuilt only when one of them
    // changes, and it is made into a Compose Color through its ULong form.
    val bgColor = remember(enabled, colors) {
        Color((if (enabled) colors.backgroundColor else colors.disabledBackgroundColor).toULong())
    }
    val contentColor = remember(enabled, colors) {
        Color((if (enabled) colors.contentColor else colors.disabledContentColor).toULong())
    }
    // A disabled icon is tinted with disabledContentColor, the same color the disabled content
    // uses, not with a separate disabled tint.
    val iconTint = remember(enabled, colors) {
        Color((if (enabled) colors.iconTint else colors.disabledContentColor).toULong())
    }
    // Icon-only buttons use their own padding
    val actualPadding = remember(icon != null, text != null, dimens) {
        // An icon with no text gets contentPaddingIconOnly; an icon with text, text alone, or
        // neither falls back to contentPadding.
        if (icon != null && text == null) dimens.contentPaddingIconOnly else dimens.contentPadding
    }
    // A null elevation gives 0.dp; otherwise the elevation value is read for the current enabled
    // state and the interactions on the shared interactionSource.
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = indication == null && enabled,
        shape = RoundedCornerShape(dimens.cornerRadius),
        color = bgColor,
        contentColor = contentColor,
        border = border,
        elevation = elevation?.elevation(enabled, interactionSource)?.value ?: 0.dp,
        interactionSource = interactionSource,
    ) {
        ButtonAlphaLambda(
            contentColor
        , dimens, actualPadding, horizontalArrangement,
            indication, enabled, onClick, icon, iconTint, text, textStyle)()
    }
}
