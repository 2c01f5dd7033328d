/*
 * Wraps a Material 3 Scaffold so the top bar sits below the status bar and the body becomes a
 * full-size Column inset by the scaffold's inner padding, delegating to StatusBarPaddedColumn and
 * PaddedScaffoldContent.
 */
package app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.ui.core.ui.theme.UiTheme

@Composable
fun AppScaffold(
modifier: Modifier = Modifier,
topBar: @Composable () -> Unit,
bottomBar: @Composable () -> Unit = {},
containerColor: Color = UiTheme.colors.surfaces.layers.background,
content: @Composable ColumnScope.() -> Unit
) {

// innerPadding reserves the space taken by the top and bottom bars, so the content is not drawn
// beneath them.
Scaffold(
modifier = modifier,
topBar = { StatusBarPaddedColumn(topBar).invoke() },
bottomBar = bottomBar,
containerColor = containerColor
) { innerPadding ->
PaddedScaffoldContent(content).invoke(innerPadding)
}
}
