package app.nav.graph

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController
import app.player.ui.AlarmDialogController

/** What the app's root content provides to every screen. */
object AppLocals {
    val LocalNavController: ProvidableCompositionLocal<NavHostController> =
        staticCompositionLocalOf { error("LocalNavController not provided") }

    /** The app's dialog host: tooltips and button, icon and permission dialogs. */
    val LocalAlarmDialogController: ProvidableCompositionLocal<AlarmDialogController> =
        staticCompositionLocalOf { AlarmDialogController() }
}
