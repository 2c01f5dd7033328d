package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.ui.core.ui.theme.UiTheme
import signal.SignalStrength

/**
 * Colour of a Wi-Fi signal bar and its label: green when excellent, orange when good, red when
 * poor, the disabled text colour when there is no reading.
 */
object SignalColors {
    @Composable
    fun colorFor(signalStrength: SignalStrength?): Color = when (signalStrength) {
        SignalStrength.EXCELLENT -> UiTheme.colors.accents.success.base
        SignalStrength.GOOD -> UiTheme.colors.accents.warning.base
        SignalStrength.POOR -> UiTheme.colors.accents.danger.base
        else -> UiTheme.colors.text.disabled
    }
}
