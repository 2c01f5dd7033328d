/*
 * Turns one class into many small no-argument callbacks. The integer caseId chooses the action,
 * and the two captured values give it the objects it works on. invoke casts each captured value to
 * the type its case expects and calls it. Most cases pass one value into a handler, clear a dialog
 * before navigating, or unregister a network listener. Every case returns Unit except case 1,
 * which returns a Boolean. A caseId paired with captured values of the wrong types fails with a
 * ClassCastException when invoked.
 */
package app.ui.screens

import android.net.ConnectivityManager
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.audio.ActionDispatcher
import landing.ConsoleUiState
import app.audio2.ModeOff
import app.audio2.ModeOn
import app.audio2.NextNavigation
import app.audio2.NowPlayingUiState
import app.audio2.PlaybackControls
import app.audio2.PrevNavigation
import app.audio3.DialogActionHandler
import app.audio3.OnTapToTalk
import app.device.menu.DeviceMenuItem
import app.equalizer.ui.PresetItem
import app.factory.DataStoreFactory
import app.group.ops.CreateGroupConfirmation
import app.group.ops.EditGroupConfirmation
import app.nav.graph.AmpSettingsEventHandler
import app.nav.graph.AppNavGraph
import app.player.ui.AlarmDialogController
import app.ui.slider.SettingsEventHandler
import com.ui.unifi.play.equalizer.data.EqualizerProfile
import com.ui.unifi.play.ucore.data.AudioSource
import com.ui.unifi.play.viewmodel.data.device.DeviceCardUiState
import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiState
import com.ui.unifi.play.viewmodel.data.device.DeviceHeaderInfoData
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

/**
 * Several casts are to generic types such as ImmutableList<PresetItem>, which cannot be checked at
 * runtime, so the warning is suppressed. Which types firstCaptured and secondCaptured must hold is
 * fixed by the case chosen through caseId.
 */
