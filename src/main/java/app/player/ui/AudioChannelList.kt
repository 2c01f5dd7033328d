/*
 * Renders one selectable settings row per AudioChannel, in the enum's declaration order, and marks
 * the row equal to selectedChannel as selected. Instances act as column-scoped composable content.
 * Each row's click goes through an ActionDispatcher built from onSelect and that row's own
 * channel.
 */
package app.player.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.audio.ActionDispatcher
import app.ui.columns.UiColumnWithDividersScope as ColumnScope2
import app.ui.screens.SliderSettings
import com.ui.unifi.play.ucore.data.AudioChannel
import kotlin.jvm.functions.Function3

class AudioChannelList(
    private val selectedChannel: AudioChannel,
    private val onSelect: ActionDispatcher,
) : Function3<ColumnScope2?, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        columnScope2: ColumnScope2?,
        composer: Composer?,
        changed: Int,
    ) {
        for (channel in AudioChannel.entries) {
            val modifier =
                Modifier.background(color = Color.Companion.White)
            val stringResource = stringResource(channel.textRes)
            val selected = selectedChannel == channel
            SliderSettings(
                modifier = modifier,
                title = stringResource,
                isSelected = selected,
                onClick = remember(onSelect, channel) { ActionDispatcher(25, onSelect, channel) },
            )
        }
    }
}
