/*
 * Picks what the console list area shows from three nullable inputs, in a fixed order: the header
 * first, then the console list, then a placeholder. The class holds its data and callbacks, and it
 * is called like a composable function, so callers build it and invoke it in one expression inside
 * a layout. Each callback goes unchanged to the child that handles the matching tap.
 */
package app.console.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import landing.ConsoleHeader
import app.ui.screens.withContentPadding
import com.ui.core.ui.theme.UiTheme as AppTheme
import com.ui.core.ui.theme.UiTheme
import landing.ConsoleUiState
import ui.component.toolbar.UiToolbarDefaults

/**
 * Body content widget for console list
 */
class ConsoleBodyContent(
    private val header: ConsoleHeader?,
    private val consoles: List<ConsoleUiState>?,
    private val onSelect: () -> Unit,
    private val emptyActions: () -> Unit,
    private val consoleActions: (ConsoleUiState) -> Unit
) {

    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Column(
            modifier = Modifier.withContentPadding(),
            verticalArrangement = Arrangement.Top
        ) {
            // The header takes priority. When header and consoles are both non-null, only the
            // header is shown, and tapping it calls onSelect.
            if (header != null) {
                ConsoleHeaderUi(onSelect = onSelect)
            } else if (consoles != null) {
                // An empty list and a null list are treated differently. Empty shows the
                // add-console prompt wired to emptyActions, while null falls through to the
                // placeholder.
                if (consoles.isEmpty()) {
                    EmptyConsoleList(onAddConsole = emptyActions)
                } else {
                    val configuration = LocalConfiguration.current
                    val keyboardSpace = UiToolbarDefaults.ContainerSize.dp
                    val extraSpace = AppTheme.spacing.vertical.large

                    // Computed once: screen height minus the toolbar and the bottom inset
                    val calculatedHeight = remember {
                        // For example, with screenHeightDp 800, ContainerSize 56 and a large
                        // spacing of 24 dp, the box may grow to at most 720 dp.
                        configuration.screenHeightDp.dp - keyboardSpace - extraSpace
                    }
                    // heightIn sets only a maximum, so a short list stays only as tall as its
                    // rows.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = calculatedHeight)
                            .background(color = UiTheme.colors.surfaces.layers.background)
                    ) {
                        ConsoleList(consoles, consoleActions)
                    }
                }
            } else {
                ConsolePlaceholder()
            }
        }
    }
}
