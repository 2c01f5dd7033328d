/*
 * Collects ready-made composable previews of the settings widgets as shared companion values, each
 * built from the fun interface. Most render UiSettingsTextField with fixed sample text in
 * different states. One shows a card divider and one a themed icon. The last is a bare composable
 * that returns a theme colour instead of drawing.
 */
package app.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.factory.CommonIconContent
import com.ui.core.ui.theme.UiTheme
import ui.icons.IconSet

fun interface SettingsPreviewLambda {

    @Composable
    operator fun invoke()

    companion object {
        val cardPreview = SettingsPreviewLambda {
            UiSettingsCardDivider()
        }
        val errorFieldPreview = SettingsPreviewLambda {
            // Matches errorHelperPreview except that it also passes an onSingleClick handler.
            UiSettingsTextField(
                title = "Name",
                subtitle = "enabled",
                onValueChange = { _ -> },
                onSingleClick = {},
                isSingleClickEnabled = true,
                errorText = "Error text! Error text! Error text! Error text!"
            )
        }
        // With isSingleClickEnabled false and no click handler, this shows the field's disabled
        // state.
        val disabledFieldPreview = SettingsPreviewLambda {
            UiSettingsTextField(
                title = "Name",
                subtitle = "disabled",
                onValueChange = { _ -> },
                isSingleClickEnabled = false
            )
        }
        val colorPreview = SettingsPreviewLambda {
            CommonIconContent(
                icon = IconSet.closePrimaryOutlined,
                color = UiTheme.colors.palette.content.textPrimary
            )
        }
        val enabledFieldPreview = SettingsPreviewLambda {
            UiSettingsTextField(
                title = "Name",
                subtitle = "enabled",
                onValueChange = { _ -> },
                isSingleClickEnabled = true
            )
        }
        // Identical to enabledFieldPreview apart from turning showTrailingIcon on.
        val trailingFieldPreview = SettingsPreviewLambda {
            UiSettingsTextField(
                title = "Name",
                subtitle = "enabled",
                onValueChange = { _ -> },
                isSingleClickEnabled = true,
                showTrailingIcon = true
            )
        }
        val errorHelperPreview = SettingsPreviewLambda {
            UiSettingsTextField(
                title = "Name",
                subtitle = "enabled",
                onValueChange = { _ -> },
                isSingleClickEnabled = true,
                errorText = "Error text! Error text! Error text! Error text!"
            )
        }
        // Typed as a composable getter rather than a SettingsPreviewLambda, because UiTheme
        // colours can be read only during composition.
        val notificationColorGetter: @Composable () -> Color = {
            UiTheme.colors.palette.status.notificationAccent
        }
    }
}
