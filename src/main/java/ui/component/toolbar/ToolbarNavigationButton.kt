package ui.component.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import ui.icons.IconSet

/** Content colour of the toolbar's buttons and title. */
val LocalToolbarContentColor = compositionLocalOf { Color.Unspecified }

/** The button for a toolbar navigation: an arrow for back, a cross for close, a label for text. */
@Composable
fun NavigationButton(navigation: ToolbarNavigation, onClick: () -> Unit) {
    when (navigation) {
        is BackAction -> UiToolbarIconButton(IconSet.arrowLeftMirrored, onClick = onClick)
        is CloseAction -> UiToolbarIconButton(IconSet.closePrimaryOutlined, onClick = onClick)
        is Text ->
            UiToolbarActionButtonContainer(onClick = onClick) {
                ToolbarTextLambda(navigation.text.toCharSequence(LocalContext.current).toString())()
            }
        is ComposableContent -> navigation.content()
    }
}
