/*
 * Builds the top header rows of a device detail screen in Compose. DeviceHeader reads one
 * DeviceHeaderInfoData and lays out, left to right, a device picture with an optional group tag on
 * top of it, then a column with the name, the IP address, the connection type and, for WiFi only,
 * a signal strength bar. IconTitleRow uses the same frame and playing background but shows a
 * caller-supplied icon with a plain title and subtitle. No state is held here: every row is
 * rebuilt from the parameters on recomposition, and user input goes back out only through the
 * onClick and action callbacks.
 */
package app.audio3

import com.ui.unifi.play.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.palette.ColorPalettes
import signal.SignalStrength
import com.ui.core.ui.theme.UiTheme as AppTheme
import app.theme.SignalColors
import visual.PlayingBackground
import app.ui.screens.DeviceBackgroundType as DeviceBackgroundStyle
import app.ui.screens.withDpLineHeight
import app.palette.color4
import app.palette.color5
import app.palette.color8
import com.bumptech.glide.d
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.viewmodel.data.device.DeviceHeaderInfoData

/**
 * Top row: device image of the device model with an optional group tag,
 * followed by the name, IP and connection type.
 */
@Composable
fun DeviceHeader(
    headerInfo: DeviceHeaderInfoData,
    onClick: (() -> Unit)? = null,
    action: (DeviceAction, DeviceHeaderInfoData) -> Unit
) {
    // The outer box is fixed at 80dp. Children are stacked in order, so the playing background
    // drawn first sits behind the content Row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
    ) {
        // The animated background is added only while a stream plays. Otherwise the header has no
        // backdrop of its own.
        if (headerInfo.streamPlaying) {
            PlayingBackground(
                modifier = Modifier
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        // The custom layout reports a height 4dp taller than the measured child
                        // and places the child 4dp lower. For example, at density 2 a child
                        // measured at 160 px reports 168 px and is drawn from y = 8 px.
                        layout(placeable.width, placeable.height + 4.dp.roundToPx()) {
                            placeable.placeRelative(0, 4.dp.roundToPx())
                        }
                    }
                    .fillMaxWidth()
                    .height(88.dp),
                type = DeviceBackgroundStyle.DEVICE_DETAIL_BACKGROUND,
                false
            )
        }

        Row(
            modifier = Modifier
                .padding(start = 8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The 128dp square holds the picture and the group tag together. TopCenter alignment
            // makes both measure their offsets from the top edge, and the tag is drawn over the
            // image because it comes later.
            Box(
                modifier = Modifier
                    .size(128.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                // The 20dp bottom padding is applied inside the fixed 100dp image size. It shrinks
                // the drawn picture rather than growing the slot, which leaves room for the tag
                // that GroupNameTag pads 52dp down from the top.
                val bubbleOffsetBottom = if (headerInfo.groupName != null) 20.dp else 0.dp

                Image(
                    painter = painterResource(id = d.devicePicture(headerInfo.model)),
                    contentDescription = "Device Image",
                    modifier = Modifier
                        .layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            // This shifts the image 10dp down inside its box, using the same
                            // pattern as the background: the reported height grows by the same
                            // amount as the offset.
                            layout(placeable.width, placeable.height + 10.dp.roundToPx()) {
                                placeable.placeRelative(0, 10.dp.roundToPx())
                            }
                        }
                        .size(100.dp)
                        .padding(bottom = bubbleOffsetBottom)
                )

                // The tag appears only for devices that belong to a group. A null groupName leaves
                // the image unpadded.
                headerInfo.groupName?.let { groupName ->
                    GroupNameTag(name = groupName)
                }
            }

            Column(verticalArrangement = Arrangement.Top) {
                Box(
                    modifier = Modifier
                        .height(24.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // While the name is still null, the localized please-wait text stands in
                        // for it, so the row never renders empty.
                        val nameStr = headerInfo.name ?: stringResource(id = R.string.please_wait)
                        // The name uses weight(1f, fill = false), so a long name shrinks and
                        // ellipsizes instead of pushing the edit button off the row. A short name
                        // keeps its natural width, so the button sits right after it.
                        Text(
                                text = nameStr,
                                modifier = Modifier
                                    .weight(1f, fill = false),
                                color = AppTheme.colors.text.primary,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTheme.typography.heading.medium,
                        )

                        // The edit button exists only when a click handler is passed. The default
                        // null makes the header read-only.
                        if (onClick != null) {
                            IconButton(
                                onClick = onClick,
                                content = { Icon(imageVector = Icons.Default.Edit, contentDescription = null) }
                            )
                        }
                    }
                }
                // The whole IP row, icon included, is left out while ip is null, so the rows below
                // move up.
                headerInfo.ip?.let { ip ->
                    Box(
                        modifier = Modifier
                            .height(20.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_device_network_ip_address_24),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(20.dp)
                                    .padding(3.dp),
                                tint = ColorPalettes.neutralPalette12.color8
                            )
                            Text(
                                text = ip,
                                color = ColorPalettes.neutralPalette12.color8,
                                modifier = Modifier.padding(horizontal = 2.dp),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTheme.typography.body.medium
                            )
                        }
                    }
                }

                if (headerInfo.connectionType != null) {
                    // This is an exact, case-sensitive match. Any other value gets the ethernet
                    // icon and the neutral tint, and is not clickable.
                    val isWifi = headerInfo.connectionType == "WiFi"
                    Box(
                        modifier = Modifier
                            .height(20.dp)
                            .clickable(enabled = isWifi, onClick = { action(DeviceAction.ACTION_OPEN_WIFI_SETTINGS, headerInfo) }),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            val icon = if (isWifi) R.drawable.ic_signal_wifi3_bar_24 else R.drawable.ic_settings_ethernet_24
                            // The same tint colours both the icon and the label below, so a WiFi
                            // row reads pink as a whole.
                            val tint = if (isWifi) ColorPalettes.pinkPalette.color5 else ColorPalettes.neutralPalette12.color8
                            Icon(painter = painterResource(id = icon), contentDescription = null, modifier = Modifier.size(20.dp).padding(3.dp), tint = tint)
                            // The label is exactly "Ethernet" for that type. Otherwise the linked
                            // SSID is shown, falling back to "WiFi". For example, "WiFi" with SSID
                            // "Home" shows "Home", and with a null SSID it shows "WiFi".
                            val text = if (headerInfo.connectionType == "Ethernet") "Ethernet" else headerInfo.linkedSSID ?: "WiFi"
                            Text(
                                text = text,
                                color = tint,
                                modifier = Modifier.padding(horizontal = 2.dp),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTheme.typography.body.medium
                            )
                        }
                    }
                    // return@Column leaves only the Column content lambda. Nothing follows this
                    // block in the Column, so the only thing skipped for non-WiFi links is the
                    // signal indicator.
                    if (!isWifi) return@Column
                    // A reading of NONE hides the bar entirely rather than showing an empty track.
                    if (headerInfo.signalStrength != SignalStrength.NONE) {
                        SignalStrengthIndicator(headerInfo.signalStrength)
                    }
                }
            }
        }
    }
}

