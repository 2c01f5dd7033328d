/*
 * Shows four SectionHeader variants in one column: one with an info button, one with a trailing
 * label that has no click handler, a disabled one whose label is dimmed, and one whose title is
 * restyled with the brand accent colour.
 */
package app.ui.devices

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.ui.core.ui.theme.UiTheme

@Composable
fun DevicesScreen() {
    Column {
        SectionHeader(
            title = "Section with info",
            subtitle = "Action",
            onAction = {},
        )

        SectionHeader(
            title = "Devices",
            subtitle = "Edit",
        )

        SectionHeader(
            title = "Devices",
            subtitle = "Edit",
            enabled = false,
        )

        // Copying the body style with this colour replaces only the title's colour and keeps the
        // body style's other text settings.
        val textStyles = UiTheme.typography
        val colorTokens = UiTheme.colors
        val style = textStyles.body.medium
        val color = colorTokens.accents.brand.strong

        SectionHeader(
            title = "Select to remove",
            titleStyle = style.copy(color = color),
            subtitle = "Select All",
        )
    }
}
