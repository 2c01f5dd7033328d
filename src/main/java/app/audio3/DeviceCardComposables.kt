/*
 * Draws one device card in Compose: a cover or model image, the title with an update badge, a
 * status line, and either a single action button or a volume slider, with a coloured status dot
 * overlaid in the corner. DeviceCardItem wraps the card in a base card and makes it clickable,
 * then passes every callback unchanged to DeviceCardContent. DeviceCardContent routes each action
 * to one callback, picked by a fixed priority over the fields of DeviceCardUiState. DeviceCard,
 * StatusIndicator and ActionButton are small pieces the content composes.
 */
package app.audio3

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ui.unifi.play.R
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import com.ui.unifi.play.viewmodel.data.device.DeviceCardUiState
import com.ui.unifi.play.viewmodel.data.device.getDescription
import com.ui.unifi.play.viewmodel.data.device.getIconRes
import com.ui.unifi.play.viewmodel.data.device.getIndicatorColor
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import app.ui.screens.DeviceBackgroundType as DeviceBackgroundStyle
import app.ui.screens.withDpLineHeight
import app.ui.screens.ThemeButtons.getButtonColors
import app.ui.card.CardLambda
import com.ui.core.ui.theme.UiTheme as AppTheme
import content.description.TintedResIcon
import ui.icons.IconSet
import model.DeviceModel
import ui.component.list.UiContentCard as BaseCard
import visual.PlayingBackground
import app.volume.Device as DeviceVolume
import kotlin.math.min
import kotlin.math.roundToInt

// Device card composables

// Sample device card state
private val previewDeviceCardState = DeviceCardUiState(
    "eyJhbGciOiJIUzI1NiIsInR5c",
    "Demo Speaker",
    DeviceModel.UPL_AMP_B,
    deviceStateType = DeviceStateType.DEVICE_STATE_TYPE_ONLINE,
    volume = DeviceVolume(DeviceModel.UPL_AMP_B, "00:00:5E:00:53:01", "Title", null, 92, 25, true),
)

/**
 * Shows the state icon next to a one-line description. The opt-in is required because basicMarquee
 * is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DeviceCard(
    modifier: Modifier,
    state: DeviceCardUiState,
) {
    // getDescription needs a Context, and LocalContext can only be read during composition, so it
    // is captured here.
    val context = LocalContext.current
    Row (
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        Icon(
            painter = painterResource(state.getIconRes()),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AppTheme.colors.icon.secondary
        )
        // basicMarquee scrolls the description sideways when it is wider than the row, instead of
        // cutting it off. It is centred vertically against the 20dp icon.
        Text(
            text = state.getDescription(context),
            modifier = Modifier.basicMarquee().align(Alignment.CenterVertically),
            color = AppTheme.colors.text.tertiary,
            style = AppTheme.typography.body.small
        )
    }
}

/**
 * Puts the content inside BaseCard and passes every callback through as given. The only thing it
 * adds is the clickable modifier, so a tap anywhere on the content that a nested button or slider
 * does not consume fires onClick.
 */
@Composable
fun DeviceCardItem(
    modifier: Modifier,
    uiState: DeviceCardUiState,
    onClick: () -> Unit,
    uiCallbacks: (String, Int) -> Unit,
    clickAction: (Any) -> Any,
    slotOne: (Any) -> Any,
    slotTwo: (Any) -> Any,
    slotThree: (Any) -> Any,
    slotFour: (Any) -> Any,
    scope: () -> Unit
) {
    BaseCard(modifier = modifier) {
        DeviceCardContent(
            modifier = Modifier.clickable(onClick = onClick),
            state = uiState,
            uiCallbacks = uiCallbacks,
            clickAction = clickAction,
            slotOne = slotOne,
            slotTwo = slotTwo,
            slotThree = slotThree,
            slotFour = slotFour,
            scope = scope
        )
    }
}

/**
 * Lays out the image area, title row, status line and action area in a Column. StatusIndicator is
 * drawn last so it sits over the Column's top-end corner.
 */
