package com.ui.unifi.play

import app.equalizer.ui.BiFunctionAdapter
import app.nav.graph.AppLocals
import app.nav.graph.AppNavGraph
import app.player.ui.AlarmDialogController
import app.ui.screens.LambdaDispatcher
import app.ui.screens.LambdaDispatcher2

import alarm.overlay.AnimatedBlurModifier

import android.content.Context

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.navigation.NavHostController

import theme.AppTheme

class MainScreenContent(
    val activity: MainActivity,
    val context: Context,
    val navController: NavHostController,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // This parses as (flags and 11) xor 2. Flags 2 give 0, so the content is skipped while the
        // composer is skipping. Flags 3 give 1, so the content always runs.
        if ((flags and 11 xor 2) != 0 || !composer.skipping) {
            val activity = activity
            // The dialog content, nav graph and alarm dialog are emitted in this order within one
            // group, so skipToGroupEnd skips all three together.
            DialogContent.Content(
                activity.mainActivityViewModel,
                activity.searchingDeviceViewModel,
                MessageShower(activity, context),
                BiFunctionAdapter(activity, 8),
                NavigationCallback(activity, navController, 0),
                composer,
                72
            )
            AppNavGraph.NavGraph(
                Modifier.composed(
                    factory = AnimatedBlurModifier.instance
                ),
                activity.mainActivityViewModel,
                activity.ssoSharedViewModel,
                activity.consoleSharedViewModel,
                activity.searchingDeviceViewModel,
                activity.networkManager,
                activity.playStorage,
                NavigationCallback(activity, navController, 1),
                LambdaDispatcher(
                    activity,
                    16
                ),
                LambdaDispatcher2(
                    activity,
                    17
                ),
                composer,
                2396736
            )
            // The cast is non-null, so this local must supply an AlarmDialogController wherever
            // this content is composed.
            val front =
                composer.consume(AppLocals.localAlarmDialogController) as AlarmDialogController
            AppTheme.AlarmDialog(front, null, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
