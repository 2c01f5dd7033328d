/*
 * Adds an animated blur to a given modifier, driven by a boolean that AlarmViewModelThunk with
 * kind 2 returns for the overlay host state. The blur radius eases over 300 ms toward 10.dp when
 * that value is true and toward 0.05.dp when it is false.
 */
package alarm.overlay

import alarm.select.AlarmViewModelThunk
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp
import app.nav.graph.AppLocals

class AnimatedBlurModifier {
    companion object {
        val instance = AnimatedBlurModifier()
    }

    @Composable
    operator fun invoke(base: Modifier): Modifier {
        val alarmViewState = AppLocals.LocalOverlayHostState.current
        // remember has no key, so this derived state keeps the host state captured on first
        // composition.
        val isBlurred by remember {
            derivedStateOf { AlarmViewModelThunk(alarmViewState, 2)() as Boolean }
        }
        val blurRadius by animateDpAsState(
            targetValue = if (isBlurred) 10.dp else 0.05f.dp,
            animationSpec = tween(durationMillis = 300),
            label = ""
        )
        // The blur is dropped once the radius settles; for example, 0.05.dp fails the > 0.05.dp
        // check, so base comes back unchanged.
        return base.then(
            if (blurRadius > 0.05f.dp) Modifier.blur(blurRadius)
            else Modifier
        )
    }
}
