/*
 * Lays out the audio settings page as a padded column: a title bar whose action runs onClick, then
 * three content cards that all share the same SubAudio. The first two cards carry topContent and
 * bottomContent. The third carries controls and has its own section title. Every child is 16 dp
 * from the next, and a closing 24 dp spacer adds room at the bottom.
 */
package app.player.ui

import com.ui.unifi.play.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.audio3.DeviceDetailInvoker
import app.device.flow.UiSectionContent
import app.ui.screens.LambdaDispatcher2
import com.ui.core.ui.theme.UiTheme as AppTheme
import ui.component.list.UiContentCard
import com.ui.unifi.play.ucore.data.SubAudio
import kotlin.jvm.functions.Function2

class AudioDetailScreen(
    private val onClick: () -> Unit,
    private val subAudio: SubAudio,
    private val topContent: DeviceDetailInvoker,
    private val bottomContent: DeviceDetailInvoker,
    private val controls: LambdaDispatcher2,
) : Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        // spacedBy puts 16 dp only between neighbouring children, so the gap before the final
        // spacer still counts. The space below the last card is 16 + 24 = 40 dp.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
        ) {
            TitleBar(
                title = stringResource(R.string.audio_settings_title),
                fontSize = AppTheme.dimens().titleTextSize,
                actionDispatcher = onClick,
            )
            // The cards differ only in dataType and value; the dataType numbers are passed to
            // UiSectionContent unchanged.
            UiContentCard(
                UiSectionContent(
                    dataType = 11,
                    subAudio = subAudio,
                    value = topContent,
                ),
            )
            UiContentCard(
                UiSectionContent(
                    dataType = 12,
                    subAudio = subAudio,
                    value = bottomContent,
                ),
            )
            UiContentCard(
                UiSectionContent(
                    dataType = 13,
                    subAudio = subAudio,
                    value = controls,
                ),
                title = stringResource(R.string.audio_settings_extra_section),
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