/**
 * Alternative header row with an arbitrary icon slot next to a
 * title and a subtitle.
 */
@Composable
fun IconTitleRow(
    title: String,
    subtitle: String,
    icon: @Composable (Modifier) -> Unit,
    stream: Boolean,
    onClick: (() -> Unit)?
) {
    // This mirrors the DeviceHeader frame: a fixed 80dp height and the same 4dp-shifted
    // background, but it is driven by the stream flag instead of device data.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
    ) {
        if (stream) {
            PlayingBackground(
                modifier = Modifier
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        layout(placeable.width, placeable.height + 4.dp.roundToPx()) {
                            placeable.placeRelative(0, 4.dp.roundToPx())
                        }
                    }
                    .fillMaxWidth()
                    .height(88.dp),
                type = DeviceBackgroundStyle.DEVICE_DETAIL_BACKGROUND,
                false
            )
        }

        // It uses wider side padding and a 14dp gap than DeviceHeader, which sets the icon slot
        // further in from the edge.
        Row(
            modifier = Modifier
                .padding(start = 30.dp, end = 16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // The caller's icon composable receives a modifier that moves it 8dp down and sizes it
            // to 96dp. These take effect only if the caller applies that modifier to its content.
            icon(
                Modifier.layout { measurable, constraints ->
                                val placeable = measurable.measure(constraints)
                                layout(placeable.width, placeable.height + 8.dp.roundToPx()) {
                                    placeable.placeRelative(0, 8.dp.roundToPx())
                                }
                            }
                            .size(96.dp)
                            .graphicsLayer {
                                scaleX = 1f
                                scaleY = 1f
                            })
            Column(verticalArrangement = Arrangement.Top) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Pinning the title line height to 24dp keeps the text aligned with the 24dp
                    // MoreVert button beside it.
                    val style = AppTheme.typography.heading.medium.withDpLineHeight(24.dp)
                    Text(
                        text = title,
                        modifier = Modifier
                            .weight(1f, fill = false),
                        color = AppTheme.colors.text.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = style
                    )

                    // The overflow button is shown only when onClick is non-null, and it is sized
                    // to 24dp to fit the title line.
                    if (onClick != null) {
                        IconButton(
                            onClick = onClick,
                            modifier = Modifier.size(24.dp),
                            content = { Icon(imageVector = Icons.Default.MoreVert, contentDescription = null) }
                        )
                    }
                }
                // The subtitle is limited to one line at a 20dp line height. Long text ellipsizes
                // instead of wrapping below the 80dp frame.
                val subtextStyle = AppTheme.typography.body.medium.withDpLineHeight(20.dp)
                Text(
                            text = subtitle,
                            color = AppTheme.colors.text.secondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = subtextStyle
                        )
            }
        }
    }
}

