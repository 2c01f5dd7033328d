/*
 * Inside a Box, the shimmer call is followed by two AndroidViews built by NavigationLambda with 6
 * and 7. The later child is drawn above the earlier ones.
 */
package app.console.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.nav.graph.NavigationLambda
import shimmer.uiShimmer

@Composable
public fun ColumnScope.UiContentCardContent() {
    Box(modifier = Modifier) {
        uiShimmer(0.0f, 0.0f)
        AndroidView(
            factory = NavigationLambda(6),
            modifier = Modifier.fillMaxSize()
        )
        AndroidView(
            factory = NavigationLambda(7),
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxSize()
        )
    }
}
