package app.audio3

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.nav.graph.AppLocals.LocalAlarmDialogController
import app.nav.graph.NavEventHandler
import app.nav.graph.PermissionDialogAction
import app.player.ui.AlarmDialogController
import app.ui.back.onBackPressHandler
import app.ui.scaffold.WindowInsetHandlingScaffold
import app.ui.screens.withContentPadding
import com.ui.unifi.play.R
import ui.component.list.UiContentCard
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar
import com.ui.unifi.play.ucore.data.AudioSource

/**
 * A Column holding the source card as its only child.
 */
object AudioSourceComposables {
    // Column holding the source card as its only child.
    @Composable
    fun ShowAudioSourceCard(
        source: AudioSource?,
        navHandler: NavEventHandler?,
        onSourceInfo: DialogActionHandler?,
    ) {
        Column(Modifier.withContentPadding()) {
            // The card content is AudioSourceCardContent case 1: the source rows, with the same
            // source, navHandler and onSourceInfo.
            UiContentCard {
                with(AudioSourceOptionsLambda(source, navHandler, onSourceInfo)) { ColumnScopeCompose() }
            }
        }
    }

    @Composable
    fun AudioSourceScreen(source: AudioSource?, navHandler: NavEventHandler?) {
        val context = LocalContext.current
        val dialogController = LocalAlarmDialogController.current
        // The back action hands the current source back, as a pick of it would.
        val onBack: () -> Unit = remember(source, navHandler) { { source?.let { navHandler?.invoke(it) } ?: Unit } }
        onBackPressHandler(null, onBack)
        // The content is SettingsCardContent case 0: the source card with the info dialogs of
        // dialogController and context.
        WindowInsetHandlingScaffold(
            topBar = {
                UiToolbar(
                    title = stringResource(R.string.settings_title_audio_source),
                    navigation = BackAction.Instance,
                    onNavigationClicked = onBack
                )
            },
        ) {
            ShowAudioSourceCard(source, navHandler, DialogActionHandler(dialogController, context, 0))
        }
    }

    /**
     * The tooltip's action is built from the same controller and context the tooltip is shown
     * with.
     */
    fun showSourceInfo(dialogController: AlarmDialogController, context: Context) {
        dialogController.showTooltip(
            2131886375, 2131886374, R.raw.anim_hdmi_tooltip, context.getString(2131886959),
            PermissionDialogAction(dialogController, context, 1)
        )
    }
}
