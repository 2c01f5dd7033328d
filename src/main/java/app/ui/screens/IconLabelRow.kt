/*
 * Draws an optional trailing value label above an optional icon in an end-aligned column inside a
 * Row; a null part is skipped, so both null gives an empty column.
 */
package app.ui.screens

class IconLabelRow(
    private val icon: com.ui.core.ui.common.CommonIcon?,
    private val label: String?
) {
    @androidx.compose.runtime.Composable
    operator fun androidx.compose.foundation.layout.RowScope.invoke() {
        // weight(1f, false) lets the column take leftover row width without being forced to fill
        // it.
        androidx.compose.foundation.layout.Column(
            modifier = androidx.compose.ui.Modifier.weight(1f, false),
            horizontalAlignment = androidx.compose.ui.Alignment.End
        ) {
            if (label != null) {
                app.ui.widget.UiSettingsWidgetTrailingValue(text = label)
            }
            if (icon != null) {
                app.factory.CommonIconContent(icon)
            }
        }
    }
}
