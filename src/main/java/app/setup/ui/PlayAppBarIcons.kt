package app.setup.ui

import androidx.compose.runtime.Composable
import app.factory.CommonIconContent
import ui.icons.IconSet

/**
 * Icon slots of the setup screens' app bars.
 */
internal object PlayAppBarIcons {
    val backIcon: @Composable () -> Unit = { CommonIconContent(IconSet.arrowLeftMirrored) }
}

internal object SetupScreenLambdas {
    val navIcon: @Composable () -> Unit = PlayAppBarIcons.backIcon
}
