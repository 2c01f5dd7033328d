/*
 * Draws a section header row with a title on the left and an optional trailing label on the right.
 * The title can be followed by a progress spinner and an info button. ClickableLabel draws the
 * trailing label. It becomes clickable only when given a handler, dims its text when disabled, and
 * picks a ripple colour from the current theme colour set. SectionHeader passes its enabled flag
 * and onTitleClick to that label, so onTitleClick responds to taps on the subtitle, not the title.
 * When subtitle is null, no label is drawn and onTitleClick is never used.
 */
package app.ui.devices

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.ripple
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.screens.withDpLineHeight
import app.theme.tokens.ColorTokens
import com.ui.core.ui.theme.UiTheme

@Composable
fun SectionHeader(
    modifier: Modifier = Modifier,
    title: String,
    height: Dp = 40.dp,
    titleStyle: TextStyle = UiTheme.typography.body.medium.withDpLineHeight(
        20.dp
    ),
    showProgress: Boolean = false,
    enabled: Boolean = true,
    subtitle: String? = null,
    subtitleStyle: TextStyle = UiTheme.typography.body.medium,
    onTitleClick: (() -> Unit)? = null,
    onAction: (() -> Unit)? = null,
) {
    // The padding comes before the height, so the box is 8dp taller than height: the default 40dp
    // gives 48dp overall. The row sits at the bottom centre of that space.
    Box(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 8.dp)
            .fillMaxWidth()
            .height(height),
        contentAlignment = Alignment.BottomCenter
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(space = 4.dp)
            ) {
                Text(
                    text = title,
                    style = titleStyle,
                )
                if (showProgress) {
                    CircularProgressIndicator(
                        modifier = Modifier.size((20).dp),
                        color = UiTheme.colors.text.primary,
                        strokeWidth = 2.dp,
                        strokeCap = StrokeCap.Round
                    )
                }
                // The info button appears only when onAction is non-null. Its icon has no content
                // description.
                if (onAction != null) {
                    IconButton(
                        modifier = Modifier.size(20.dp),
                        onClick = onAction, content = {
                            Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
                        }
                    )
                }
            }
            // The weighted spacer takes all leftover width and pushes the label to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            if (subtitle != null) {
                ClickableLabel(
                    text = subtitle,
                    style = subtitleStyle,
                    enabled = enabled,
                    onClick = onTitleClick,
                )
            }
        }
    }
}

@Composable
fun ClickableLabel(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    enabled: Boolean,
    onClick: (() -> Unit)?,
) {
    val themeColors = UiTheme.colors
    // Ripple colour depends on the active theme variant.
    val rippleColor = remember(themeColors) {
        // If the current colour set equals ColorTokens, the ripple uses its disabled icon colour.
        // Any other set uses its secondary icon colour. The result is recomputed only when the
        // colour set changes.
        when (themeColors) {
            ColorTokens -> {
                themeColors.icon.disabled
            }

            else -> {
                themeColors.icon.secondary
            }
        }
    }
    val indication = ripple(color = rippleColor)
    // Remembered so that press state survives recomposition.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Wraps the nullable handler in a non-null lambda, as clickable requires one. Keying on
    // onClick rebuilds the lambda only when the handler changes.
    val onClickAction = remember(onClick) {
        { onClick?.invoke(); Unit }
    }
    val clickableModifier = Modifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClick = onClickAction
    )
    // A null handler leaves the label without a ripple or click behaviour. When enabled is false,
    // the clickable stays attached but ignores taps.
    val onClickModifier = if (onClick != null) {
        modifier.then(clickableModifier)
    } else modifier
    // The explicit colour takes precedence over the colour in style. The alpha is 1.0 when enabled
    // and 0.3 when disabled.
    androidx.compose.material3.Text(
        modifier = onClickModifier,
        text = text, color = themeColors.text.primary.copy(alpha = if (enabled) 1.0f else 0.3f),
        style = style
    )
}
