/*
 * Composes the device detail screen from the view model's UI state and four caller-owned boolean
 * states. invoke reads uiState and turns view-model methods and small action objects into
 * callbacks, then hands them all to DeviceDetailContentBody in a fixed order. The StateAction
 * objects built over alarmState, wasInserting, showChannel and showSubwoofer are remembered, so
 * the body sees the same instances on every recomposition. After the body, showChannel and
 * showSubwoofer decide whether the channel composable and SubAudioDialog are added. Each one is
 * added only when the data it needs in the state is non-null.
 */
package app.audio3

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.player.ui.AlarmDialogController
import app.dialogs.DeviceConfirmAction
import app.dialogs.InfoTooltipAction
import app.navigation.NavigationAction
import app.source.AudioSourceSelectAction
import app.state.StateAction
import app.subwoofer.SubAudioDialog
import app.ui.DeviceViewModelAction
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.ucore.data.AudioChannel
import com.ui.unifi.play.ucore.data.Info
import com.ui.unifi.play.ucore.data.SubAudio
import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiState
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel

/**
 * The four MutableState flags come from the caller instead of being created here. They outlive
 * this lambda, and the caller sets their starting values.
 */
class DeviceDetailContent(
    val viewModel: DeviceDetailViewModel,
    val uiState: State<DeviceDetailUiState>,
    val dialogHostState: AlarmDialogController,
    val context: Context,
    val navController: NavHostController,
    val alarmState: MutableState<Boolean>,
    val wasInserting: MutableState<Boolean>,
    val showChannel: MutableState<Boolean>,
    val showSubwoofer: MutableState<Boolean>,
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: Composer, flags: Int) {
        // When the flags and the composer allow skipping, the screen composed last time is kept as
        // it is.
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val state = uiState
            // Reading state.value subscribes this composition to the UI state, so every new state
            // recomposes the body and the dialog checks below.
            val value = state.value
            // Branch 0 of DeviceRenameAction casts the state value to DeviceDetailUiState, which
            // matches the type held by uiState. Any other branch would throw when clicked.
            val renameAction = DeviceRenameAction(dialogHostState, context, navController, state, 0)
            // The NavigationAction is built with the value 4, the nav controller and the same
            // state.
            val menuAction = NavigationAction(4, navController, state)
            val vm = viewModel
            val onStopAlarm = vm::stopAlarm
            val onStopLocating = vm::stopLocating
            val onStopQuietHour = vm::stopQuietHour
            val onStopWindDown = vm::stopWindDown
            val onPlaybackControl = vm::onPlaybackControl
            // Kind 0 of DeviceDetailInvoker forwards its Int and Boolean arguments to setVolume.
            val onVolumeChange = DeviceDetailInvoker(vm, 0)
            composer.startReplaceableGroup(-1650742153)
            var alarmRemembered = composer.rememberedValue()
            // Composer.Empty appears only on the first pass through this slot. The StateAction is
            // built once and stored, and later recompositions read back the same object.
            if (alarmRemembered == Composer.Empty) {
                alarmRemembered = StateAction(alarmState, 14)
                composer.updateRememberedValue(alarmRemembered)
            }
            val alarmStateAction = alarmRemembered as Function0<Unit>
            composer.endReplaceableGroup()
            val onAudioSource = vm::updateAudioSource
            // The same InfoTooltipAction class is built here with 3, and further down with 4 and
            // 5. Each instance is passed in a different body slot.
            val audioSourceInfo = InfoTooltipAction(dialogHostState, context, 3)
            val onEqualizerEnabled = vm::setEqualizerEnabled
            val onProfile = vm::setProfile
            composer.startReplaceableGroup(-1650719874)
            var insertingRemembered = composer.rememberedValue()
            if (insertingRemembered == Composer.Empty) {
                insertingRemembered = StateAction(wasInserting, 15)
                composer.updateRememberedValue(insertingRemembered)
            }
            val insertingStateAction = insertingRemembered as Function0<Unit>
            composer.endReplaceableGroup()
            val onSavePreset = vm::onSavePreset
            val onResetGain = vm::resetGain
            val onGain = vm::setGain
            val onGainFinished = vm::setGainFinished
            // Kind 1 saves the balance through the repository and also updates the view model's
            // local ampDevice copy at once.
            val onBalanceChange = DeviceDetailInvoker(vm, 1)
            composer.startReplaceableGroup(-1650703047)
            // This group stays open until after the subwoofer action below is remembered, so the
            // channel and subwoofer slots share one group.
            var channelRemembered = composer.rememberedValue()
            if (channelRemembered == Composer.Empty) {
                channelRemembered = StateAction(showChannel, 16)
                composer.updateRememberedValue(channelRemembered)
            }
            val channelStateAction = channelRemembered as Function0<Unit>
            var subwooferRemembered = androidx.compose.foundation.layout.a_2.n(composer, -1650701095)
            if (subwooferRemembered == Composer.Empty) {
                subwooferRemembered = StateAction(showSubwoofer, 17)
                composer.updateRememberedValue(subwooferRemembered)
            }
            val subwooferStateAction = subwooferRemembered as Function0<Unit>
            composer.endReplaceableGroup()
            // Every callback is positional. Swapping two lambdas of the same type would compile
            // but would wire each control to the wrong view-model method.
            DeviceDetailContentBody(
                value,
                renameAction,
                menuAction,
                onStopAlarm,
                onStopLocating,
                onStopQuietHour,
                onStopWindDown,
                onPlaybackControl,
                onVolumeChange,
                alarmStateAction,
                onAudioSource,
                audioSourceInfo,
                onEqualizerEnabled,
                onProfile,
                insertingStateAction,
                onSavePreset,
                onResetGain,
                onGain,
                onGainFinished,
                onBalanceChange,
                channelStateAction,
                subwooferStateAction,
                vm::onLoudnessChanged,
                InfoTooltipAction(dialogHostState, context, 4),
                vm::onPersistentChanged,
                InfoTooltipAction(dialogHostState, context, 5),
                vm::setScreenBrightness,
                vm::setLedBrightness,
                vm::setLedColor,
                vm::locateDevice,
                vm::restartDevice,
                DeviceConfirmAction(context, dialogHostState, state, vm),
                vm::deleteDevice,
                composer,
                805306376,
                24576,
                54,
                0,
                0,
                0,
            )
            // The channel block has its own replaceable group. Its appearing or disappearing
            // therefore does not shift the slots of the subwoofer block after it.
            composer.startReplaceableGroup(-1650608632)
            // Both conditions are required: showChannel must be true and the state must hold a
            // non-null channel. If the channel is null, nothing is composed even though
            // showChannel stays true.
            if (showChannel.value) {
                val channel: AudioChannel? = state.value.channel
                if (channel != null) {
                    composer.startReplaceableGroup(-558688967)
                    var channelDismissRemembered = composer.rememberedValue()
                    // The dismiss action is remembered inside the inner group, so it keeps its
                    // slot only while this branch is composed.
                    if (channelDismissRemembered == Composer.Empty) {
                        channelDismissRemembered = StateAction(showChannel, 18)
                        composer.updateRememberedValue(channelDismissRemembered)
                    }
                    val channelDismiss = channelDismissRemembered as Function0<Unit>
                    composer.endReplaceableGroup()
                    // It receives the channel, the remembered StateAction over showChannel, and an
                    // AudioSourceSelectAction that holds the view model and showChannel.
                    com.bumptech.glide.e.a(
                        channel,
                        channelDismiss,
                        AudioSourceSelectAction(23, vm, showChannel),
                        composer,
                        48,
                    )
                }
            }
            composer.endReplaceableGroup()
            // The subwoofer dialog needs three things. showSubwoofer must be true, the device
            // info's subwoofer flag must be exactly true, and subAudio must be non-null. A null
            // device, null info or null flag all count as false.
            if (showSubwoofer.value) {
                val device: AmpDevice? = state.value.device
                val info: Info? = device?.info
                val hasSub = info?.subwoofer == true
                if (hasSub) {
                    val subAudio: SubAudio? = state.value.subAudio
                    if (subAudio != null) {
                        composer.startReplaceableGroup(-558675239)
                        var subwooferDismissRemembered = composer.rememberedValue()
                        if (subwooferDismissRemembered == Composer.Empty) {
                            subwooferDismissRemembered = StateAction(showSubwoofer, 19)
                            composer.updateRememberedValue(subwooferDismissRemembered)
                        }
                        val subwooferDismiss = subwooferDismissRemembered as Function0<Unit>
                        composer.endReplaceableGroup()
                        // Kind 2 of DeviceDetailInvoker puts its Int into the first argument of
                        // updateSubAudio, and kind 3 puts it into the second. Both pass the
                        // Boolean through unchanged.
                        SubAudioDialog(
                            subAudio,
                            subwooferDismiss,
                            DeviceDetailInvoker(vm, 2),
                            DeviceDetailInvoker(vm, 3),
                            DeviceViewModelAction(vm, 5),
                            composer,
                            48,
                        )
                    }
                }
            }
        }
    }
}
