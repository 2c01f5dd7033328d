/*
 * Builds a bottom-anchored alert layout in Compose. UiDialogAlertBottom and UiDialogAlertContent
 * both delegate to UiDialogContent, which stacks a toolbar, the caller's content, an optional link
 * line and up to two full-width buttons in one centred column. Button slots are composable lambdas
 * shaped (modifier, label, onClick), so a caller can swap a filled button for a text button
 * without changing the layout. Each optional part is drawn only when its value is non-null; an
 * empty string still counts as present.
 */
package app.ui.sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ui.core.ui.common.CommonIcon
import com.ui.core.ui.theme.UiTheme
import content.description.CommonString
import content.description.ResIcon
import ui.component.toolbar.UiToolbarBase
import ui.component.toolbar.UiToolbarDefaults
import ui.component.toolbar.UiToolbarIconButton
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import ui.icons.IconSet
import app.ui.resources.StringResolver

// Default slot for the dialog action buttons: (modifier, label, onClick).
val DialogButton: @Composable (Modifier, String, () -> Unit) -> Unit = { modifier, label, onClick ->
    Button(onClick = onClick, modifier = modifier) {
        Text(text = label)
    }
}

/**
 * This has the same slot shape as DialogButton but draws a borderless TextButton.
 * UiDialogAlertBottom uses it for the negative action.
 */
val DialogTextButton: @Composable (Modifier, String, () -> Unit) -> Unit = { modifier, label, onClick ->
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text = label)
    }
}

/**
 * Lets callers supply content that needs an icon. The content is wrapped as {
 * contentSlot(contentIcon) }, so UiDialogContent receives a plain ColumnScope block and never sees
 * the icon itself.
 */
@Composable
internal fun UiDialogAlertContent(
    modifier: Modifier = Modifier,
    text: String,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    maxLines: Int = Int.MAX_VALUE,
    backgroundColor: Color = Color.Transparent,
    contentIcon: ResIcon? = null,
    contentSlot: @Composable ColumnScope.(ResIcon?) -> Unit = {},
    title: CommonString?,
    clickAction: (Int) -> Unit = {},
    icon: CommonIcon = IconSet.closePrimaryFilled,
    iconAction: () -> Unit = {},
    primaryText: String? = null,
    primaryButton: @Composable (Modifier, String, () -> Unit) -> Unit = DialogButton,
    primaryAction: () -> Unit = {},
    secondaryText: String?,
    secondaryButton: @Composable (Modifier, String, () -> Unit) -> Unit = DialogButton,
    secondaryAction: () -> Unit = {},
    titleText: String? = "dialogTitle",
    closeDescription: String? = "dialogClose",
) {
    // The arguments are passed by position, so their order must match UiDialogContent's parameter
    // list exactly. Several neighbours share a type (primaryText and secondaryText are both
    // String?, and three actions are () -> Unit). Reordering either signature would still compile
    // while silently swapping them.
    UiDialogContent(
        modifier,
        text,
        overflow,
        maxLines,
        backgroundColor,
        title,
        clickAction,
        icon,
        iconAction,
        primaryText,
        primaryButton,
        primaryAction,
        secondaryText,
        secondaryButton,
        secondaryAction,
        titleText,
        closeDescription,
        content = { contentSlot(contentIcon) },
    )
}

/**
 * Does the actual layout for both public entry points. Nothing is shown for a null title,
 * primaryText or secondaryText, but the fixed spacers are always added.
 */
@Composable
internal fun UiDialogContent(
    modifier: Modifier = Modifier,
    text: String,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    maxLines: Int = Int.MAX_VALUE,
    backgroundColor: Color = Color.Transparent,
    title: CommonString? = null,
    clickAction: (Int) -> Unit = {},
    icon: CommonIcon = IconSet.closePrimaryFilled,
    iconAction: () -> Unit = {},
    primaryText: String? = null,
    primaryButton: @Composable (Modifier, String, () -> Unit) -> Unit = DialogButton,
    primaryAction: () -> Unit = {},
    secondaryText: String? = null,
    secondaryButton: @Composable (Modifier, String, () -> Unit) -> Unit = DialogButton,
    secondaryAction: () -> Unit = {},
    titleText: String? = "dialogTitle",
    closeDescription: String? = "dialogClose",
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No navigation icon is shown. The title slot calls the composable that DialogTextContent
        // returns, then invokes it immediately. The close icon's test tag falls back to an empty
        // tag when closeDescription is null.
        UiToolbarBase(
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = backgroundColor,
            navigation = null,
            title = { DialogTextContent(overflow, maxLines, text, titleText)() },
            actions = {
                UiToolbarIconButton(icon = icon, modifier = Modifier.testTag(closeDescription ?: ""), onClick = iconAction)
            },
            height = UiToolbarDefaults.ContainerSize.dp,
            paddingParam = PaddingValues(start = 16.dp, end = 8.dp),
        )

        // The caller's content sits directly under the toolbar and above the link line, so
        // UiDialogAlertBottom's description appears right below the title.
        content()

        // title is a CommonString resolved through StringResolver and drawn as link-coloured
        // clickable text. ClickableText passes the character offset of the tap to clickAction;
        // tapping the third character gives 2.
        title?.let {
            Spacer(modifier = Modifier.height(8.dp))
            ClickableText(
                text = AnnotatedString(StringResolver.resolve(title)),
                style = UiTheme.typography.body.large.copy(color = UiTheme.colors.text.link),
                modifier = Modifier
                    .padding(horizontal = UiTheme.window.margin.horizontal.size),
                onClick = clickAction,
            )
        }

        // This 40dp gap is added even when neither button has a label. In that case, 60dp of
        // spacing ends the column.
        Spacer(modifier = Modifier.height(40.dp))

        // The primary button is shown only for a non-null label and is inset by the window's
        // horizontal margin. With the default slot it is a filled Button.
        primaryText?.let {
            primaryButton(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = UiTheme.window.margin.horizontal.size),
                primaryText,
                primaryAction,
            )
        }

        secondaryText?.let {
            // Gap between the two buttons only when both are shown
            if (primaryText != null) {
                Spacer(modifier = Modifier.height(8.dp))
            }
            secondaryButton(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = UiTheme.window.margin.horizontal.size),
                secondaryText,
                secondaryAction,
            )
        }

        // A fixed bottom margin below the last button, or below the 40dp gap when no buttons are
        // shown.
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * A bottom-anchored alert: the title in the toolbar with a close icon, an optional description,
 * the caller's content, then the main and the negative buttons (each shown when it has a label).
 */
@Composable
fun UiDialogAlertBottom(
    title: String,
    description: String? = null,
    mainButtonText: String? = null,
    mainAction: () -> Unit = {},
    dialogNegativeButton: String? = null,
    onDialogNegativeButtonClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {},
) {
    // The title string becomes the toolbar text, and the CommonString title is left null, so no
    // link line appears. The close icon calls onDismiss, the main button keeps the filled default,
    // and the negative button uses DialogTextButton.
    UiDialogContent(
        text = title,
        iconAction = onDismiss,
        primaryText = mainButtonText,
        primaryAction = mainAction,
        secondaryText = dialogNegativeButton,
        secondaryButton = DialogTextButton,
        secondaryAction = onDialogNegativeButtonClick,
    ) {
        // The description is drawn in secondary text colour before the caller's content, and only
        // when it is non-null.
        description?.let {
            Text(
                text = it,
                modifier = Modifier.padding(horizontal = UiTheme.window.margin.horizontal.size),
                style = UiTheme.typography.body.medium,
                color = UiTheme.colors.text.secondary,
            )
        }
        content()
    }
}
