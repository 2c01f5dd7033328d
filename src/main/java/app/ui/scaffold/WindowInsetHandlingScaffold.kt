package app.ui.scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ui.core.ui.theme.UiTheme

/**
 * A screen: top bar, content and bottom bar on the theme's background, kept clear of the system
 * bars and the keyboard.
 */
@Composable
fun WindowInsetHandlingScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = bottomBar,
        containerColor = UiTheme.colors.surfaces.layers.background,
        contentColor = UiTheme.colors.text.primary,
        contentWindowInsets = WindowInsets.safeDrawing,
    ) { padding ->
        Box(Modifier.padding(padding).consumeWindowInsets(padding)) { content() }
    }
}

/** A screen with a top bar and content. */
@Composable
fun ScreenScaffold(topBar: @Composable () -> Unit, content: @Composable () -> Unit) {
    WindowInsetHandlingScaffold(topBar = topBar, content = content)
}