@Suppress("UNCHECKED_CAST")
class ActionCallbackLambda(
    @JvmField val caseId: Int,
    @JvmField val firstCaptured: Any?,
    @JvmField val secondCaptured: Any?
) : () -> Any? {
    /**
     * Any caseId outside 0 to 27, negatives included, falls through to the else branch.
     */
    override fun invoke(): Any? = when (caseId) {
        0 -> {
            val focusManager = firstCaptured as FocusManager
            val textFieldFocusRequester = secondCaptured as FocusRequester
            focusManager.clearFocus()
            textFieldFocusRequester.requestFocus()
            Unit
        }
        1 -> {
            val presets = firstCaptured as ImmutableList<PresetItem>
            val currentGains = secondCaptured as ImmutableList<*>
            // Returns true only when the current gains differ from the initial gains and match no
            // preset exactly. For example, if presets hold [1,2] and [3,4], then gains [5,6] give
            // true, [1,2] gives false, and INITIAL_GAINS always gives false.
            if (currentGains == DeviceDetailUiState.INITIAL_GAINS) false else presets.none { it.gains == currentGains }
        }
        2 -> {
            // The unpair action is itself an ActionCallbackLambda, so one callback can chain
            // another.
            val onUnpair = firstCaptured as ActionCallbackLambda
            val onDismiss = secondCaptured as () -> Unit
            // Unpair runs before dismiss, so the dialog closes only after the unpair action has
            // been started.
            onUnpair()
            onDismiss()
            Unit
        }
        3 -> {
            val navController = firstCaptured as NavController
            val groupId = secondCaptured as String
            // The placeholder is replaced with the raw id, so groupId "g1" becomes the route
            // "remove_member?groupId=g1".
            navController.navigate("remove_member?groupId={groupId}".replace("{groupId}", groupId))
            Unit
        }
        4 -> {
            val dispatch = firstCaptured as ActionDispatcher
            val action = secondCaptured as EditGroupConfirmation
            dispatch.invoke(action)
            Unit
        }
        5 -> {
            val connectivityManager =
                ((firstCaptured as DataStoreFactory).connectivityManager as Lazy<*>).value as ConnectivityManager
            val networkCallback = secondCaptured as ConnectivityManager.NetworkCallback
            // This must be the same callback object that was registered, or the system rejects the
            // unregister call.
            connectivityManager.unregisterNetworkCallback(networkCallback)
            Unit
        }
        6 -> {
            val dispatch = firstCaptured as ActionDispatcher
            val action = secondCaptured as CreateGroupConfirmation
            dispatch.invoke(action)
            Unit
        }
        7 -> {
            val dialogController = firstCaptured as AlarmDialogController
            val onDismiss = secondCaptured as NavAction
            // The alarm dialog state is cleared first, so no dialog stays visible when the dismiss
            // action runs.
            dialogController.setDialogState(null)
            onDismiss()
            Unit
        }
        8 -> {
            val dialogController = firstCaptured as AlarmDialogController
            val navController = secondCaptured as NavHostController
            dialogController.setDialogState(null)
            // Clearing the dialog before navigateUp keeps a stale dialog from showing on the
            // screen returned to.
            navController.navigateUp()
            Unit
        }
        9 -> {
            val onAction = firstCaptured as NavAction
            val navController = secondCaptured as NavHostController
            onAction()
            // onAction runs before the back stack is popped to home.
            AppNavGraph.popToHome(navController)
            Unit
        }
        10 -> {
            val onAudioControl = firstCaptured as (Any?) -> Unit
            val action = secondCaptured as PrevNavigation
            onAudioControl(action)
            Unit
        }
        11 -> {
            val onAudioControl = firstCaptured as (Any?) -> Unit
            val audioAction = secondCaptured as PlaybackControls
            // Only the play member is forwarded, not the whole PlaybackControls object.
            onAudioControl(audioAction.play)
            Unit
        }
        12 -> {
            val onAudioControl = firstCaptured as (Any?) -> Unit
            val audioAction = secondCaptured as NextNavigation
            onAudioControl(audioAction)
            Unit
        }
        13 -> {
            val state = secondCaptured as NowPlayingUiState
            val onAudioControl = firstCaptured as (Any?) -> Unit
            onAudioControl(state)
            Unit
        }
        14 -> {
            val state = secondCaptured as NowPlayingUiState
            // The mode sent matches the stream's current flag: isModeOn true sends ModeOn and
            // false sends ModeOff.
            val mode: Any = if (state.audioStream.isModeOn) ModeOn else ModeOff
            val streamerId = state.streamerId
            val onStreamerToggle = firstCaptured as (String, Any?) -> Unit
            onStreamerToggle(streamerId, mode)
            Unit
        }
        15 -> {
            val console = secondCaptured as ConsoleUiState
            val onTapToTalk = firstCaptured as (Any?) -> Unit
            onTapToTalk(console)
            Unit
        }
        16 -> {
            val onClick = firstCaptured as AmpSettingsEventHandler
            val state = secondCaptured as DeviceCardUiState
            onClick(state)
            Unit
        }
        17 -> {
            val info = secondCaptured as DeviceHeaderInfoData
            // This handler may be null, and then the case does nothing.
            val onConnect = firstCaptured as ((String, Any?) -> Unit)?
            if (onConnect != null) {
                // A missing linked SSID is replaced with the literal "<unknown ssid>" before the
                // handler is called.
                onConnect(info.linkedSSID ?: "<unknown ssid>", info.linkedQuality)
            }
            Unit
        }
        18 -> {
            val onTapToTalk = firstCaptured as OnTapToTalk
            val state = secondCaptured as DeviceCardUiState
            onTapToTalk(state.id)
            Unit
        }
        19 -> {
            val onTapToTalk = firstCaptured as OnTapToTalk
            val state = secondCaptured as DeviceCardUiState
            // Unlike cases 18, 20 and 21, this passes the card's alarm rather than its id.
            onTapToTalk(state.alarm)
            Unit
        }
        20 -> {
            val onTapToTalk = firstCaptured as OnTapToTalk
            val state = secondCaptured as DeviceCardUiState
            onTapToTalk(state.id)
            Unit
        }
        21 -> {
            val onTapToTalk = firstCaptured as OnTapToTalk
            val state = secondCaptured as DeviceCardUiState
            onTapToTalk(state.id)
            Unit
        }
        22 -> {
            val state = secondCaptured as DeviceCardUiState
            val onTapToTalk = firstCaptured as ((Any?) -> Unit)?
            onTapToTalk?.invoke(state.id)
            Unit
        }
        23 -> {
            val mutableState = secondCaptured as MutableState<Boolean>
            val viewModel = firstCaptured as DeviceDetailViewModel
            viewModel.viewModelScope.launch {
                // The pending change is confirmed in a coroutine on the view model's scope, so it
                // outlives this composition.
                viewModel.confirmPendingChange()
            }
            // The flag is set to false right away and does not wait for the launched confirmation
            // to finish.
            mutableState.value = false
            Unit
        }
        24 -> {
            val onViewAllSources = firstCaptured as (Any?) -> Unit
            val source = secondCaptured as AudioSource
            onViewAllSources(source)
            Unit
        }
        25 -> {
            val dialogController = firstCaptured as AlarmDialogController
            // The dialog is cleared before the confirmation coroutine is launched.
            dialogController.setDialogState(null)
            val viewModel = secondCaptured as DeviceDetailViewModel
            viewModel.viewModelScope.launch {
                viewModel.confirmDialogAction()
            }
            Unit
        }
        26 -> {
            val onNodeChange = firstCaptured as (Any?) -> Unit
            val profile = secondCaptured as EqualizerProfile
            onNodeChange(profile)
            Unit
        }
        27 -> {
            val onAction = firstCaptured as SettingsEventHandler
            val item = secondCaptured as DeviceMenuItem
            onAction(item)
            Unit
        }
        else -> {
            val onDialogAction = firstCaptured as DialogActionHandler
            val menuAction = secondCaptured as DeviceMenuItem
            onDialogAction(menuAction)
            Unit
        }
    }
}
