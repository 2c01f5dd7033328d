/*
 * Holds a tag and three untyped arguments, and when invoked during composition calls the one
 * screen composable picked by the tag, casting each argument to the type that composable expects.
 * The caller must pair each tag with arguments of matching types, because nothing is checked at
 * construction and a mismatch only fails with ClassCastException when the screen is composed. Tags
 * 0 through 12 each map to a fixed target, and every other value, negatives included, falls
 * through to the alarm overlay content.
 */
package app.devices3

import B9.n0_2
import B9.p0_2
import admin.AdminLockComposables
import alarm.select.Alarm
import alarm.select.AlarmDurationsUiState
import alarm.select.AlarmItemComposables
import alarm.select.AlarmScreen
import alarm.select.AlarmSelectDurationScreen
import alarm.select.AlarmSoundsUiState
import alarm.select.AlarmsContentCard
import alarm.select.AlarmsUiState
import alarm.select.RepeatList
import alarm.select.SoundList
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import alarm.ui.AlarmActionLambda
import app.alarm.name.AlarmNameScreen
import app.alarm.overlay.AlarmOverlayContent
import app.alarm.settings.ActionDispatcher
import app.alarm.settings.DeviceState2
import app.devices.ui.CheckForUpdateContent
import app.devices.ui.CheckForUpdateScreenState
import app.devices.ui.DeviceListContent
import app.equalizer.ui.BiFunctionAdapter
import app.nav.graph.NavigationAction
import app.navigation.NavigateUpAction
import app.player.ui.ActionFunction
import app.setup.ui.MultiCaseCallback
import app.ui.card.CardComponents
import app.audio4.DeviceList
import app.ui.screens.CardModel
import app.ui.screens.NavAction
import app.wifi.SettingsTextFieldContent
import com.bumptech.glide.e
import com.ui.unifi.play.adminlock.presentation.AdminLockViewModel
import com.ui.unifi.play.device.presentation.WifiInputViewModel

// Recomposes one of several screens, chosen by tag, with the three captured arguments.
internal class ComposeActionLambda(
    private val tag: Int, private val first: Any?, private val second: Any?,
    private val third: Any?,
) {
    /**
     * Being composable, this can only be called from another composable, and it recomposes
     * whenever the caller's composition does.
     */
    @Composable
    operator fun invoke() {
        // The casts below run on every recomposition, so swapping arguments between slots breaks
        // only when this branch is actually reached.
        when (tag) {
            // Tag 0 shows the wifi settings text field with its view model and two navigation
            // callbacks.
            0 -> SettingsTextFieldContent.content(
                this.first as WifiInputViewModel,
                this.second as NavigateUpAction,
                this.third as NavigationAction
            )

            // The Function0 cast checks only the interface, because the return type is erased.
            1 -> CardComponents.ContentCard(
                this.first as Modifier,
                this.second as DeviceState2,
                this.third as Function0<Unit>
            )

            // The cast to a one-argument function checks only arity, so a lambda expecting another
            // parameter type passes here and fails only when it is called.
            2 -> DeviceListContent(
                this.first as p0_2,
                this.second as (Any?) -> Unit,
                this.third as NavAction
            )

            3 -> CheckForUpdateContent(
                this.first as CheckForUpdateScreenState,
                this.second as NavigateUpAction,
                this.third as ActionFunction
            )

            // Tag 4 takes a plain string first, then a device list and a multi-case callback.
            4 -> e.c(
                this.first as String,
                this.second as DeviceList,
                this.third as MultiCaseCallback
            )

            5 -> AdminLockComposables.AdminLockScreen(
                this.first as AdminLockViewModel,
                this.second as NavigateUpAction,
                this.third as ActionDispatcher
            )

            6 -> AlarmItemComposables.AlarmItem(
                this.first as Alarm, this.second as MultiCaseCallback, this.third as
                        Function0<Unit>
            )

            // Tag 7 renders the tooltip dialog from the alarm screen.
            7 -> AlarmScreen.TooltipDialog(
                this.first as n0_2,
                this.second as NavigateUpAction,
                this.third as ActionFunction
            )

            8 -> AlarmSelectDurationScreen.SelectDurationContent(
                this.first as AlarmDurationsUiState, this.second as Function0<Unit>,
                this.third as CardModel
            )

            // The List<*> cast checks only that the argument is a list, not what its elements are.
            9 -> RepeatList(
                this.first as List<*>, this.second as Function0<Unit>,
                this.third as BiFunctionAdapter
            )

            10 -> SoundList(
                this.first as AlarmSoundsUiState, this.second as Function0<Unit>,
                this.third as CardModel
            )

            // The third argument is a one-argument function, so the same erasure caveat as tag 2
            // applies.
            11 -> AlarmsContentCard(
                this.first as AlarmsUiState, this.second as CardModel,
                this.third as (Any?) -> Unit
            )

            // Tag 12 is the last explicit case, and the fallback below catches everything else.
            12 -> AlarmNameScreen(
                this.first as String, this.second as NavigateUpAction,
                this.third as AlarmActionLambda
            )

            else -> AlarmOverlayContent(
                this.first as String, this.second as ActionFunction,
                this.third as ActionFunction
            )
        }
    }
}
