/*
 * Keeps every UiButton argument as read-only fields, including the interaction source and click
 * handler. This lets one object draw the identical button each time it is invoked inside a
 * composition.
 */
package app.ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

import com.ui.core.ui.common.CommonIcon

/**
 * Calls [UiButton] again with the captured arguments.
 */
class ButtonRenderLambda(
    val modifier: Modifier,
    val icon: CommonIcon?,
    val text: String?,
    val enabled: Boolean,
    val colors: ButtonColors2,
    val dimens: ButtonDimens,
    val textStyle: TextStyle,
    val border: BorderStroke?,
    val elevation: ButtonElevation?,
    val indication: Indication?,
    val horizontalArrangement: Arrangement.Horizontal,
    val interactionSource: MutableInteractionSource,
    val onClick: () -> Unit
) {
    /**
     * invoke takes no parameters, so its output depends only on the values captured at
     * construction, and showing a changed value needs a new instance.
     */
    @Composable
    operator fun invoke() {
        // The stored interactionSource is passed on each time, so every invocation of this object
        // uses that same source.
        UiButton(
            modifier = modifier,
            icon = icon,
            text = text,
            enabled = enabled,
            colors = colors,
            dimens = dimens,
            textStyle = textStyle,
            border = border,
            elevation = elevation,
            indication = indication,
            horizontalArrangement = horizontalArrangement,
            interactionSource = interactionSource,
            onClick = onClick
        )
    }
}
