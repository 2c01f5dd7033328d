/*
 * Captures every argument of a SettingsItem call so the item can be built now and drawn later
 * through invoke(), which forwards the stored values in the order they were received. The optional
 * onLongClick and onToggle RowScope slots are passed through as given, including null.
 */
package app.ui.screens

class SettingsItemLambda(
    private val modifier: androidx.compose.ui.Modifier,
    private val style: content.description.ContentDescriptionProvider,
    private val rowContent: @androidx.compose.runtime.Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
    private val text: String,
    private val label: String,
    private val hint: String,
    private val icon: com.ui.core.ui.common.CommonIcon,
    private val iconStyle: app.ui.settings.ButtonVariant,
    private val enabled: Boolean,
    private val checked: Boolean?,
    private val tag: String,
    private val onClick: () -> Unit,
    private val onLongClick: (@androidx.compose.runtime.Composable androidx.compose.foundation.layout.RowScope.() -> Unit)?,
    private val onToggle: (@androidx.compose.runtime.Composable androidx.compose.foundation.layout.RowScope.() -> Unit)?,
    private val weight: Float,
    private val padding: androidx.compose.foundation.layout.PaddingValues
) {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        // weight is stored as a plain Float and is wrapped into Dp only here, so 16f reaches
        // SettingsItem as 16.dp.
        SettingsItem(
            modifier,
            style,
            rowContent,
            text,
            label,
            hint,
            icon,
            iconStyle,
            enabled,
            checked,
            tag,
            onClick,
            onLongClick,
            onToggle,
            androidx.compose.ui.unit.Dp(weight),
            padding
        )
    }
}
