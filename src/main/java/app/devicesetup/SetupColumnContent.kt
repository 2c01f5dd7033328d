/*
 * Wraps a DeviceList in a Column, passing an empty list, false and callbacks that do nothing.
 */
package app.devicesetup

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

/**
 * 设置状态列内容
 */
@Composable
private fun SetupColumnContent() {
    Column {
        DeviceList(emptyList(), false, {}, {}, { _, _ -> }, { _, _ -> })
    }
}
