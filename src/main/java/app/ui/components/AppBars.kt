/*
 * Shows a full-width UiToolbar with a fixed test tag, passing through the caller's title,
 * navigation icon, actions row content and optional container callback.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import ui.component.toolbar.ToolbarNavigation
import ui.component.toolbar.UiToolbar

@Composable
fun TopAppBar(
    modifier: Modifier = Modifier,
    title: String,
    actions: @Composable RowScope.() -> Unit = { EmptyRowContent() },
    navigationIcon: ToolbarNavigation,
    container: (() -> Unit)? = null
) {
    // Keyed on container, so the same lambda is reused across recompositions until container
    // changes; with a null container it does nothing.
    val actionsCallback: () -> Unit = remember(container) {
        { container?.invoke() }
    }
    // The caller's modifier is chained after the width and tag.
    UiToolbar(
        Modifier.fillMaxWidth()
            .testTag("TopAppBar")
            .then(modifier),
        title,
        navigationIcon,
        actionsCallback,
        actions
    )
}
