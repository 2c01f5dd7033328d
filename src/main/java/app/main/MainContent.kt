package app.main

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.equalizer.ui.ComposableContent
import app.ui.screens.PlayerStateHolder
import com.ui.unifi.play.MainActivity

/**
 * The main activity's root content: the theme around MainScreenContent, and the effect that opens
 * the alarm overlay when [overlayHostState] reports one (ComposableContent kind 4).
 */
@Composable
fun MainContent(
    overlayHostState: PlayerStateHolder,
    activity: MainActivity,
    context: Context,
    navController: NavHostController,
) {
    val content = remember(overlayHostState, activity, context, navController) {
        ComposableContent(overlayHostState, activity, context, navController, 4)
    }
    content.invoke(currentComposer, 1)
}
