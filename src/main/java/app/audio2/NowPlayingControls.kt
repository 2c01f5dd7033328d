/*
 * Renders a now-playing card whose buttons report taps through one callback. MusicControlPanel
 * logs the stream, wraps PlayCardContent in a full-width tagged card and hands it the
 * composition's Context and the onAudioControl callback. PlaybackControls builds a row from
 * ControlButton: optional previous, rewind, forward and next buttons around a play/pause button
 * that always shows. Each tap calls onAudioControl with a state object. Because that parameter is
 * typed Any, what arrives depends on which button was tapped.
 */
package app.audio2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import com.ui.unifi.play.utility.testTag
import ui.component.list.UiContentCard
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.R
import com.ui.unifi.play.utility.Tag
import logging.AppLogger

object NowPlayingControls {
    @Composable
    fun MusicControlPanel(
        modifier: Modifier = Modifier,
        audioStream: AudioStream,
        onAudioControl: (Any) -> Unit
    ) {
        // The Context is read from the composition here and passed down to PlayCardContent as an
        // ordinary argument.
        val context = LocalContext.current
        // This sits in the composable body, so it logs at info level, with the stream's toString,
        // each time this function recomposes.
        AppLogger.i("MusicControlPanel: musicInfo=$audioStream")
        // The caller's modifier is extended with full width and a Tag.Card test tag, so UI tests
        // can find this card.
        UiContentCard(
            modifier = modifier.fillMaxWidth().testTag(Tag.Card.custom("device_overview_music_control"))
        ) {
            Column { PlayCardContent(audioStream, context, onAudioControl) }
        }
    }

    /**
     * Each button is a 52 dp square tap target with the icon centred. iconSize only scales the
     * drawn icon, so the 52 dp play/pause icon fills its whole box.
     */
    @Composable
    fun ControlButton(
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes iconRes: Int,
        iconSize: Dp = 28.dp,
        tint: Color = if (enabled) {
            // The default tint follows enabled, which is declared before it. Passing tint
            // explicitly bypasses the disabled colour.
            UiTheme.colors.icon.primary
        } else {
            UiTheme.colors.icon.disabled
        },
        contentDescription: String,
        onClick: () -> Unit
    ) {
        // clickable gets the same enabled flag, so a disabled button keeps its place in the row
        // but never fires onClick.
        Box(
            modifier = modifier
                .size(52.dp)
                .clickable(
                    enabled = enabled,
                    onClick = onClick
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = contentDescription,
                modifier = Modifier.size(iconSize), // 图标尺寸
                tint = tint
            )
        }
    }

    /**
     * Each optional control appears only when its field is non-null, so the row holds one to five
     * buttons. Previous and next take enabled from their state, while rewind and forward keep the
     * default true. Play/pause shows the pause icon when play is ModeOn and the play icon
     * otherwise. Its tap sends the whole playbackControls object; every other button sends its own
     * state object.
     */
    @Composable
    fun PlaybackControls(
        modifier: Modifier = Modifier,
        playbackControls: PlaybackControls,
        onAudioControl: (Any) -> Unit
    ) {
        // Example: with only play and next non-null, the content is two 52 dp boxes plus one 32 dp
        // gap, 136 dp wide.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(32.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 上一曲按钮
            playbackControls.previous?.let { prevState ->
                ControlButton(
                    enabled = prevState.enabled,
                    iconRes = R.drawable.icon_stream_button_prev,
                    contentDescription = "Previous button",
                    onClick = { onAudioControl(prevState) }
                )
            }

            // 快退按钮（可选）
            playbackControls.rewind?.let { rewindState ->
                ControlButton(
                    iconRes = R.drawable.icon_stream_button_rewind,
                    contentDescription = "Rewind button",
                    onClick = { onAudioControl(rewindState) }
                )
            }

            // 播放/暂停（主按钮）
            ControlButton(
                iconRes = when (playbackControls.play) {
                    is ModeOn -> R.drawable.icon_stream_button_pause
                    else -> R.drawable.icon_stream_button_play
                },
                iconSize = 52.dp, // 更大尺寸
                contentDescription = "Play or pause button",
                onClick = { onAudioControl(playbackControls) }
            )

            // 快进按钮（可选）
            playbackControls.forward?.let { forwardState ->
                ControlButton(
                    iconRes = R.drawable.icon_stream_button_forward,
                    contentDescription = "Skip button",
                    onClick = { onAudioControl(forwardState) }
                )
            }

            // 下一曲按钮
            playbackControls.next?.let { nextState ->
                ControlButton(
                    enabled = nextState.enabled,
                    iconRes = R.drawable.icon_stream_button_next,
                    contentDescription = "Next button",
                    onClick = { onAudioControl(nextState) }
                )
            }
        }
    }
}
