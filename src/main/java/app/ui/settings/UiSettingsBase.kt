/*
 * Draws one settings row: a padded row holding optional leading content, a title and subtitle
 * block with optional trailing content, and optional extra content, plus an optional footer
 * beneath. UiSettingsBase provides content alpha and color, wraps row and footer in a column that
 * becomes clickable when a handler is given, and hands the text to TitleContainer, which reads
 * that provided alpha to fade disabled text.
 */
package app.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ui.core.ui.theme.UiTheme
import androidx.compose.foundation.interaction.MutableInteractionSource

/**
 * enabled fades the text and, unless enabledOverride is non-null, decides whether clicks are
 * accepted; enabled = false with enabledOverride = true gives faded text that still runs onClick.
 */
@Composable
fun UiSettingsBase(
    modifier: Modifier,
    title: String,
    subtitle: String? = null,
    textColor: Color = UiTheme.colors.text.primary,
    subtitleColor: Color = UiTheme.colors.text.primary,
    iconColor: Color = UiTheme.colors.text.tertiary,
    maxLines: Int = 1,
    leadingContent: @Composable (RowScope.() -> Unit)? = null,
    trailingContent: @Composable (RowScope.() -> Unit)?,
    footer: @Composable (ColumnScope.() -> Unit)? = null,
    content: @Composable (RowScope.() -> Unit)?,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
    enabled: Boolean,
    enabledOverride: Boolean? = null,
    interactionHolder: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (() -> Unit)? = null,
) {
    
    // Reading .value below yields ContentAlpha.high when enabled and ContentAlpha.disabled
    // otherwise.
    val contentAlpha = rememberUpdatedState(if (enabled) ContentAlpha.high else ContentAlpha.disabled)

    // Every slot inside inherits this alpha and textColor as defaults.
    CompositionLocalProvider(
        LocalContentAlpha provides contentAlpha.value,
        LocalContentColor provides textColor
    ) {
        // The whole row is the click target while enabled; footer sits below the row.
        Column(
            modifier = if (onClick != null) {
                // The clickable is appended to the caller's modifier, so the whole column, footer
                // included, takes clicks; with onClick null the modifier passes through unchanged.
                modifier.clickable(interactionSource = interactionHolder, indication = LocalIndication.current, enabled = enabledOverride ?: enabled, onClick = onClick)
            } else modifier
        ) {
        // contentPadding applies only to this row, so the footer is laid out outside it.
        Row(
            modifier = Modifier.padding(contentPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title block is weighted, so it takes whatever width leadingContent leaves;
            // leadingContent is emitted before it and lands at the row's start.
            leadingContent?.invoke(this)
            TitleContainer(
                modifier = Modifier.weight(1f),
                title = title,
                subtitle = subtitle,
                textColor = textColor,
                subtitleColor = subtitleColor,
                maxLines = maxLines,
                enabled = enabled,
                trailingContent = trailingContent
            )

            // Unweighted children such as content are measured before the weighted title block, so
            // they keep their width.
            content?.invoke(this)
        }
        footer?.invoke(this)
        }
    }
}

/**
 * Lays out the text column with trailingContent placed after it, 8dp apart.
 */
@Composable
fun TitleContainer(
    modifier: Modifier,
    subtitle: String?,
    title: String?,
    textColor: Color,
    subtitleColor: Color,
    maxLines: Int,
    enabled: Boolean,
    trailingContent: @Composable (RowScope.() -> Unit)?
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With fill = false the column is only as wide as its text, so trailingContent follows the
        // text directly instead of sitting at the far edge; because it is measured first, long
        // text ellipsizes rather than squeezing it.
        Column(
            modifier = Modifier.weight(1f, fill = false),
            verticalArrangement = Arrangement.Top
        ) {
            if (title != null) {
                // Disabled text takes the alpha provided by the enclosing content
                val resolvedTitleColor =
                    if (enabled) textColor else textColor.copy(alpha = LocalContentAlpha.current)
                Text(
                    text = title,
                    color = resolvedTitleColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.sp,
                    lineHeight = 24.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines
                )
            }
            // The subtitle is capped at three lines; maxLines governs only the title.
            if (subtitle != null) {
                val resolvedSubtitleColor =
                    if (enabled) subtitleColor else subtitleColor.copy(alpha = LocalContentAlpha.current)
                Text(
                    modifier = Modifier.padding(top = 2.dp),
                    text = subtitle,
                    color = resolvedSubtitleColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            }
        }
        // Its own row keeps several trailing items centered vertically alongside the text.
        if (trailingContent != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                trailingContent()
            }
        }
    }
}
