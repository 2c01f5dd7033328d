/*
 * Draws the audio channel screen as one padded column: a title bar whose back button calls
 * onBackClick, then a full-width card whose body is UiSectionContent given the channel and
 * dispatcher.
 */
package app.player.ui

import com.ui.unifi.play.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.audio.ActionDispatcher
import app.device.flow.UiSectionContent
import com.ui.core.ui.theme.UiTheme as AppTheme
import ui.component.list.UiContentCard
import com.ui.unifi.play.ucore.data.AudioChannel

@Composable
internal fun AudioChannelContent(
    onBackClick: () -> Unit,
    channel: AudioChannel,
    viewModel: ActionDispatcher
) {
    // The 16 dp horizontal padding applies to both the title bar and the card, since both sit
    // inside this column.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleBar(
            title = stringResource(R.string.back_title_audio_channel),
            backgroundColor = AppTheme.colors.titleBarBackground,
            onBackClick = onBackClick
        )

        // The channel and viewModel pass through unchanged; apart from the back click, this
        // function handles no input itself.
        UiContentCard(
            modifier = Modifier.fillMaxWidth(),
            content = { UiSectionContent(channel, viewModel) },
        )

        // Leaves a fixed 36 dp gap below the card at the bottom of the column.
        Spacer(Modifier.height(36.dp))
    }
}
