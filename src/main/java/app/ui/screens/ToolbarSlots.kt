/*
 * Builds slot lambdas for three receiver scopes: a toolbar row, a column and a divided column. The
 * row version, used by the title-and-NameFieldState ScreenSlots overload, shows a themed button
 * enabled only while characterError is null. Its click calls resetName, through a handler
 * remembered per vm. The column version draws the current Wi-Fi item.
 */
package app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.ThemedButton
import app.ui.components.UiButtonStyle
import app.ui.compose.WifiItemRow
import app.regulatory.ComplianceDetails
import app.compliance.ui.DescriptionColumn
import app.ui.columns.UiColumnWithDividersScope as UiColumnWithDividers
import app.home.actions.SelectWifiUiState

/** Slot lambdas for toolbars, content cards and divided columns. */
internal fun ToolbarSlots(vm: NameFieldState): @Composable RowScope.() -> Unit = {
    Modifier.ThemedButton(
        text = stringResource(2131887032),
        enabled = vm.characterError.value == null,
        kind = UiButtonStyle.DEFAULT,
        onClick = remember(vm) { { vm.resetName() } },
    )
}

internal fun ToolbarSlots(item: SelectWifiUiState): @Composable ColumnScope.() -> Unit = {
    WifiItemRow(data = item.current)
}

internal fun ToolbarSlots(details: ComplianceDetails): @Composable UiColumnWithDividers.() -> Unit = {
    val groups = details.regions
    var i = 0
    val n = groups.size
    while (i < n) {
        // One DescriptionColumn per region, in list order; an empty list renders nothing.
        DescriptionColumn(group = groups[i])
        i++
    }
}
