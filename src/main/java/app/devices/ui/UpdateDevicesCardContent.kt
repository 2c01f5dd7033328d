package app.devices.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.columns.UiColumnWithDividers

// Content of the UiContentCard: a scrollable, height-limited list of the devices.
internal fun updateDevicesCardContent(devices: kotlinx.collections.immutable.ImmutableList<Device>): @Composable ColumnScope.() -> Unit = {
    UiColumnWithDividers(
        modifier = Modifier
            .heightIn(max = 498.dp)
            .verticalScroll(rememberScrollState()),
        content = deviceListContent(devices),
    )
}
