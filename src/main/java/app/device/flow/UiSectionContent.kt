/*
 * Bundles many small Compose content blocks into one Function3 class. Each instance stores an
 * integer kind and two untyped captured values. invoke branches on kind, casts the captured values
 * to the types that branch needs, and emits the matching UI through the Composer passed as the
 * second argument. Most branches read change flags from the third argument and skip when nothing
 * changed, while the first argument is never read. Branches that wrap callbacks cache the wrapper
 * with rememberedValue and rebuild it only when the wrapped callback or item changes. The pairing
 * of kind with the types of primary and secondary is left to the caller, and a mismatch throws
 * ClassCastException when invoke runs, not at construction.
 */
package app.device.flow

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.material3.SliderColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import alarm.select.AlarmsUiState
import app.amp.AmpSelectionHandler
import app.audio.channel.AudioChannelActions
import app.audio2.AudioStream
import app.audio.stream.MusicControlPanel
import app.audio.sub.SubAudioActions
import app.brightness.HueSlider
import app.devices.actions.DeviceListActions
import app.devices.list.DeviceListUiState
import app.devices.list.DeviceRow
import app.devices.ui.CheckForUpdateScreenState
import app.devices.ui.PlaySettingsButtonContent
import app.discovery.DiscoveredState
import app.equalizer.ui.BiFunctionAdapter
import app.equalizer.ui.SliderColors2
import app.equalizer.ui.SliderStyle
import app.group.ui.ScreenLambda
import app.nav.graph.NavigationAction
import app.nav.graph.NavigationLambda
import app.palette.ColorPalettes
import app.player.ui.AudioChannelList
import app.player.ui.FirmwareUpdateAction
import app.player.ui.PhaseToggleList
import app.quiet.jobs.AudioStreamUiState
import app.quiet.jobs.BoundAction
import app.quiet.jobs.IconTextRow
import app.quiet.jobs.QuietAmpClickAction
import app.quiet.jobs.QuietUiState
import app.setup.ui.NavigateCallback
import app.theme.LocalUiColors
import app.theme.colors.UiColors
import app.ui.columns.UiColumnWithDividers
import app.ui.components.ThemedButton
import app.ui.components.UiButtonStyle
import app.ui.icons.ResourceIcon
import app.ui.items.UiItemClickHandler
import app.ui.items.UiItemColor
import app.ui.items.UiSettingsActionItem
import app.ui.settings.UiSettingsTextValue
import app.ui.menu.ToolbarMenuState
import app.ui.settings.CardModel
import app.ui.settings.NotificationItem
import app.ui.settings.SettingsSlider
import app.ui.settings.ToolbarActions
import app.ui.slider.SliderColorValues
import app.ui.slider.uiSlider
import app.ui.toolbar.ToolbarAction
import app.ui.widget.SettingsValueText
import app.volume.Device as Device2
import app.volume.GroupVolumeInfo
import app.volume.limits.DeviceVolumeHandler
import app.volume.ui.VolumeLevelSlider
import app.volume.ui.VolumeLimitSlider
import com.ui.unifi.play.ucore.data.AudioChannel
import com.ui.unifi.play.ucore.data.SubAudio
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData
import com.ui.unifi.play.volume.presentation.VolumeLimitsViewModel
import kotlinx.collections.immutable.ImmutableList

/**
 * Composable content lambdas of several screens; [kind] selects which one runs.
 */
class UiSectionContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke. Values 0 to 21 each have their own branch, and any other value
     * falls through to the last branch, which renders a label and a boolean value.
     */
    val kind: Int
    /**
     * Captured inputs whose types depend on kind, for example a VolumeLimitsViewModel and a State
     * for kind 0, or a SubAudio and SubAudioActions for kinds 11 and 12. They are cast on every
     * invoke, so a wrong type fails only during composition.
     */
    val primary: Any?
    val secondary: Any?

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        // No check ties kind to the captured types here, so any integer is accepted and an unknown
        // one reaches the fallback branch.
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Shortcut for the group volume branch: it fixes kind to 10, which reads primary as
     * GroupVolumeInfo and secondary as the volume change callback.
     */
    constructor(group: GroupVolumeInfo, options: Function2<*, *, *>) {
        kind = 10
        primary = group
        secondary = options
    }

    /**
     * p2 must be the Composer, and in branches that test skipping, p3 must be a Number holding the
     * change flags. p1 is not read by any branch, and every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Nothing changed since the last composition: skip.
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // State.value is read during composition, so a new device list in the state
                    // recomposes this block. The cast to ImmutableList<Device2> cannot check the
                    // element type at runtime.
                    val devices = (secondary as State<*>).value as ImmutableList<Device2>
                    val vm = primary as VolumeLimitsViewModel
                    // The bound reference vm::setVolumeLimit is passed as the callback, so every
                    // slider change is forwarded to the view model.
                    VolumeLimitsContent(devices, vm::setVolumeLimit, composer, 0)
                }
                return Unit
            }
            // Kind 1 has no skip test and never reads p3, so it re-emits all rows whenever it is
            // invoked.
            1 -> {
                val composer = p2 as Composer
                for (device in primary as ImmutableList<Device2>) {
                    val min = device.limit
                    // Devices with a null limit get no slider at all. For example, three devices
                    // with one null limit produce two sliders.
                    if (min != null) {
                        val contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp)
                        // The group wraps the conditional stringResource call, so the slot layout
                        // stays the same whether or not the fallback name is needed.
                        composer.startReplaceableGroup(1404225353)
                        var name = device.name
                        if (name == null) {
                            // Fallback label, used only when the device has no name of its own.
                            name = stringResource(2131886535, composer, 0)
                        }
                        composer.endReplaceableGroup()
                        // The leading content is a restartable lambda created per device,
                        // capturing that device.
                        val volumeContent = composableLambda(composer, 518178142, true, VolumeLimitLeading(device))
                        composer.startReplaceableGroup(1483209046)
                        val setVolumeLimit = secondary as Function3<String, Int, Boolean, Unit>
                        // The two checks are joined with the non-short-circuit or rather than ||,
                        // so both changed calls run and store their keys every time. This keeps
                        // the slot positions aligned even when the first key already reports a
                        // change.
                        val invalid = composer.changed(setVolumeLimit) or composer.changed(device)
                        var remembered = composer.rememberedValue()
                        // The callback is rebuilt when setVolumeLimit or the device changed, or on
                        // the first composition when nothing is stored yet. Otherwise the stored
                        // instance is reused, which keeps the slider's callback identity stable
                        // across recompositions.
                        if (invalid || remembered === Composer.Empty) {
                            remembered = VolumeLimitCallbacks(0, setVolumeLimit, device)
                            composer.updateRememberedValue(remembered)
                        }
                        val onVolumeChange = remembered as Function2<*, *, *>
                        composer.endReplaceableGroup()
                        VolumeLimitSlider(null, volumeContent, name, contentPadding, min, onVolumeChange, composer, 48, 1)
                    }
                }
                return Unit
            }
            // Kinds 2 and 20 both draw a slider thumb from a MutableInteractionSource in primary.
            // They differ only in the colors type read from secondary and in the function that
            // draws the thumb.
            2 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val colors = secondary as SliderColors2
                    SliderStyle.Thumb(primary as MutableInteractionSource, null, colors, false, 0L, composer, 196608)
                }
                return Unit
            }
            3 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val stringRes = stringResource(2131886532, composer, 0)
                    val device = primary as Device2
                    composer.startReplaceableGroup(-2008981167)
                    val handler = secondary as DeviceVolumeHandler
                    // Only the handler is a key, because the adapter wraps the handler alone.
                    // device.volume is passed straight to the slider, so a volume change does not
                    // rebuild the callback.
                    val changed = composer.changed(handler)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        remembered = BiFunctionAdapter(handler, 2)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as Function2<*, *, *>
                    composer.endReplaceableGroup()
                    VolumeLevelSlider(null, stringRes, device.volume, null, onValueChange, composer, 0, 9)
                }
                return Unit
            }
            4 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike kind 1, the handler is passed straight through without remember. A
                    // null limit is passed on as it is instead of hiding the slider.
                    VolumeLimitSlider(
                        null, null, null, null, (primary as Device2).limit, secondary as DeviceVolumeHandler,
                        composer, 0, 15
                    )
                }
                return Unit
            }
            5 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val handler = primary as ToolbarActions
                    val group = secondary as ToolbarMenuState
                    // The toolbar content is a restartable lambda that captures both the toolbar
                    // actions and the menu state.
                    ToolbarAction(
                        null, false, null, null, null,
                        composableLambda(composer, -1582865663, true, ScreenLambda(0, handler, group)),
                        composer, 196608, 31
                    )
                }
                return Unit
            }
            6 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val state = primary as QuietUiState
                    val ampDevice = state.ampDevice
                    // A missing amp device and a device with a null name both yield null here, and
                    // both lead to the action row below.
                    val deviceName = if (ampDevice != null) {
                        ampDevice.name
                    } else {
                        null
                    }
                    val handler = secondary as AmpSelectionHandler
                    // For example, a name such as "Living room" shows the text value row, while
                    // null or "" shows the action row. Each side has its own group key, so
                    // switching between them replaces the group instead of reusing slots laid out
                    // for the other side.
                    if (deviceName != null && deviceName.length != 0) {
                        composer.startReplaceableGroup(-707440294)
                        val deviceLabel = stringResource(2131886145, composer, 0)
                        val selectedAmp = state.ampDevice
                        // The name is read again from state rather than reusing deviceName. The
                        // click action receives the integer 1 here and 0 in the other branch; both
                        // wrap the same handler and state.
                        UiSettingsTextValue(
                            null, null, deviceLabel, null, selectedAmp?.name, null, null, false, null, null,
                            QuietAmpClickAction(handler, state, 1), null, 0.0f, null, composer, 0, 0, 15339
                        )
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-707850765)
                        val deviceNameText = stringResource(2131886145, composer, 0)
                        val actionText = stringResource(2131887045, composer, 0)
                        // The action text color comes from the LocalUiColors composition local, so
                        // the row follows whichever UiColors is provided above it.
                        val themeColors = composer.consume(LocalUiColors) as UiColors
                        UiSettingsActionItem(
                            null, deviceNameText, null, actionText, themeColors.scheme().text.tertiary, 0, null, null,
                            null, false, null, null, null, QuietAmpClickAction(handler, state, 0), composer, 0, 0, 8165
                        )
                        composer.endReplaceableGroup()
                    }
                }
                return Unit
            }
            7 -> {
                val composer = p2 as Composer
                // Kind 7 has no skip test and renders one row per entry in list order, walking by
                // index over the size read once.
                val quietUiStates = (primary as AudioStreamUiState).quiets
                val size = quietUiStates.size
                for (i in 0 until size) {
                    // Each element is cast to QuietUiState, and an element of any other type
                    // throws ClassCastException.
                    val quietState = quietUiStates[i] as QuietUiState
                    val onClick = secondary as Function1<*, *>
                    // A new BoundAction is created on every composition rather than remembered. It
                    // binds this row's state to the shared click callback in secondary.
                    IconTextRow(quietState, BoundAction(1, onClick, quietState), composer, 8)
                }
                return Unit
            }
            8 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (!(primary as AudioStreamUiState).quiets.isEmpty()) {
                    // This button appears only when at least one quiet entry exists; an empty list
                    // emits nothing for this block.
                    val buttonText = stringResource(2131886113, composer, 0)
                    ThemedButton(null, UiButtonStyle.DEFAULT, buttonText, false, secondary as NavigationAction, composer, 48, 9)
                }
                return Unit
            }
            9 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val audioChannel = primary as AudioChannel
                    val actionHandler = secondary as AudioChannelActions
                    // The divider column gets the channel list as a restartable lambda that
                    // captures the channel and its action handler.
                    UiColumnWithDividers(
                        null, null,
                        composableLambda(composer, -91413764, true, AudioChannelList(audioChannel, actionHandler)),
                        composer, 384, 3
                    )
                }
                return Unit
            }
            10 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val stringRes = stringResource(2131886661, composer, 0)
                    // The volume is read from the group on each composition and passed directly.
                    // Only the callback wrapper is remembered.
                    val volume = (primary as GroupVolumeInfo).volume
                    composer.startReplaceableGroup(-740913382)
                    val options = secondary as Function2<*, *, *>
                    val changed = composer.changed(options)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        // Single-argument adapter, unlike kinds 3 and 12, which also pass an
                        // integer to BiFunctionAdapter.
                        remembered = BiFunctionAdapter(options)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as Function2<*, *, *>
                    composer.endReplaceableGroup()
                    VolumeLevelSlider(null, stringRes, volume, null, onValueChange, composer, 0, 9)
                }
                return Unit
            }
            11 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val crossoverLabel = stringResource(2131886440, composer, 0)
                    val crossoverValue = (primary as SubAudio).crossover
                    // The crossover slider gets the fixed range 45f..200f. crossoverValue is
                    // passed separately and is not clamped in this code.
                    val range = 45.0f..200.0f
                    SettingsSlider(
                        null, null, null, crossoverLabel, null, null, false, crossoverValue, 30, NavigationLambda(24),
                        range, secondary as SubAudioActions, composer, 905969664, 0, 119
                    )
                }
                return Unit
            }
            12 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val levelLabel = stringResource(2131886442, composer, 0)
                    val levelValue = (primary as SubAudio).level
                    val sliderTrackSymbol: Int? = 2131231513
                    val sliderThumbSymbol: Int? = 2131231512
                    composer.startReplaceableGroup(1518552496)
                    val crossfadeParams = secondary as SubAudioActions
                    // The remembered adapter is keyed only on the actions object. levelValue is
                    // passed straight to the slider on each composition.
                    val changed = composer.changed(crossfadeParams)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        remembered = BiFunctionAdapter(crossfadeParams, 5)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as Function2<*, *, *>
                    composer.endReplaceableGroup()
                    // activeColor is a var because the tick branch below may replace it. It then
                    // serves as the active tick color and as the source of
                    // disabledActiveTickColor.
                    var activeColor = ColorPalettes.pinkPalette.color5
                    val neutralPalette = ColorPalettes.neutralPalette12
                    val neutralInactiveColor = neutralPalette.color2
                    val neutralBackgroundColor = neutralPalette.color3
                    // Slider colors with defaults; 0x310 marks which colors were passed explicitly.
                    composer.startReplaceableGroup(175588837)
                    // Worked trace: 0x310 has only the bits 0x10, 0x100 and 0x200 set. Each test
                    // against 1, 2, 4, 8, 0x20, 0x40 and 0x80 is therefore false, and every color
                    // here takes its palette value; the thumb, for example, gets
                    // pinkPalette.color5.
                    val thumbColor = if ((0x310 and 1) != 0) {
                        MaterialTheme.getColors(composer, MaterialTheme.`$stable`).primary
                    } else {
                        activeColor
                    }
                    val disabledThumbColor = if ((0x310 and 2) != 0) {
                        val theme = MaterialTheme
                        val stable = MaterialTheme.`$stable`
                        theme.getColors(composer, stable).onSurface
                            .copy(alpha = ContentAlpha.getDisabled(composer, ContentAlpha.`$stable`))
                            .compositeOver(theme.getColors(composer, stable).surface)
                    } else {
                        neutralInactiveColor
                    }
                    val activeTrackColor = if ((0x310 and 4) != 0) {
                        MaterialTheme.getColors(composer, MaterialTheme.`$stable`).primary
                    } else {
                        activeColor
                    }
                    val inactiveTrackColor = if ((0x310 and 8) != 0) {
                        activeTrackColor.copy(alpha = 0.24f)
                    } else {
                        neutralBackgroundColor
                    }
                    // This is the one color with no bit test: it is always the theme's onSurface
                    // at alpha 0.32, whatever the palette values are.
                    val disabledActiveTrackColor =
                        MaterialTheme.getColors(composer, MaterialTheme.`$stable`).onSurface.copy(alpha = 0.32f)
                    val disabledInactiveTrackColor = if ((0x310 and 0x20) != 0) {
                        disabledActiveTrackColor.copy(alpha = 0.12f)
                    } else {
                        neutralInactiveColor
                    }
                    if ((0x310 and 0x40) != 0) {
                        // With bit 0x40 clear in 0x310, activeColor keeps the pink palette value,
                        // and that value is also used for the active ticks.
                        activeColor = contentColorFor(activeTrackColor, composer, 0).copy(alpha = 0.54f)
                    }
                    val inactiveTickColor = if ((0x310 and 0x80) != 0) {
                        activeTrackColor.copy(alpha = 0.54f)
                    } else {
                        neutralBackgroundColor
                    }
                    // Color.copy(alpha) replaces the alpha instead of scaling it, so both disabled
                    // tick colors end at alpha 0.12 whatever the alpha of their source.
                    val disabledActiveTickColor = activeColor.copy(alpha = 0.12f)
                    val disabledInactiveTickColor = disabledInactiveTrackColor.copy(alpha = 0.12f)
                    val sliderColors = SliderColorValues(
                        thumbColor,
                        disabledThumbColor,
                        activeTrackColor,
                        inactiveTrackColor,
                        disabledActiveTrackColor,
                        disabledInactiveTrackColor,
                        activeColor,
                        inactiveTickColor,
                        disabledActiveTickColor,
                        disabledInactiveTickColor
                    )
                    composer.endReplaceableGroup()
                    // The level slider spans the integer range -10 to 10 and uses the remembered
                    // adapter and the colors built above.
                    uiSlider(
                        null, levelLabel, null, levelValue, -10, 10, null, null, sliderTrackSymbol, sliderThumbSymbol,
                        false, onValueChange, sliderColors, composer, 221184, 0, 1221
                    )
                }
                return Unit
            }
            13 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val subAudio = primary as SubAudio
                    val invoker = secondary as CardModel
                    // Same divider column layout as kind 9, filled here with a lambda that
                    // captures the sub audio settings and the CardModel.
                    UiColumnWithDividers(
                        null, null,
                        composableLambda(composer, 1425372991, true, PhaseToggleList(subAudio, invoker)),
                        composer, 384, 3
                    )
                }
                return Unit
            }
            14 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One DeviceRow per device in list order. Each row's action binds the shared
                    // DeviceListActions to that item and is created anew on every composition.
                    for (deviceItem in (primary as DeviceListUiState).devices as Iterable<StateDeviceItemData>) {
                        val actions = secondary as DeviceListActions
                        DeviceRow(null, deviceItem, BoundAction(4, actions, deviceItem), composer, 64)
                    }
                }
                return Unit
            }
            15 -> {
                val composer = p2 as Composer
                // Kind 15 has no skip test and ignores p3, so the panel is emitted on every invoke
                // with the stream and the callback passed through.
                MusicControlPanel(null, primary as AudioStream, secondary as Function1<*, *>, composer, 0)
                return Unit
            }
            16 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Two rows with the same layout that differ in icon, text and callback.
                    // primary handles clicks on the first row and secondary on the second.
                    NotificationItem(
                        null, ResourceIcon(2131231488, null), null, stringResource(2131886273, composer, 0), null,
                        null, null, null, false, null, null, primary as NavigateCallback, null, null, 0.0f, null,
                        composer, 0, 0, 63477
                    )
                    NotificationItem(
                        null, ResourceIcon(2131231499, null), null, stringResource(2131886846, composer, 0), null,
                        null, null, null, false, null, null, secondary as Function0<*>, null, null, 0.0f, null,
                        composer, 0, 0, 63477
                    )
                }
                return Unit
            }
            17 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = stringResource(2131886724, composer, 0)
                    val style = UiButtonStyle.DEFAULT
                    val state = secondary as MutableState<String>
                    // Reading state.value here subscribes this block to the text, so editing it
                    // recomposes the button. For example, "" disables the button and "a" enables
                    // it.
                    val enabled = state.value.length > 0
                    composer.startReplaceableGroup(-246421721)
                    val onConfirm = primary as Function1<*, *>
                    val changed = composer.changed(onConfirm)
                    var remembered = composer.rememberedValue()
                    // Keyed only on onConfirm, because the MutableState holder is captured rather
                    // than its current text. A text change therefore needs no new action.
                    if (changed || remembered === Composer.Empty) {
                        remembered = BoundAction(10, onConfirm, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val action = remembered as Function0<*>
                    composer.endReplaceableGroup()
                    ThemedButton(null, style, label, enabled, action, composer, 48, 1)
                }
                return Unit
            }
            18 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val state = primary as DiscoveredState
                    // The text resource depends on isNewDevice, the item is styled BLUE, and
                    // clicks go to the handler in secondary.
                    NotificationItem(
                        null, null, null,
                        stringResource(if (state.isNewDevice) 2131886369 else 2131886368, composer, 0), null, null,
                        null, UiItemColor.BLUE, false, null, null, secondary as UiItemClickHandler, null, null, 0.0f,
                        null, composer, 14155776, 0, 63287
                    )
                }
                return Unit
            }
            19 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The item is enabled only while no check is running, and the same flag is
                    // passed to the button content lambda so both reflect the same state.
                    val isChecking = (primary as CheckForUpdateScreenState).isChecking
                    val description = stringResource(2131886221, composer, 0)
                    val color = UiItemColor.BLUE
                    NotificationItem(
                        null, null,
                        composableLambda(composer, 1965451698, true, PlaySettingsButtonContent(isChecking)),
                        description, null, null, null, color, !isChecking, null, null,
                        secondary as FirmwareUpdateAction, null, null, 0.0f, null, composer, 14156160, 0, 63027
                    )
                }
                return Unit
            }
            20 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val colors = secondary as SliderColors
                    // This branch uses Material 3 SliderColors, where kind 2 uses SliderColors2;
                    // the interaction source comes from primary in both.
                    HueSlider.drawThumb(primary as MutableInteractionSource, null, colors, false, 0L, composer, 262150)
                }
                return Unit
            }
            21 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (!(primary as AlarmsUiState).alarms.isEmpty()) {
                    // Shown only when the alarm list is non-empty, using the same string resource
                    // as the button in kind 8.
                    val addLabel = stringResource(2131886113, composer, 0)
                    ThemedButton(null, UiButtonStyle.DEFAULT, addLabel, false, secondary as NavigateCallback, composer, 48, 9)
                }
                return Unit
            }
            else -> {
                // Fallback for every kind not matched above, including negative values and
                // anything above 21.
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val labelState = primary as MutableState<String>
                    val valueState = secondary as MutableState<Boolean>
                    // Both states are read during composition, so changing either the label or the
                    // boolean recomposes this text.
                    SettingsValueText(null, AnnotatedString(labelState.value), valueState.value, composer, 0)
                }
                return Unit
            }
        }
    }
}
