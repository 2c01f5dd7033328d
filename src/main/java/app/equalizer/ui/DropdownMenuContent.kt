/*
 * Builds a two-item dropdown: rename, a full-width divider, then delete in the danger accent
 * color. Each item's click is a MenuItemClickAction that runs the item's callback and then hides
 * the menu, with kind 0 for rename and kind 1 for delete.
 */
package app.equalizer.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ui.core.ui.theme.UiTheme
import ui.divider.UiDividerHorizontal
import ui.icons.IconSet

class DropdownMenuContent(
    val onRenameClick: () -> Unit,
    val onDeleteClick: () -> Unit,
    val hideDropDownMenu: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val renameText = stringResource(2131886464)
        val renameIcon = IconSet.pencil
        // Keyed only on onRenameClick, so the hideDropDownMenu captured here is kept until
        // onRenameClick changes.
        val onRename = remember(onRenameClick) {
            MenuItemClickAction(onRenameClick, hideDropDownMenu, 0)
        }
        PresetMenuItem(
            text = renameText,
            icon = renameIcon,
            onClick = onRename,
        )

        UiDividerHorizontal(modifier = Modifier.fillMaxWidth())

        val deleteText = stringResource(2131886463)
        val deleteColor = UiTheme.colors.accents.danger.strong
        val deleteIcon = IconSet.trashOutlined
        // Keyed only on onDeleteClick, with the same capture rule as the rename action.
        val onDelete = remember(onDeleteClick) {
            MenuItemClickAction(onDeleteClick, hideDropDownMenu, 1)
        }
        PresetMenuItem(
            text = deleteText,
            color = deleteColor,
            icon = deleteIcon,
            onClick = onDelete,
        )
    }
}
