/*
 * Runs one of twenty-eight numbered actions, or a fallback for any other kind, so that one
 * function type can stand in for many small lambdas from the equalizer, group, settings, device
 * and navigation screens. Each branch casts the call argument and the two captured values to the
 * types that branch expects. A wrong pairing of kind and values fails with ClassCastException when
 * invoked, not when constructed. Preset branches fill a mutable parameter map in place. Effect
 * branches register a listener and return the onDispose result so it is removed when the effect
 * leaves composition. Most other branches forward to a captured callback, view model or navigation
 * controller.
 */
package app.audio

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.MotionEvent
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.devices.detail.DeviceDetailDefaults
import app.devices.list.DeviceItemKey
import app.equalizer.data.toTable
import app.equalizer.Gain
import app.equalizer.ui.PresetItem
import app.group.devices.DeviceItemRow
import app.group.devices.DeviceListActions
import app.group.ops.CreateGroupConfirmation
import app.group.ops.EditGroupConfirmation
import app.groups.GroupUiState
import app.group.ui.CreateGroupConfirmationRequired
import app.group.ui.CreateGroupEvent
import app.group.ui.CreateGroupFinished
import app.group.ui.EditGroupConfirmationRequired
import app.group.ui.EditGroupEvent
import app.group.ui.EditGroupFinished
import app.settings.option.OptionItem
import app.settings.protocol.ProtocolItem
import app.settings.protocol.ProtocolItemKey
import app.settings.protocol.ProtocolListUiState
import app.settings.protocol.ProtocolSelectionState
import app.settings.protocol.StreamProtocol
import app.support.SupportMenuState
import app.nav.graph.ImageLoadListener
import app.ui.items.ItemUiState
import com.bumptech.glide.RequestBuilder
import com.ui.unifi.play.group.presentation.CreateGroupViewModel
import com.ui.unifi.play.group.presentation.EditGroupDeviceViewModel
import com.ui.unifi.play.group.presentation.RenameGroupViewModel
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.quiet.presentation.QuietViewModel
import com.ui.unifi.play.ucore.data.AudioChannel
import com.ui.unifi.play.ucore.data.AudioProfile
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import com.ui.unifi.play.viewmodel.data.device.DeviceCardUiState
import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiState
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import com.ui.unifi.play.viewmodel.landing.SelectConsoleViewModel
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Function object that runs one of several small preset and screen actions.
 * [kind] selects the action; [first] and [second] are the values it captured.
 */
