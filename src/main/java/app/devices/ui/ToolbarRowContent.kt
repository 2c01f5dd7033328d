package app.devices.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Actions slot of the UiToolbar; it shows nothing.
internal val toolbarRowContent: @Composable RowScope.() -> Unit = {}
