/*
 * Holds a pair of arguments, an integer selector and change flags, and on each invocation re-runs
 * the one composable the selector picks, using the composer it receives as its first parameter.
 * Selector values 0 to 28 each map to their own screen, row, effect or layout. Any other value,
 * negative ones included, falls into the compliance text branch. Every branch passes firstArg as
 * the composable's first parameter and secondArg as its second, so whoever builds an instance must
 * store the pair in that order, with the types the chosen branch casts to. The Suppress annotation
 * lets the file reference runtime members that Kotlin would otherwise reject as not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device.flow

import app.alarm.settings.DeviceUiState
import app.alarm.settings.NetworkSettingsView
import app.alarm.settings.SettingsState
import app.alarm.settings.DeviceRow
import app.alarm.settings.DeviceScreenKt
import app.audio2.AudioSource2
import app.audio3.AudioSourceComposables
import app.audio4.ItemList
import app.broadcast.BroadcastModeDialogKt
import app.broadcast.BroadcastModeSelectorKt
import app.broadcast.DeviceListContent
import app.broadcast.GroupState
import app.console.screen.ConsoleList
import app.console.screen.ConsoleScreens
import app.count.DeviceScreens
import app.count.CountItem
import app.equalizer.Frequency
import app.equalizer.ui.EqualizerScreens
import app.equalizer.ui.FrequencyLabels
import app.group.ui.CreateGroupScreen
import app.group.ui.EditGroupDeviceScreenKt
import app.layout.DelayKt
import app.nav.graph.Divider
import app.nav.graph.NavEventHandler
import app.navigation.NavigateUpAction
import app.player.ui.ButtonStyle
import app.player.ui.ComposeScreens
import app.player.ui.CannotFindDevice
import app.player.ui.FindDeviceItemData
import app.quiet.jobs.QuietScreens
import app.quiet.jobs.QuietsScreens
import app.quiet.jobs.QuietsUiState
import app.quiet.jobs.QuietUiState
import app.quiet.jobs.QuietSelectWindDownScreen
import app.quiet.ui.QuietSettingsComponents
import app.compliance.ui.ComplianceText
import com.ui.core.ui.theme.UiTheme as AppTheme
import app.ui.common.CommonHelpers
import app.ui.compose.LifecycleObserverEffect
import app.ui.screens.CardModel
import app.ui.screens.VideoPlayer
import app.ui.screens.musicServiceLogo
import app.util.lazy.ModifierMaterializer
import app.util.lazy.ClickAction
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.ComposableLambda
import androidx.lifecycle.LifecycleOwner
import android.net.Uri
import com.ui.unifi.play.common.presentation.SelectDeviceViewModel
import com.ui.unifi.play.group.presentation.CreateGroupViewModel
import com.ui.unifi.play.group.presentation.EditGroupDeviceViewModel
import com.ui.unifi.play.quiet.presentation.QuietSelectWindDownViewModel
import com.ui.unifi.play.ucore.data.AudioProfile
import com.ui.unifi.play.ucore.data.AudioSource
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.volume.presentation.VolumeLimitsViewModel
import androidx.activity.OnBackPressedDispatcher
import kotlin.jvm.functions.Function2

// Recomposition restart lambda; `callback` selects which composable is invoked again
// with the captured arguments and the updated change flags.
class ComposableContent(
    val flags: Int,
    val firstArg: Any?,
    val callback: Int,
    val secondArg: Any?,
) : Function2<Any?, Any?, Unit> {
    /**
     * p1 is cast to Composer before any branch runs, so a different object throws
     * ClassCastException at once. Each branch then recasts firstArg and secondArg. A mismatched
     * pair, or a null where a non-null type is expected, throws only when that branch executes,
     * not when the instance is created.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // Selectors 0 to 28 are matched explicitly, and the else branch takes every other value. A
        // new composable therefore needs a selector not listed here, or it would silently render
        // compliance text instead.
        when (callback) {
            0 -> {
                val navigate = secondArg as NavigateUpAction
                // Every branch ends with updateChangedFlags(flags or 1), which sets bit 0 of the
                // stored flags first. For example, stored flags of 6 arrive as
                // updateChangedFlags(7), and flags already odd pass through unchanged.
                VolumeLimitsScreen(
                    firstArg as VolumeLimitsViewModel,
                    navigate,
                    composer,
                    updateChangedFlags(flags or 1),
                )
            }
            1 -> {
                val deviceVolumes = firstArg as ItemList
                DeviceVolumeList(
                    deviceVolumes,
                    secondArg as VolumeLimitsActions,
                    composer,
                    updateChangedFlags(flags or 1),
                )
            }
            // Branches 2 to 5, 8, 12, 14, 28 and else all take a Modifier in firstArg. Their item
            // or state argument comes from secondArg.
            2 -> {
                val musicService = secondArg as AudioSource2
                musicServiceLogo(
                    firstArg as Modifier,
                    musicService,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
            3 -> {
                val uri = secondArg as Uri
                VideoPlayer(
                    firstArg as Modifier,
                    uri,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
            4 -> {
                val profile = secondArg as AudioProfile
                EqualizerScreens.AudioProfileItem(
                    firstArg as Modifier,
                    profile,
                    composer,
                    updateChangedFlags(flags or 1),
                )
            }
            5 -> {
                val frequency = secondArg as Frequency
                FrequencyLabels.FrequencyLabel(
                    firstArg as Modifier,
                    frequency,
                    composer,
                    updateChangedFlags(flags or 1),
                )
            }
            6 -> {
                val viewModel = firstArg as SelectDeviceViewModel
                val navigate = secondArg as ClickAction
                DeviceScreenKt.SelectDeviceScreen(
                    viewModel,
                    navigate,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
            7 -> {
                val data = firstArg as DeviceUiState
                // The cast to () -> Unit checks only that secondArg is a zero-argument function,
                // since its generic return type is erased at run time.
                DeviceRow(
                    data,
                    secondArg as () -> Unit,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
            8 -> {
                NetworkSettingsView.SettingsScreen(
                    firstArg as Modifier,
                    secondArg as SettingsState,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
            9 -> {
                // Branches 0, 9 and 10 take a view model first and a NavigateUpAction second,
                // whereas branch 22 uses a plain () -> Unit for the same role.
                val navigate = secondArg as NavigateUpAction
                CreateGroupScreen.CreateGroupContent(
                    firstArg as CreateGroupViewModel,
                    navigate,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
            10 -> {
                val navigate = secondArg as NavigateUpAction
                EditGroupDeviceScreenKt.EditGroupDeviceScreen(
                    firstArg as EditGroupDeviceViewModel,
                    navigate,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
            11 -> {
                val deviceItems = secondArg as ItemList
                DeviceListContent.DeviceList(
                    firstArg as GroupState,
                    deviceItems,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
            12 -> {
                val streamBroadcasting = secondArg as StreamBroadcastingMode
                BroadcastModeDialogKt.StreamBroadcastingItem(
                    firstArg as Modifier,
                    streamBroadcasting,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
            13 -> {
                // A StreamBroadcastingMode sits in secondArg for branch 12 but in firstArg for
                // branch 13, so the slot depends on the selector.
                BroadcastModeSelectorKt.BroadcastModeSelector(
                    firstArg as StreamBroadcastingMode,
                    secondArg as ClickAction,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
            14 -> {
                // Branches 14 and 26 both expect a ModifierMaterializer in secondArg.
                Divider.Section(
                    firstArg as Modifier,
                    secondArg as ModifierMaterializer,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
            15 -> {
                val onBackPressed = secondArg as () -> Unit
                // The dispatcher must be in firstArg and the back callback in secondArg.
                CommonHelpers.BackHandler(
                    firstArg as OnBackPressedDispatcher,
                    onBackPressed,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
            16 -> {
                // The cast checks only that secondArg implements Function2. Its parameter and
                // return types are not verified here.
                LifecycleObserverEffect.Observe(
                    firstArg as LifecycleOwner,
                    secondArg as Function2<*, *, *>,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
            17 -> {
                // Both slots must hold ComposableLambda instances, not ordinary Kotlin lambdas, or
                // the cast throws.
                val topBar = firstArg as ComposableLambda
                val content = secondArg as ComposableLambda
                DelayKt.ScreenLayout(
                    topBar,
                    content,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
            18 -> {
                // List<*> accepts any list, and the element types are not checked by this cast.
                val consoles = firstArg as List<*>
                val uiState = secondArg as CardModel
                ConsoleList(
                    consoles,
                    uiState,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
            19 -> {
                // firstArg goes through without a cast, so any value, null included, reaches
                // showErrorWithRetry. Only the retry callback is type-checked.
                ConsoleScreens.showErrorWithRetry(
                    firstArg,
                    secondArg as () -> Unit,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
            20 -> {
                val source = firstArg as AudioSource
                AudioSourceComposables.AudioSourceScreen(
                    source,
                    secondArg as NavEventHandler,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
            21 -> {
                val quietUiState = firstArg as QuietUiState
                QuietScreens.QuietStatusPanel(
                    quietUiState,
                    secondArg as () -> Unit,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
            22 -> {
                val viewModel = firstArg as QuietSelectWindDownViewModel
                val navigate = secondArg as () -> Unit
                QuietSelectWindDownScreen.Screen(
                    viewModel,
                    navigate,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
            23 -> {
                // Branches 6, 13, 23, 24, 25 and 27 all take their click handler as a ClickAction
                // in secondArg.
                val state = firstArg as QuietsUiState
                QuietsScreens.QuietsCard(
                    state,
                    secondArg as ClickAction,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
            24 -> {
                val state = firstArg as CannotFindDevice
                ComposeScreens.BottomSheetContent(state, secondArg as ClickAction, composer, updateChangedFlags(flags or 1))
            }
            25 -> {
                val data = firstArg as FindDeviceItemData
                ComposeScreens.LabeledIconRow(data, secondArg as ClickAction, composer, updateChangedFlags(flags or 1))
            }
            26 -> {
                val hostState = firstArg as ButtonStyle
                AppTheme.MessageHost(hostState, secondArg as ModifierMaterializer, composer, updateChangedFlags(flags or 1))
            }
            27 -> {
                val repeat = firstArg as ItemList
                QuietSettingsComponents.RepeatDaysSelector(repeat, secondArg as ClickAction, composer, updateChangedFlags(flags or 1))
            }
            28 -> {
                val discoveredDevice = secondArg as CountItem
                DeviceScreens.DeviceCard(
                    firstArg as Modifier,
                    discoveredDevice,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
            else -> {
                // This branch is reached for every selector outside 0 to 28. secondArg must be a
                // non-null String, or the cast throws.
                val text = secondArg as String
                ComplianceText(
                    firstArg as Modifier,
                    text,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
        }
    }
}