// region Indicators

// region Signal strength bar

@Composable
fun SignalStrengthIndicator(signalStrength: SignalStrength?) {
    // The row lays out a short progress bar followed by a text label, both coloured from the same
    // SignalColors lookup so they always match.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The progress value is passed as a lambda, which lets the indicator read it when drawing
        // rather than as a recomposition input.
        LinearProgressIndicator(
            progress = { signalStrength.progress },
            modifier = Modifier
                .width(86.dp)
                .height(8.dp)
                .padding(end = 6.dp),
            color = SignalColors.colorFor(signalStrength),
            trackColor = ColorPalettes.neutralPalette12.color4,
            strokeCap = StrokeCap.Round
        )
        // POOR, GOOD and EXCELLENT map to the low, medium and high strings. NONE and a null
        // argument both fall to the else branch and get the no-signal text.
        val label = stringResource(
            id = when (signalStrength) {
                SignalStrength.POOR -> R.string.audio3_signal_low
                SignalStrength.GOOD -> R.string.audio3_signal_medium
                SignalStrength.EXCELLENT -> R.string.audio3_signal_high
                else -> R.string.audio3_signal_none
            }
        )
        Text(
            text = label,
            fontSize = 12.sp,
            lineHeight = 16.sp,
            color = SignalColors.colorFor(signalStrength)
        )
    }
}
// endregion Signal strength bar

// endregion Indicators

// region Group bubble

@Composable
fun GroupNameTag(name: String) {
    // The 52dp top padding places the tag low inside the 128dp image box. clip comes before
    // background so the white fill takes the 4dp rounded corners.
    Row(
        modifier = Modifier
            .padding(start = 8.dp, top = 52.dp, end = 8.dp)
            .height(20.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(Color.White),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_stack_16),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 4.dp, top = 2.dp, bottom = 2.dp)
                .size(20.dp),
            tint = ColorPalettes.neutralPalette12.color8
        )
        // UiTheme here is the same object imported under the AppTheme alias elsewhere in the file,
        // so the caption style comes from the same theme.
        val typography = UiTheme.typography
        Text(
            text = name,
            color = ColorPalettes.neutralPalette12.color8,
            modifier = Modifier.padding(horizontal = 4.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.caption
        )
    }
}

// endregion Group bubble
