/*
 * Renders one of six composable bodies from a single function object. invoke casts the untyped
 * slots first to fourth, and the scope, composer and flags, to the types that caseId's body
 * expects, then calls that body. Callbacks built here stay in the composer's remembered slots and
 * are rebuilt only when their inputs change. These slots sit inside start and end replaceable
 * group calls, which must stay paired.
 */
package app.audio3

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.alarm.select.AlarmsContentCard
import alarm.select.AlarmsUiState
import alarm.select.ClickHandler
import app.alarm.select.EmptyAlarmsState
import app.device.DispatchingReference
import app.device.menu.DeviceMenuItem
import app.nav.graph.NavEventHandler
import app.player.ui.AlarmDialogController
import app.setup.ui.NavigateCallback
import app.ui.columns.UiColumnWithDividersScope as ColumnScope2
import app.ui.screens.ActionCallbackLambda
import app.ui.screens.LambdaDispatcher2
import app.ui.screens.SettingsItem
import app.ui.screens.VolumeComponents
import app.ui.settings.ButtonVariant
import app.ui.slider.SettingsEventHandler
import app.ui.slider.SliderComponents
import app.volume.DeviceVolumeInfo
import app.volume.GroupVolumeInfo
import com.ui.core.ui.common.CommonIcon
import com.ui.unifi.play.ucore.data.AudioSource
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiState
import content.description.TintedResIcon