@Composable
fun DeviceCardContent(
    modifier: Modifier,
    state: DeviceCardUiState,
    uiCallbacks: (String, Int) -> Unit,
    clickAction: (Any) -> Any,
    slotOne: (Any) -> Any,
    slotTwo: (Any) -> Any,
    slotThree: (Any) -> Any,
    slotFour: (Any) -> Any,
    scope: () -> Unit
) {
    // An outer Box lets StatusIndicator use align(TopEnd) and overlap the Column.
    Box(
        modifier = modifier
    ) {

        Column {
            Box(
                modifier = Modifier.padding(top = 12.dp, bottom = 4.dp).fillMaxWidth()
            ) {
                // The stream cover is shown only for controllable devices; otherwise the model image
                val streamContent = state.audioStream?.takeIf {
                    // The takeIf ignores the stream itself and only checks the device state. A
                    // stream on a non-controllable device therefore becomes null. Because let
                    // returns the Unit result of the Box, streamContent is non-null exactly when a
                    // cover was drawn.
                    state.deviceStateType.isControllable()
                }?.let { play ->
                    if (play.isStreamPlaying) {
                        // This is composed before the cover, so it sits behind it, faint at alpha
                        // 0.1. It appears only while the stream is playing and has the same 100dp
                        // height as the cover.
                        PlayingBackground(
                            Modifier.alpha(0.1f).fillMaxWidth().height(100.dp).align(Alignment.Center),
                            DeviceBackgroundStyle.DEVICE_CARD_BACKGROUND,
                            false
                        )
                    }

                    // The cover is inset 12dp from the start. The group-play badge is composed
                    // after the cover, so it is stacked on top of its top-left corner.
                    Box(
                        modifier = Modifier.padding(start = 12.dp)
                    ) {
                        app.ui.screens.RoundedImage(
                            modifier = Modifier.size(100.dp),
                            imageUrl = play.coverUrl,
                            imageUrlSignature = play.coverUrlSignature
                        )
                        if (play.isGroupPlay) {
                            app.factory.CommonIconContent(
                                TintedResIcon(R.drawable.ic_group_play),
                                modifier = Modifier.padding(start = 4.dp, top = 2.dp),
                                tint = Color.White.copy(alpha = 0.8f)
                            )
                        }
                    }
                }
                // The model picture takes the cover's place at the same 100dp size, so the card
                // keeps the same height whether or not a stream is shown.
                if (streamContent == null) {
                    Image(
                        painter = painterResource(com.bumptech.glide.d.devicePicture(state.model)),
                        contentDescription = null,
                        modifier = Modifier.size(100.dp).align(Alignment.TopCenter)
                    )
                }
            }

            // One line with an ellipsis keeps long titles from pushing the update badge off the
            // row.
            Row (
                modifier = Modifier.padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = state.title,
                    color = AppTheme.colors.text.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.body.large.withDpLineHeight(24.dp)
                )

                if (state.updateAvailable) {
                    app.factory.CommonIconContent(
                        IconSet.arrowDownPrimary,
                        modifier = Modifier.size(20.dp),
                        tint = AppTheme.colors.accents.brand.strong
                    )
                }
            }

            // The status line is inset 10dp, slightly less than the title's 12dp, so the 20dp icon
            // lines up visually with the text above.
            DeviceCard(Modifier.padding(horizontal = 10.dp), state)

            Spacer(Modifier.height(6.dp))

            // The when takes the first matching branch, so the order sets the priority. For
            // example, a new device that also has an alarm shows Complete setup, not the dismiss
            // button. The setup and network branches both call scope without arguments.
            Box(modifier = Modifier.padding(horizontal = 8.dp)) {
                when {
                    state.isNewDevice() -> ActionButton(
                        null,
                        stringResource(R.string.complete_setup),
                        scope
                    )
                    state.needToUpdateNetwork -> ActionButton(
                        null,
                        stringResource(R.string.complete_network_change),
                        scope
                    )
                    // The id is sent to slotOne so the caller knows which device should stop
                    // locating.
                    state.deviceStateType.isLocating() -> ActionButton(
                        null,
                        stringResource(R.string.stop_and_exit_find_device),
                        { slotOne(state.id) }
                    )
                    // While updating, a countdown replaces any button. A null updateTimestamp
                    // falls back to 0L.
                    state.deviceStateType == DeviceStateType.DEVICE_STATE_TYPE_UPDATING -> {
                        app.ui.card.ResendCountdown(
                            CardLambda.CARD,
                            state.updateTimestamp ?: 0L,
                        )
                    }
                    // Unlike the other slots, slotTwo receives the alarm value rather than the
                    // device id. state.alarm is read again when the button is clicked.
                    state.alarm != null -> ActionButton(
                        null,
                        stringResource(R.string.button_dismiss_alert),
                        { slotTwo(state.alarm!!) }
                    )
                    // Wind-down is checked before quiet hours, so a device in both states only
                    // offers the wind-down exit.
                    state.windDown -> ActionButton(
                        null,
                        stringResource(R.string.exit_winddown),
                        { slotFour(state.id) }
                    )
                    state.activeQuietHour != null -> ActionButton(
                        null,
                        stringResource(R.string.button_disable_temp_quiet_hours),
                        { slotThree(state.id) }
                    )
                    else -> {
                        // The slider is reached only when no pending action applies. Both
                        // callbacks carry tag 22, but the final value goes through uiCallbacks and
                        // live changes go through clickAction.
                        // Dragging sends each rounded value, capped at the limit (ActionDispatcher
                        // kind 22), and the release sends the final one (ActionCallbackLambda kind 22).
                        val dragged = remember(state.volume.value) { mutableFloatStateOf(state.volume.value.toFloat()) }
                        // dragged is remembered with state.volume.value as its key, so a new value
                        // from state resets the thumb, while between updates the thumb follows the
                        // finger. Each change is rounded and capped at the limit, or at 100 when
                        // the limit is null. For example, with limit 25, dragging to 60.4 rounds
                        // to 60 and sends min(25, 60) = 25 through uiCallbacks, while the thumb
                        // still shows 60.4. On release, only the id goes to clickAction.
                        app.ui.compose.VolumeSliderBar.show(
                            volume = dragged.floatValue,
                            modifier = Modifier.fillMaxWidth().height(24.dp),
                            enabled = state.volume.enabled,
                            onVolumeChange = { value ->
                                dragged.floatValue = value
                                uiCallbacks(state.id, min(state.volume.limit ?: 100, value.roundToInt()))
                            },
                            onDragFinished = { clickAction(state.id) }
                        )
                    }
                }
            }
        }

        // The dot is 8dp, placed 6dp in from the card's top-end corner, and drawn above the
        // Column.
        StatusIndicator(
            modifier = Modifier.padding(6.dp).size(8.dp).align(Alignment.TopEnd),
            state = state
        )
    }
}

/**
 * Colours the dot from getIndicatorColor. It pulses only when deviceStateType is exactly
 * DEVICE_STATE_TYPE_LOCATING.
 */
@Composable
fun StatusIndicator(
    modifier: Modifier,
    state: DeviceCardUiState
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        PulsingCircle(
            state.getIndicatorColor(),
            8.dp,
            pulsing =
            state.deviceStateType == DeviceStateType.DEVICE_STATE_TYPE_LOCATING
        )
    }
}



/**
 * Full width at a fixed 24dp height with no content padding, so the label fits inside that short
 * height with a 4dp corner radius.
 */
@Composable
fun ActionButton(
    modifier: Modifier?,
    text: String,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(24.dp),
        shape = RoundedCornerShape(4.dp),
        colors = getButtonColors(),
        contentPadding = PaddingValues(0.dp)
    ) {
       // The label uses the button's default text style and colours from getButtonColors.
       Text(text = text)
    }
}
