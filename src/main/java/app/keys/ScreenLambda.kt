/*
 * Packs one deferred call to any of thirty composable targets into a single Function2<Composer,
 * Int, Unit> object. Three untyped arguments, the caller's changed bitmask and an id are stored,
 * and invoke later casts the arguments back and calls the target the id selects. The caller must
 * pair each id with arguments of exactly the types listed for it, because nothing is checked until
 * invoke runs, and a wrong type then throws a ClassCastException. The file-wide suppression lets
 * this code call updateChangedFlags, which the Compose runtime does not expose as public API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.keys

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.alarm.settings.DeviceScreen
import app.alarm.settings.DevicesUiState
import app.audio.ActionDispatcher
import app.audio2.AudioStream
import app.audio2.NowPlayingControls
import app.audio2.PlaybackControls
import app.audio3.AudioSourceComposables
import app.audio3.DeviceStateSections
import app.audio3.DialogActionHandler
import app.audio4.ItemList
import app.broadcast.DeviceDialogs
import app.click.ClickAction
import app.compliance.ui.ComplianceScreen
import app.connect.ui.PairingSection
import app.console.ConsoleIconView
import landing.ConsoleUiState
import app.console.screen.ConsoleListItem
import app.console.screen.ConsoleListItemState
import app.console.screen.ConsoleListState
import app.console.screen.ConsoleStatusRow
import app.console.screen.SpaceNameItem
import app.consent.ui.ConsoleScreen
import app.count.DeviceScreens
import app.device.DispatchingReference
import app.device.flow.ActionHandler
import app.device.menu.DeviceMenuItem
import app.devices3.DeviceDetailContent
import app.devices3.DeviceDetailScreen
import app.devices3.DiscoveredDeviceUiState
import app.devicesetup.WifiPasswordContent
import app.flow.EventQueue
import app.group.ops.CreateGroupConfirmation
import app.group.ops.EditGroupConfirmation
import app.groups.GroupUiState
import app.torvetor.DeviceRow
import app.torvetor.GroupDeviceList
import app.torvetor.GroupIcon
import app.torvetor.TorveTorScreen
import app.torvetor.TorveTorScreenUiState
import app.torvetor.NavigationCallbacks
import app.home.actions.WifiPasswordInputUiState
import app.nav.graph.NavEventHandler
import app.nav.graph.NavigationAction
import app.navigation.DeviceNavigationCallback
import app.navigation.NavigateUpAction
import app.progress.ProgressCard
import app.quiet.jobs.QuietSelectWindDownScreen
import app.quiet.jobs.QuietWindDownsUiState
import app.reportproblem.ui.ObserveReportEffect
import app.reportproblem.ui.ReportProblemScreen
import app.ui.common.CommonHelpers
import app.ui.screens.ActionCallbackLambda
import app.ui.screens.LambdaDispatcher2
import app.ui.support.SharedUtils
import com.ui.unifi.play.device.presentation.DiscoveredDeviceDetailViewModel
import com.ui.unifi.play.device.presentation.RenameDeviceViewModel
import com.ui.unifi.play.group.presentation.RenameGroupViewModel
import com.ui.unifi.play.settings.compliance.presentation.ComplianceViewModel
import com.ui.unifi.play.support.presentation.ReportProblemViewModel
import com.ui.unifi.play.ucore.data.AudioChannel
import com.ui.unifi.play.ucore.data.AudioSource
import com.ui.unifi.play.ucore.data.SpaceNameData
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData
import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel

// Recompose-scope restart lambda: re-invokes the composable selected by id with the captured arguments
@Suppress("UNCHECKED_CAST")
class ScreenLambda(
    private val p0: Any?,
    private val p1: Any?,
    private val p2: Any?,
    private val changed: Int,
    private val id: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Inside this method the bare name p0 is the Composer parameter and p1 is the Int parameter,
     * so the stored arguments are reached as this.p0 and this.p1. No parameter shadows p2, so it
     * always means the stored third argument. The Int passed in is not used; the flags come from
     * the stored changed value.
     */
    override fun invoke(p0: Composer, p1: Int) {
        // Each branch casts the three stored values in order to its target's parameter types and
        // passes the Composer last. Any id outside 0..28, negative ones included, falls through to
        // the else branch and calls renderRenameDevice rather than failing at the switch.
        when (id) {
            // changed or 1 sets bit 0, which in the Compose changed-flag convention forces the
            // restarted body to run instead of skipping. For example, a stored changed of 6
            // becomes 7 before it is passed through updateChangedFlags.
            0 -> BigKey.observeFlow(this.p0 as B9.j_2, this.p1 as R7.i_2, p2 as ClickAction, p0, updateChangedFlags(changed or 1))
            1 -> com.bumptech.glide.d.EditMembersConfirmation(this.p0 as EditGroupConfirmation, this.p1 as ActionDispatcher, p2 as () -> Unit, p0, updateChangedFlags(changed or 1))
            2 -> DeviceScreen(this.p0 as DevicesUiState, this.p1 as () -> Unit, p2 as LambdaDispatcher2, p0, updateChangedFlags(changed or 1))
            3 -> CommonHelpers.renameGroupScreen(this.p0 as RenameGroupViewModel, this.p1 as DeviceNavigationCallback, p2 as NavigateUpAction, p0, updateChangedFlags(changed or 1))
            4 -> DeviceDialogs.showLockUnpairDialog(this.p0 as CreateGroupConfirmation, this.p1 as ActionDispatcher, p2 as () -> Unit, p0, updateChangedFlags(changed or 1))
            // For example, an instance built with (modifier, stream, action, changed, 5) calls
            // MusicControlPanel(modifier, stream, action, composer, flags).
            5 -> NowPlayingControls.MusicControlPanel(this.p0 as Modifier, this.p1 as AudioStream, p2 as ClickAction, p0, updateChangedFlags(changed or 1))
            6 -> NowPlayingControls.PlaybackControls(this.p0 as Modifier, this.p1 as PlaybackControls, p2 as ClickAction, p0, updateChangedFlags(changed or 1))
            // Casting to Any says nothing about the value's type; it only fails when the stored
            // second argument is null.
            7 -> ConsoleIconView.Avatar(this.p0 as Modifier, this.p1 as Any, p2 as () -> Unit, p0, updateChangedFlags(changed or 1))
            8 -> ConsoleListItem(this.p0 as ConsoleListState, this.p1 as ConsoleUiState, p2 as ClickAction, p0, updateChangedFlags(changed or 1))
            9 -> ConsoleStatusRow(this.p0 as Modifier, this.p1 as ConsoleListItemState, p2 as ConsoleUiState, p0, updateChangedFlags(changed or 1))
            10 -> SpaceNameItem.SpaceNameRow(this.p0 as Modifier, this.p1 as SpaceNameData, p2 as () -> Unit, p0, updateChangedFlags(changed or 1))
            11 -> AudioSourceComposables.ShowAudioSourceCard(this.p0 as AudioSource, this.p1 as NavEventHandler, p2 as DialogActionHandler, p0, updateChangedFlags(changed or 1))
            // Both callbacks are cast to () -> Unit, which at runtime checks only that each value
            // is a function of no arguments and not its return type; this is why the class
            // suppresses UNCHECKED_CAST.
            12 -> DeviceStateSections.StatusChip(this.p0 as DeviceMenuItem, this.p1 as () -> Unit, p2 as () -> Unit, p0, updateChangedFlags(changed or 1))
            13 -> QuietSelectWindDownScreen.Content(this.p0 as QuietWindDownsUiState, this.p1 as () -> Unit, p2 as LambdaDispatcher2, p0, updateChangedFlags(changed or 1))
            14 -> com.bumptech.glide.e.a(this.p0 as AudioChannel, this.p1 as () -> Unit, p2 as ActionDispatcher, p0, updateChangedFlags(changed or 1))
            // ArrayList<*> is checked only as an ArrayList; this cast does not check the element
            // types.
            15 -> DeviceScreens.PagerWithIndicator(this.p0 as Modifier, this.p1 as ArrayList<*>, p2 as PagerState, p0, updateChangedFlags(changed or 1))
            // Function2<*, *, *> accepts any two-argument function, and its parameter and result
            // types stay unchecked.
            16 -> ProgressCard.ProgressCardContent(this.p0 as GroupUiState, this.p1 as Function2<*, *, *>, p2 as ClickAction, p0, updateChangedFlags(changed or 1))
            17 -> ComplianceScreen(this.p0 as ComplianceViewModel, this.p1 as NavigateUpAction, p2 as NavigationAction, p0, updateChangedFlags(changed or 1))
            18 -> TorveTorScreen(this.p0 as TorveTorViewModel, this.p1 as ActionCallbackLambda, p2 as DeviceNavigationCallback, p0, updateChangedFlags(changed or 1))
            19 -> GroupIcon(this.p0 as TorveTorScreenUiState, this.p1 as DispatchingReference, p2 as () -> Unit, p0, updateChangedFlags(changed or 1))
            // Argument order follows each target's own signature. Here the callback is stored
            // first and the screen state second, unlike id 19, where the state comes first.
            20 -> GroupDeviceList(this.p0 as ActionCallbackLambda, this.p1 as TorveTorScreenUiState, p2 as DeviceNavigationCallback, p0, updateChangedFlags(changed or 1))
            21 -> DeviceRow(this.p0 as Modifier, this.p1 as StateDeviceItemData, p2 as () -> Unit, p0, updateChangedFlags(changed or 1))
            // Any List implementation passes this cast, and its elements are not checked.
            22 -> ConsoleScreen.EventList(this.p0 as Modifier, this.p1 as List<*>, p2 as ActionHandler, p0, updateChangedFlags(changed or 1))
            23 -> WifiPasswordContent(this.p0 as WifiPasswordInputUiState, this.p1 as () -> Unit, p2 as ClickAction, p0, updateChangedFlags(changed or 1))
            24 -> PairingSection(this.p0 as Modifier, this.p1 as ItemList, p2 as NavigationCallbacks, p0, updateChangedFlags(changed or 1))
            // The second argument here is app.alarm.settings.ActionDispatcher, a different type
            // from the imported app.audio.ActionDispatcher used by ids 1, 4 and 14, so it is
            // written out in full. Storing the other one throws at this cast.
            25 -> ReportProblemScreen(this.p0 as ReportProblemViewModel, this.p1 as app.alarm.settings.ActionDispatcher, p2 as NavigationAction, p0, updateChangedFlags(changed or 1))
            26 -> ObserveReportEffect(this.p0 as EventQueue, this.p1 as app.alarm.settings.ActionDispatcher, p2 as NavigationAction, p0, updateChangedFlags(changed or 1))
            // Ids 27 and 28 take a third ActionDispatcher type, from app.ui.settings, likewise
            // spelled out in full.
            27 -> DeviceDetailScreen(this.p0 as DiscoveredDeviceDetailViewModel, this.p1 as NavigateUpAction, p2 as app.ui.settings.ActionDispatcher, p0, updateChangedFlags(changed or 1))
            28 -> DeviceDetailContent(this.p0 as DiscoveredDeviceUiState, this.p1 as NavigateUpAction, p2 as app.ui.settings.ActionDispatcher, p0, updateChangedFlags(changed or 1))
            else -> SharedUtils.renderRenameDevice(this.p0 as RenameDeviceViewModel, this.p1 as NavEventHandler, p2 as NavigateUpAction, p0, updateChangedFlags(changed or 1))
        }
    }
}
