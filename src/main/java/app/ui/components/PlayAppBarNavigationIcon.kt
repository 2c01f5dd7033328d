package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** PlayAppBar row content: a single icon button that calls [onClick]. */
fun PlayAppBarNavigationIcon(onClick: () -> Unit): @Composable RowScope.() -> Unit = {
    IconButton(
        onClick =
            onClick,
        modifier = Modifier.padding(
            start = 0.dp,
            end = 8.dp
        ),
        content = {
            ColorSwatch()
        }
    )
}
