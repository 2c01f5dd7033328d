/*
 * Draws the brand-tinted settings icon at 24dp, faded by the current content alpha, and rotates it
 * continuously while the enabled flag is true.
 */
package app.devices.ui

import com.ui.unifi.play.R
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.factory.CommonIconContent
import content.description.Tint
import content.description.TintedResIcon
import com.ui.core.ui.theme.UiTheme

class PlaySettingsButtonContent(
    private val enabled: Boolean,
) {
    @Composable
    fun RowScope.Content() {
        val icon = TintedResIcon(R.drawable.play_settings)
            .copyWith(Tint("blue") { UiTheme.colors.accents.brand.base })
        val iconModifier = Modifier
            .size(24.dp)
            .alpha(LocalContentAlpha.current)
        // Remembered so the rotation value survives recomposition; the effect below drives it and
        // graphicsLayer reads it.
        val rotationAngle = remember { Animatable(0f) }
        // Keeps the icon spinning while enabled
        LaunchedEffect(enabled) {
            // A change to enabled cancels the running effect, which stops any animation in
            // progress, and starts a new effect with the new value.
            if (enabled) {
                // Turns from 0 to 360 degrees with linear easing over the default tween duration,
                // then restarts from 0. Because 360 and 0 look identical, the spin appears
                // seamless.
                rotationAngle.animateTo(
                    targetValue = 360f,
                    animationSpec = infiniteRepeatable(tween(easing = LinearEasing)),
                )
            } else {
                // Sets the icon back upright when disabled, including after a spin was stopped
                // mid-turn.
                rotationAngle.snapTo(0f)
            }
        }
        CommonIconContent(
            icon,
            iconModifier.graphicsLayer { rotationZ = rotationAngle.value },
        )
    }
}
