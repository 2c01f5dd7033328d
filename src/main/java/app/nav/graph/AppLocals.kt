package app.nav.graph

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController
import app.player.ui.AlarmDialogController
import app.ui.screens.PlayerStateHolder

/** What the app's root content provides to every screen. */
object AppLocals {
    val LocalNavController: ProvidableCompositionLocal<NavHostController> =
        staticCompositionLocalOf { error("LocalNavController not provided") }

    /** The app's dialog host: tooltips and button, icon and permission dialogs. */
    val LocalAlarmDialogController: ProvidableCompositionLocal<AlarmDialogController> =
        staticCompositionLocalOf { AlarmDialogController() }

    /** The alarm overlay state of the main content (MainContent). */
    val LocalOverlayHostState: ProvidableCompositionLocal<PlayerStateHolder> =
        staticCompositionLocalOf { PlayerStateHolder() }
}
