/*
 * Picks one of three visuals for a device's adoption state and centers it in a box sized by the
 * caller. Every visual takes its size from appDimens().iconSize, so switching between the spinner,
 * an icon and the progress ring keeps the same footprint.
 */
package app.audio3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.viewmodel.data.DeviceAdoptState
import dimens.appDimens
import palette.neutralColors

/** Shows a spinner, a result icon or the adoption progress, centered in a box. */
@Composable
fun DeviceAdoptIndicator(
    modifier: Modifier,
    state: DeviceAdoptState,
    progress: Float
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // PENDING, ADOPTED and FAILED ignore progress, and any other state falls through to the
        // determinate ring.
        when (state) {
            DeviceAdoptState.PENDING -> SpinnerIndicator()
            // drawable resources for the adopted and failed icons
            DeviceAdoptState.ADOPTED -> ResourceIcon(2131231158)
            DeviceAdoptState.FAILED -> ResourceIcon(2131231581)
            else -> ProgressIndicator(progress)
        }
    }
}

@Composable
fun ResourceIcon(resId: Int) {
    val modifier = Modifier.size(appDimens().iconSize)
    // A null contentDescription marks the icon as decorative, so accessibility services skip it.
    Image(
        painter = painterResource(resId),
        contentDescription = null,
        modifier = modifier
    )
}

@Composable
fun SpinnerIndicator() {
    val modifier = Modifier.size(appDimens().iconSize)
    // With no progress argument, this overload spins without end.
    CircularProgressIndicator(
        modifier = modifier,
        color = UiTheme.colors.scheme().accent.primary,
        strokeWidth = 2.dp,
        strokeCap = StrokeCap.Round
    )
}

@Composable
fun ProgressIndicator(progress: Float) {
    val modifier = Modifier.size(appDimens().iconSize)
    // The ring reads progress through the lambda at draw time as a fraction from 0 to 1; 0.25
    // draws a quarter arc over the neutral track, and material3 clamps values outside that range.
    CircularProgressIndicator(
        progress = { progress },
        modifier = modifier,
        color = UiTheme.colors.scheme().accent.primary,
        strokeWidth = 2.dp,
        trackColor = neutralColors.light,
        strokeCap = StrokeCap.Round
    )
}
