package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.factory.CommonIconContent
import app.ui.settings.UiSettingsBase
import ui.icons.IconSet

/**
 * One choice of a single-choice list: its title, a check mark when it is the selected one, and the
 * whole row reporting the click.
 */
@Composable
fun OptionRow(title: String, isSelected: Boolean, onClick: () -> Unit) {
    UiSettingsBase(
        modifier = Modifier,
        title = title,
        trailingContent = { if (isSelected) CommonIconContent(IconSet.checkmark) },
        content = null,
        enabled = true,
        onClick = onClick,
    )
}
