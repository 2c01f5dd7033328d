/*
 * Lays out one button per audio source in a full-width row, splitting the width evenly. A source's
 * enabled state comes from the broadcasting mode, and its selected state from both being enabled
 * and matching selectedSource. Taps on an enabled source report that source, and taps on a
 * disabled one go to a separate handler.
 */
package app.audio3

import com.ui.unifi.play.R
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ui.unifi.play.ucore.data.AudioSource
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import app.audio4.ItemList
import content.description.ResStringWithParams as ResString
import content.description.TintedResIcon

@Composable
fun BoxWithConstraintsScope.AudioSourceRowContent(
    sources: ItemList<AudioSource>,
    broadcastingMode: StreamBroadcastingMode,
    selectedSource: AudioSource,
    onSourceClick: (value: AudioSource) -> Unit,
    onClick: () -> Unit,
) {
    // Reserves 12.dp for each gap between neighbours and divides the rest evenly among the
    // buttons. For example, with a 360.dp max width and three sources, (360 − 24) / 3 = 112.dp per
    // button.
    val itemWidth = (maxWidth - 12.dp * (sources.size - 1)) / sources.size
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        sources.forEach { source ->
            val enabled = when (source) {
                AudioSource.STREAMING -> broadcastingMode != StreamBroadcastingMode.OFF
                AudioSource.SPEAKERS -> true
                AudioSource.LINEIN -> true
            }
            // A disabled source is never drawn as selected, even when it is the current selection.
            val selected = enabled && source == selectedSource
            FeaturedActionColumnButton(
                modifier = Modifier
                    .heightIn(min = 64.dp)
                    .width(itemWidth),
                icon = when (source) {
                    AudioSource.STREAMING -> TintedResIcon(R.drawable.ic_streaming, null, null)
                    AudioSource.SPEAKERS -> TintedResIcon(R.drawable.ic_speaker, null, null)
                    AudioSource.LINEIN -> TintedResIcon(R.drawable.ic_speaker_line_in, null, null)
                },
                label = ResString(source.textRes),
                enabled = enabled,
                selected = selected,
                onClick = remember(onSourceClick, source) { { onSourceClick(source) } },
                onDisabledClick = onClick
            )
        }
    }
}
