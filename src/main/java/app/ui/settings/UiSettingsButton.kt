/*
 * Draws one settings row by picking title and subtitle colors from the ButtonVariant and handing
 * layout and taps to UiSettingsBase. The caller's modifier gains an optional long-press detector
 * and test tag. The trailing slot stacks an optional label above an optional icon, then adds any
 * caller content, and the subtitle goes in the footer.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ui.core.ui.theme.UiTheme
import app.ui.widget.SettingsText
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.size
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import app.factory.CommonIconContent
import app.ui.widget.UiSettingsWidgetTrailingValue
import ui.icons.IconSet
import com.ui.core.ui.common.CommonIcon
import content.description.ContentDescriptionProvider

@Composable
fun UiSettingsButton(
    modifier: Modifier = Modifier,
    contentDescription: ContentDescriptionProvider?,
    text: String,
    subtitle: String?,
    label: String? = null,
    icon: CommonIcon? = IconSet.settings,
    style: ButtonVariant = ButtonVariant.DEFAULT,
    enabled: Boolean = true,
    checked: Boolean? = null,
    tag: String? = null,

    onClick: () -> Unit,

    onLongClick: (() -> Unit)? = null,

    minHeight: Dp = 24.dp,

    trailingContent: (@Composable RowScope.() -> Unit)? = null,
) {
    // DEFAULT and SECONDARY share the primary text color, so only PRIMARY and DANGER tint the
    // title.
    val textColor = when (style) {
        ButtonVariant.DEFAULT,
        ButtonVariant.SECONDARY -> UiTheme.colors.text.primary
        ButtonVariant.PRIMARY -> UiTheme.colors.accents.brand.base
        ButtonVariant.DANGER -> UiTheme.colors.accents.danger.base
    }
    // Here SECONDARY pairs with PRIMARY instead, so a SECONDARY row shows a primary-colored title
    // over a brand-colored subtitle.
    val subtitleColor = when (style) {
        ButtonVariant.DEFAULT -> UiTheme.colors.text.secondary
        ButtonVariant.SECONDARY,
        ButtonVariant.PRIMARY -> UiTheme.colors.accents.brand.base
        ButtonVariant.DANGER -> UiTheme.colors.accents.danger.base
    }

    // Explicit trailing content wins; otherwise an action is built from the callback
    val trailingExtraContent = trailingContent
    // The pointer input is keyed by the callback, so passing a new lambda restarts the detector.
    // With no long-click callback, an empty Modifier leaves the chain unchanged.
    val longClick = onLongClick?.let { Modifier.pointerInput(it) { detectTapGestures(onLongPress = { _ -> it() }) } } ?: Modifier

    // The caller's modifier comes first, then the long-press detector, then a test tag only when
    // tag is non-null.
    UiSettingsBase(
        modifier = modifier.then(longClick).then(tag?.let { Modifier.testTag(it) } ?: Modifier),
        title = text,
        textColor = textColor,
        subtitleColor = subtitleColor,
        trailingContent = {
            Column(
                modifier = Modifier.weight(1f, false),
                horizontalAlignment = Alignment.End
            ) {
                // A null label skips the value text, and passing icon = null hides the default
                // settings icon.
                if (label != null) {
                    UiSettingsWidgetTrailingValue(text = label)
                }
                if (icon != null) {
                    CommonIconContent(icon, Modifier.size(24.dp))
                }
            }
            trailingExtraContent?.invoke(this)
        },
        footer = {
            SettingsText(subtitle, Modifier.padding(bottom = 8.dp))
        },
        content = null,
        enabled = enabled,
        onClick = onClick
    )
}