@Suppress("UNCHECKED_CAST")
class ActionDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * Builds a kind 2 action with the order swapped: bands become first and the preset becomes
     * second, which matches the casts in that branch, so passing the preset first to the primary
     * constructor would fail.
     */
    constructor(preset: PresetItem, bands: ImmutableList<*>) : this(2, bands, preset)

    /**
     * arg is the value supplied at call time; kinds 13, 24, 25 and 26 ignore it and use only the
     * captured values.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // New custom preset: flat bass/treble plus the band table
                val params = arg as MutableMap<String, Any?>
                // Each preset branch (0, 1, 2) writes the custom profile type, so the map always
                // carries it alongside the preset fields.
                params["profile"] = AudioProfile.CUSTOM.type
                params["bass"] = 0
                params["treble"] = 0
                params["table"] = toTable(first as ImmutableList<*>)
                // Kind 0 marks the map with "add", while kinds 1 and 2 use "mod" against an
                // existing name.
                params["preset_action"] = "add"
                params["preset_name"] = second as String
                // Integer division truncates, so 5_999 ms becomes 5 seconds rather than rounding
                // up to 6.
                params["timestamp"] = System.currentTimeMillis() / 1000L
            }
            1 -> {
                // Rename an existing custom preset
                val params = arg as MutableMap<String, Any?>
                params["profile"] = AudioProfile.CUSTOM.type
                params["preset_action"] = "mod"
                // The current name identifies which preset to change; the new name comes from
                // second under preset_rename.
                params["preset_name"] = (first as PresetItem).name
                params["preset_rename"] = second as String
            }
            2 -> {
                // Replace the band table of an existing custom preset
                val params = arg as MutableMap<String, Any?>
                params["profile"] = AudioProfile.CUSTOM.type
                params["preset_name"] = (second as PresetItem).name
                params["preset_action"] = "mod"
                // Unlike kind 0, bass and treble are left out and no timestamp is written; only
                // the table and the preset identity are sent.
                params["table"] = toTable(first as ImmutableList<*>)
            }
            3 -> {
                val event = arg as MotionEvent
                val focusManager = first as FocusManager
                val focusRequester = second as FocusRequester
                // Only touch-down reacts, and focus is cleared before the request, since clearing
                // afterwards would drop the focus just granted; move and up events do nothing.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    focusManager.clearFocus()
                    focusRequester.requestFocus()
                }
            }
            4 -> {
                val value = arg as Float
                val onGainChange = first as (Gain, Float) -> Unit
                val gain = second as Gain
                // Reorders the slider value behind the captured gain band, so one callback serves
                // every band.
                onGainChange(gain, value)
            }
            5 -> {
                val scope = arg as LazyListScope
                val uiState = first as ProtocolListUiState
                val onItemClick = second as (Any?) -> Any?
                val items = uiState.items
                // The key function gives each protocol row a stable identity in the lazy list, and
                // every row also receives the whole uiState and the click callback.
                scope.items(items, key = ProtocolItemKey(0)) { item ->
                    ProtocolItem(item, onItemClick, uiState)
                }
            }
            6 -> {
                val selected = arg as Boolean
                val state = first as ProtocolSelectionState
                val protocol = second as StreamProtocol
                // A false value leaves the current selection untouched, so deselecting a row never
                // clears the chosen protocol.
                if (selected) {
                    state.selectedProtocol.value = protocol
                }
            }
            7 -> {
                val event = arg as CreateGroupEvent
                val onDone = first as () -> Unit
                val confirmationState = second as MutableState<CreateGroupConfirmation?>
                // Finished closes the screen through onDone; a confirmation request is parked in
                // state until kind 8 handles it and resets it to null.
                when (event) {
                    CreateGroupFinished -> onDone()
                    is CreateGroupConfirmationRequired -> confirmationState.value = event.confirmation
                }
            }
            8 -> {
                val confirmation = arg as CreateGroupConfirmation
                val confirmationState = second as MutableState<CreateGroupConfirmation?>
                val viewModel = first as CreateGroupViewModel
                // confirm runs on the view model's scope so it outlives this call, and the pending
                // confirmation is cleared at once without waiting for confirm to finish.
                viewModel.viewModelScope.launch { viewModel.confirm(confirmation) }
                confirmationState.value = null
            }
            9 -> {
                val event = arg as EditGroupEvent
                val onDone = first as () -> Unit
                val confirmationState = second as MutableState<EditGroupConfirmation?>
                Timber.d("EditGroupDevicesScreen: event=$event")
                // Same flow as kind 7 for editing; kind 10 consumes and clears the stored
                // confirmation.
                when (event) {
                    is EditGroupFinished -> onDone()
                    is EditGroupConfirmationRequired -> confirmationState.value = event.confirmation
                }
            }
            10 -> {
                val confirmation = arg as EditGroupConfirmation
                val confirmationState = second as MutableState<EditGroupConfirmation?>
                val viewModel = first as EditGroupDeviceViewModel
                // Launched on the view model's scope, then the dialog state is cleared
                // immediately, as in kind 8.
                viewModel.viewModelScope.launch { viewModel.confirm(confirmation) }
                confirmationState.value = null
            }
            11 -> {
                val name = arg as String
                val onDone = second as () -> Unit
                val viewModel = first as RenameGroupViewModel
                // onDone runs right after launching, so the caller moves on before the rename
                // completes or fails.
                viewModel.scope.launch { viewModel.rename(name) }
                onDone()
            }
            12 -> {
                val scope = arg as LazyListScope
                val deviceItems = first as ImmutableList<*>
                val actions = second as DeviceListActions
                // Each device row receives the shared actions object, and the key function keeps
                // row identity stable across recomposition.
                scope.items(deviceItems, key = DeviceItemKey(11)) { item ->
                    DeviceItemRow(item, actions)
                }
            }
            13 -> {
                val onBroadcastingModeClick = first as (StreamBroadcastingMode) -> Unit
                val broadcastingMode = second as StreamBroadcastingMode
                // Ignores arg and always reports the mode captured when this action was built.
                onBroadcastingModeClick(broadcastingMode)
            }
            14 -> {
                val deviceId = arg as String
                val navController = first as NavHostController
                // Navigates first, then hands the device id to the activity view model; the route
                // itself carries no id.
                navController.navigate(Screen.SetupStandaloneDevice.route)
                (second as MainActivityViewModel).setupStandaloneDevice(deviceId)
            }
            15 -> {
                val requestBuilder = arg as RequestBuilder<Drawable>
                val isFailure = first as MutableState<Boolean>
                // Returns the builder from addListener so the image request can keep chaining; the
                // listener gets the failure flag and the second callback.
                return requestBuilder.addListener(ImageLoadListener(isFailure, second as () -> Unit))
            }
            16 -> {
                val scope = arg as DisposableEffectScope
                val backCallback = second as OnBackPressedCallback
                // A null dispatcher means no callback is added, but the dispose step still calls
                // remove on it.
                val dispatcher = first as OnBackPressedDispatcher?
                dispatcher?.addCallback(backCallback)
                return scope.onDispose { backCallback.remove() }
            }
            17 -> {
                val scope = arg as DisposableEffectScope
                val onEvent = second as (LifecycleOwner, Lifecycle.Event) -> Unit
                // The same observer instance is kept so removeObserver on dispose matches the one
                // that was added.
                val observer = LifecycleEventObserver { source, event -> onEvent(source, event) }
                val lifecycleOwner = first as LifecycleOwner
                lifecycleOwner.lifecycle.addObserver(observer)
                return scope.onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
            }
            18 -> {
                val onAction = first as (Any?, Any?) -> Any?
                val item = second as ItemUiState
                // Pairs the item's id with the call argument, letting one shared callback tell
                // rows apart.
                onAction(item.id, arg)
            }
            19 -> {
                val selectedId = arg as String
                val quietViewModel = first as QuietViewModel
                val navController = second as NavController
                // The selection reaches the view model before the screen pops back to its caller.
                quietViewModel.select(selectedId)
                navController.navigateUp()
            }
            20 -> {
                // Drags by the distance the animation moved since the previous frame
                val animatable = arg as Animatable<Float, AnimationVector1D>
                val previous = second as Ref.FloatRef
                // With previous at 10f and the animation at 25f, the drag is 15f and previous
                // becomes 25f, so each frame applies only new movement; if previous did not start
                // at the animation's start value, the first frame would jump by the gap.
                val delta = animatable.value - previous.element
                (first as DragScope).dragBy(delta)
                previous.element = animatable.value
            }
            21 -> {
                val scope = arg as DisposableEffectScope
                val consoleSharedViewModel = first as ConsoleSharedViewModel
                val listener = second as SelectConsoleViewModel
                // The listener stays in the shared list only while the effect is in composition.
                consoleSharedViewModel.listeners.add(listener)
                return scope.onDispose { consoleSharedViewModel.listeners.remove(listener) }
            }
            22 -> {
                val value = arg as Float
                val cardUiState = second as DeviceCardUiState
                // The callback is optional; the volume is rounded and capped at the card's max, so
                // 47.6 with max 40 sends 40 and 12.4 sends 12.
                val onVolumeChange = first as ((Any?, Int) -> Unit)?
                onVolumeChange?.invoke(cardUiState.id, min(cardUiState.volume.max, value.roundToInt()))
            }
            23 -> {
                val channel = arg as AudioChannel
                val showChannelsDialog = second as MutableState<Boolean>
                val viewModel = first as DeviceDetailViewModel
                // The device call runs in a coroutine while the local copy and UI state update at
                // once, so the screen shows the new channel before the call completes.
                viewModel.viewModelScope.launch { viewModel.setAudioChannel(channel) }
                val ampDevice = viewModel.ampDevice
                viewModel.ampDevice = ampDevice.copy(info = ampDevice.info.copy(audioChannel = channel))
                viewModel.updateUiState()
                val defaultUiState: DeviceDetailUiState = DeviceDetailDefaults.uiState
                // Closes the channel picker after the change is applied locally.
                showChannelsDialog.value = false
            }
            24 -> {
                val onSelect = first as (Any?) -> Any?
                onSelect((second as OptionItem).value)
            }
            25 -> {
                (first as ActionDispatcher).invoke(second as AudioChannel)
            }
            26 -> {
                val menuState = first as SupportMenuState
                val navController = second as NavHostController
                // The menu is dismissed before navigating to the problem report screen.
                menuState.onDismiss()
                navController.navigate(Screen.ReportProblem.route)
            }
            27 -> {
                val value = arg as Float
                val groupUiState = second as GroupUiState
                // Unlike kind 22, group volume is rounded but not capped: 47.6 sends 48.
                val onVolumeChange = first as ((Any?, Int) -> Unit)?
                onVolumeChange?.invoke(groupUiState.id, value.roundToInt())
            }
            else -> {
                // Opens the compliance page when the tapped offset carries a URL annotation
                val offset = arg as Int
                val annotatedString = first as AnnotatedString
                val context = second as Context
                // Only an annotation tagged URL covering the tapped offset triggers the launch;
                // its text is unused, since the address opened is fixed.
                if (annotatedString.getStringAnnotations("URL", offset, offset).firstOrNull() != null) {
                    val url = "https://www.vendor.example/compliance/"
                    val intent = CustomTabsIntent.Builder().build()
                    // A failing launch is caught and logged instead of being thrown to the caller.
                    runCatching { intent.launchUrl(context, Uri.parse(url)) }
                        .exceptionOrNull()
                        ?.let { error ->
                            Timber.tag("CustomTabLauncher").e(error, "Failed to launch URL: $url")
                        }
                }
            }
        }
        // Kinds 15, 16, 17 and 21 return their own result earlier; every other branch yields Unit.
        return Unit
    }
}
