package app.main

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import app.ui.screens.PlayerStateHolder
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.AlarmEventHandler
import com.ui.unifi.play.MainActivity
import com.ui.unifi.play.MainScreenContent

/**
 * The main activity's root content: the theme around MainScreenContent, and the effect that opens
 * the alarm overlay when [overlayHostState] reports one (ComposableContent kind 4's body).
 */
@Composable
fun MainContent(
    overlayHostState: PlayerStateHolder,
    activity: MainActivity,
    context: Context,
    navController: NavHostController,
) {
    // The theme wraps the main content, so the content reads the theme's values.
    UiTheme {
        MainScreenContent(activity, context, navController)()
    }
    // The effect is keyed on the current playbackError value. A new value cancels the running
    // handler and starts another.
    LaunchedEffect(overlayHostState.playbackError.value) {
        AlarmEventHandler(overlayHostState, activity, context).handleAlarm()
    }
}
