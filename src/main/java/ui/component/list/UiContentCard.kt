/*
 * Lays out a card: an optional header row with a title, an icon button and an action label, then
 * an optional text block, a themed surface holding the caller's content, and another optional text
 * block below it. Compose picks how to draw a CardText: plain text goes to Description, and
 * annotated text goes to DescriptionUrlClickable. Both share the same padding, body style and
 * secondary color. Tapping annotated text looks up the string annotation at the tap offset and
 * passes its item to the caller's callback.
 */
package ui.component.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.ui.core.ui.theme.UiTheme
import app.ui.settings.FixedWidthMeasure
import com.ui.core.ui.theme.UiTheme as AppTheme
import com.ui.core.ui.common.CommonIcon
import ui.component.toolbar.UiToolbarIconButton

@Composable
fun Compose(content: CardText) {
    // The branch follows the runtime subtype of content, and a CardText matching neither case
    // draws nothing.
    when(content) {
        is Text -> Description(content.text)
        is TextUrlClickable -> DescriptionUrlClickable(content.text, content.onUrlClicked)
    }
}

@Composable
fun Description(text: String) {
    val ui = UiTheme.typography
    val theme = UiTheme.colors
    Text(text = text,
        modifier = Modifier.padding(horizontal = 8.dp),
        color = theme.text.secondary,
        style = ui.body.medium
    )
}

@Composable
fun DescriptionUrlClickable(text: AnnotatedString, onUrlClicked: (String) -> Unit) {
    // Remembered with the text and launcher as keys, so this handler is rebuilt when either
    // changes. Only the first annotation at the tapped offset is launched, and a tap outside
    // any annotation does nothing.
    val onClickQuoteBlock: (Int) -> Unit = remember(text, onUrlClicked) {
        { offset ->
            text.getStringAnnotations(offset, offset).firstOrNull()?.let { onUrlClicked(it.item) }
        }
    }

    // The color is copied into the style because ClickableText has no separate color parameter,
    // unlike Text in Description.
    val ui = UiTheme.typography
    val theme = UiTheme.colors
    ClickableText(
        text = text,
        modifier = Modifier.padding(horizontal = 8.dp),
        style = ui.body.medium.copy(color = theme.text.secondary),
        onClick = onClickQuoteBlock
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UiContentCard(
    modifier: Modifier = Modifier,
    title: String? = null,
    actionLabel: String? = null,
    icon: CommonIcon? = null,
    onIconClick: (() -> Unit)? = null,
    onLabelClick: (() -> Unit)? = null,
    top: CardText? = null,
    bottom: CardText? = null,
    content: @Composable () -> Unit
) {
    Column (
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {

        // The header shows when any of title, icon or actionLabel is set. A card with only an icon
        // still lays out a title Text with an empty string, so the icon stays at the start.
        if (title != null || icon != null || actionLabel != null) {
            Row(
                modifier = Modifier.padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // This inner row takes the width left over after the action label. The title's
                // weight uses fill = false, so a short title shrinks to its text and the icon sits
                // right after it instead of at the far end.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        modifier = Modifier.weight(1f, fill = false),
                        text = title ?: "",
                        style = AppTheme.typography.title.medium,
                        color = AppTheme.colors.text.primary
                    )

                    if (icon != null) {
                        Spacer(modifier = Modifier.width(8.dp))

                        // Turning off minimum interactive size enforcement lets the icon button
                        // measure at its own size, so it doesn't make the header row taller.
                        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                            UiToolbarIconButton(
                                onClick = onIconClick ?: {},
                                icon = icon
                            )
                        }
                    }
                }
                if (actionLabel != null) {
                    Spacer(modifier = Modifier.width(8.dp))
                    // The click handler is attached even when onLabelClick is null, and a tap then
                    // does nothing. Long labels are cut to one line with an ellipsis.
                    Text(
                        modifier = Modifier
                            .layout(FixedWidthMeasure(0.5f))
                            .wrapContentWidth()
                            .clickable { onLabelClick?.invoke() },
                        text = actionLabel,
                        style = AppTheme.typography.title.medium,
                        color = AppTheme.colors.text.link,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // Only one 8dp gap sits between the header and the surface. With no bottom text, this
            // spacer supplies it. Otherwise the spacer after the bottom text does, giving header,
            // bottom text, 8dp, surface.
            if(bottom == null) {
                Spacer(Modifier.height(8.dp))
            }
        }

        if(bottom != null) {
            Compose(content = bottom)

            Spacer(Modifier.height(8.dp))
        }

        // The surface fills the column width and takes its corner radius and card layer color from
        // the theme.
        Surface(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(UiTheme.spacing.cornerRadius),
            color = UiTheme.colors.surfaces.layers.card
        ) {
            Column { content() }
        }

        // The top text is drawn after the surface, with an 8dp gap on each side.
        if(top != null) {
            Spacer(Modifier.height(8.dp))
            Compose(content = top)

            Spacer(Modifier.height(8.dp))
        }
    }
}
