/*
 * Shows two phase choices, 0° and 180°, as white rows inside a divider column; each row is
 * selected when subAudio.phase equals its value and reports that value to phaseCallback when
 * clicked.
 */
package app.player.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.columns.UiColumnWithDividersScope
import app.ui.screens.SliderSettings
import com.ui.unifi.play.ucore.data.SubAudio

internal class PhaseToggleList(
    private val subAudio: SubAudio,
    private val phaseCallback: (Int) -> Unit,
) : Function3<UiColumnWithDividersScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(modifier: UiColumnWithDividersScope, composer: Composer, changed: Int) {
        // Any phase other than 0 or 180 leaves both rows unselected.
        SliderSettings(
            modifier = Modifier.background(Color.White),
            text = "0\u00b0",
            selected = subAudio.phase == 0,
            onClick = remember(phaseCallback) { { phaseCallback(0) } },
        )
        SliderSettings(
            modifier = Modifier.background(Color.White),
            text = "180\u00b0",
            selected = subAudio.phase == 180,
            onClick = remember(phaseCallback) { { phaseCallback(180) } },
        )
    }
}