// Composable content lambdas sharing one class; caseId selects which one runs.
@Suppress("UNCHECKED_CAST")
class SettingsCardContent(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val caseId: Int,
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Each argument is cast without a check, so a value of the wrong type throws
     * ClassCastException. flags arrives boxed and is unwrapped through Number.
     */
    override fun invoke(
        column: Any?,
        composer: Any?,
        flags: Any?,
    ) {
        when (caseId) {
            0 -> {
                invoke(
                    column = column as ColumnScope,
                    composer = composer as androidx.compose.runtime.Composer,
                    flags = (flags as Number).toInt(),
                )
            }
            1 -> {
                invokeVolumeUnit(
                    column = column as ColumnScope2,
                    composer = composer as androidx.compose.runtime.Composer,
                    flags = (flags as Number).toInt(),
                )
            }
            2 -> {
                invokeGroupSection(
                    column = column as ColumnScope2,
                    composer = composer as androidx.compose.runtime.Composer,
                    flags = (flags as Number).toInt(),
                )
            }
            // Case 3 gets no column scope; its first argument is the PaddingValues handed to the
            // alarms content.
            3 -> {
                invokeAlarmsContent(
                    composer = composer as androidx.compose.runtime.Composer,
                    flags = (flags as Number).toInt(),
                    paddingValues = column as PaddingValues,
                )
            }
            4 -> {
                invokeVolumeItem(
                    column = column as ColumnScope,
                    composer = composer as androidx.compose.runtime.Composer,
                    flags = (flags as Number).toInt(),
                )
            }
            else -> {
                // Any caseId not matched above, such as 5 or -1, lands here and renders the group
                // volume item.
                invokeVolumeUnit2(
                    column = column as ColumnScope,
                    composer = composer as androidx.compose.runtime.Composer,
                    flags = (flags as Number).toInt(),
                )
            }
        }
    }

    /**
     * Case 0 slots: first is a nullable AudioSource, second a nullable NavEventHandler, third the
     * AlarmDialogController and fourth the Context for the source info dialog.
     */
    private fun invoke(
        column: ColumnScope,
        composer: Composer,
        flags: Int,
    ) {
        // The body is skipped only when the composer is skipping and flags masked by 0x51 equals
        // 0x10. For example, 0x12 and 0x51 gives 0x10, which may skip, while 0x11 gives 0x11,
        // which always recomposes.
        if ((flags and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val source = first as AudioSource?
            val dialogController = third as AlarmDialogController
            val context = fourth as Context
            val navHandler = second as NavEventHandler?
            val onSourceInfo = DialogActionHandler(dialogController, context, 0)
            AudioSourceComposables.ShowAudioSourceCard(
                source, navHandler,
                onSourceInfo, composer, 0
            )
        }
    }

    /**
     * Case 1 slots: first the DeviceDetailUiState, second the balance change callback, third the
     * subwoofer item's action and fourth the channel item's action. This body has no skip check,
     * so it runs in full every time.
     */
    private fun invokeVolumeUnit(
        column: ColumnScope2,
        composer: Composer,
        flags: Int,
    ) {
        val label = stringResource(2131886309, composer, 0)
        val state = first as DeviceDetailUiState
        val balance = state.balance
        val minLabel = stringResource(2131886310, composer, 0)
        val maxLabel = stringResource(2131886311, composer, 0)
        composer.startReplaceableGroup(191245099)
        val onBalanceChange = second as Function2<Any?, Any?, Unit>
        val changed = composer.changed(onBalanceChange)
        var rememberedValue = composer.rememberedValue()
        // The UiEvent wrapper is built on the first composition, when the slot holds
        // Composer.Empty, or when the callback differs from the last one. Otherwise the slider
        // keeps the same listener.
        if (changed || rememberedValue === Composer.Empty) {
            rememberedValue = UiEvent(onBalanceChange, 0)
            composer.updateRememberedValue(rememberedValue)
        }
        val onValueChange = rememberedValue as Function2<Any?, Any?, Unit>
        composer.endReplaceableGroup()
        // The current balance goes in next to -15 and 15 and the two end labels, with the
        // remembered wrapper as the change listener.
        SliderComponents.uiSlider(
            null, label, null, balance, -15, 15, minLabel, maxLabel, null, null, false, onValueChange, null,
            composer, 221184, 0, 5893,
        )
        val channel = state.channel
        // The optional channel item gets its own group, so the slots after it stay in place
        // whether channel is null or not.
        composer.startReplaceableGroup(191252198)
        if (channel != null) {
            SettingsItem(
                null, null, null, stringResource(2131886314, composer, 0), null,
                stringResource(channel.textRes, composer, 0), null, ButtonVariant.DEFAULT, false, null, null,
                fourth as () -> Unit, null, null, 0.0f, null, composer, 12582912, 0, 63319,
            )
        }
        composer.endReplaceableGroup()
        // A missing device, info or subwoofer value counts as false, so the subwoofer item shows
        // only for an explicit true.
        val subwoofer = state.device?.info?.subwoofer == true
        if (subwoofer) {
            SettingsItem(
                null, null, null, stringResource(2131886439, composer, 0), null, null, null,
                ButtonVariant.DEFAULT, false, null, null, third as () -> Unit, null, null, 0.0f, null,
                composer, 12582912, 0, 63351,
            )
        }
    }

    /**
     * Case 2 slots: first the DeviceStateType, second the DeviceMenuItem list, third the
     * SettingsEventHandler and fourth the DialogActionHandler. Like case 1, it has no skip check.
     */
    private fun invokeGroupSection(
        column: ColumnScope2,
        composer: Composer,
        flags: Int,
    ) {
        // A device that is not controllable, or an empty list, renders no chips.
        if ((first as DeviceStateType).isControllable) {
            for (item in second as List<DeviceMenuItem>) {
                // Each item gets two groups in turn, one for each remembered callback, so the
                // slots line up by the item's position in the list. Each callback is rebuilt when
                // its handler or the item changes.
                composer.startReplaceableGroup(1244690932)
                val eventHandler = third as SettingsEventHandler
                val selectChanged = composer.changed(eventHandler) or composer.changed(item)
                var selectValue = composer.rememberedValue()
                if (selectChanged || selectValue === Composer.Empty) {
                    selectValue = ActionCallbackLambda(27, eventHandler, item)
                    composer.updateRememberedValue(selectValue)
                }
                val selectAction = selectValue as () -> Unit
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1244692948)
                val infoHandler = fourth as DialogActionHandler
                val infoChanged = composer.changed(infoHandler) or composer.changed(item)
                var infoValue = composer.rememberedValue()
                if (infoChanged || infoValue === Composer.Empty) {
                    infoValue = ActionCallbackLambda(28, infoHandler, item)
                    composer.updateRememberedValue(infoValue)
                }
                val onInfoAction = infoValue as () -> Unit
                composer.endReplaceableGroup()
                StatusChip(item, selectAction, onInfoAction, composer, 0)
            }
        }
    }

    /**
     * Case 3 slots: first the AlarmsUiState, second the NavigateCallback for the empty state,
     * third the LambdaDispatcher2 listener and fourth the NavEventHandler used for item clicks.
     */
    private fun invokeAlarmsContent(
        composer: Composer,
        flags: Int,
        paddingValues: PaddingValues,
    ) {
        if ((flags and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val ui = first as AlarmsUiState
            // The empty and filled branches use different group keys. Switching between them
            // therefore replaces the content rather than reusing the other branch's slots.
            if (ui.alarms.isEmpty()) {
                composer.startReplaceableGroup(1307376487)
                EmptyAlarmsState(
                    second as NavigateCallback,
                    composer, 0
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1307459226)
                composer.startReplaceableGroup(42180124)
                val navHandler = fourth as NavEventHandler
                val changed = composer.changed(navHandler)
                var rememberedHandler = composer.rememberedValue()
                // The ClickHandler is rebuilt only on the first composition or when navHandler
                // changes.
                if (changed || rememberedHandler === Composer.Empty) {
                    rememberedHandler = ClickHandler(navHandler, 0)
                    composer.updateRememberedValue(rememberedHandler)
                }
                val onItemAction = rememberedHandler as (Any?) -> Unit
                composer.endReplaceableGroup()
                val listener = third as LambdaDispatcher2
                AlarmsContentCard(ui, listener, onItemAction, composer, 0x8)
                composer.endReplaceableGroup()
            }
        }
    }

    /**
     * Case 4 slots: first the DeviceVolumeInfo, second the CommonIcon, third the level change
     * callback and fourth the click action. The item's maximum comes from maxLevel.
     */
    private fun invokeVolumeItem(
        column: ColumnScope,
        composer: Composer,
        flags: Int,
    ) {
        if ((flags and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val label = stringResource(2131886428, composer, 0)
            val volumeInfo = first as DeviceVolumeInfo
            val level = volumeInfo.level
            val onClick = fourth as () -> Unit
            VolumeComponents.VolumeSettingItem(
                null, volumeInfo.enabled, label, level, volumeInfo.maxLevel, second as CommonIcon, null, 0.0f,
                null, null, third as Function2<Any?, Any?, Unit>, onClick,
                composer, 0, 0, 961,
            )
        }
    }

    /**
     * Default body slots: first the GroupVolumeInfo, second an optional icon resource id, third
     * the DispatchingReference for level changes and fourth the click action. Unlike case 4, it
     * passes no maximum level and uses fixed padding.
     */
    private fun invokeVolumeUnit2(
        column: ColumnScope,
        composer: Composer,
        flags: Int,
    ) {
        if ((flags and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val label = stringResource(2131886428, composer, 0)
            val groupVolume = first as GroupVolumeInfo
            val level = groupVolume.level
            val padding = PaddingValues(horizontal = 16.dp, vertical = 13.dp)
            // With no resource id, the item gets a null icon rather than a TintedResIcon.
            val iconRes = second as Int?
            val icon = if (iconRes != null) {
                TintedResIcon(iconRes, null, 6)
            } else {
                null
            }
            val onValueChange = third as DispatchingReference
            VolumeComponents.VolumeSettingItem(
                null, groupVolume.enabled, label, level, null, icon, padding, 0.0f, null, null,
                onValueChange, fourth as () -> Unit,
                composer, 1572864, 0, 913,
            )
        }
    }
}
