/*
 * Extension modifiers for Compose. One shifts content vertically through a remembered offset that
 * is shared by a placement callback and a graphics layer. One gives a clipped, rounded card
 * background. One appends a modifier only when a condition holds.
 */
package app.keys

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.equalizer.ui.StateUpdateHandler
import com.ui.core.ui.theme.UiTheme
import androidx.compose.runtime.MutableState

@Composable
fun Modifier.trackOffsetModifier(): Modifier {
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val offsetState = remember { mutableStateOf(Offset.Zero) }
    // The same offsetState goes to the placement handler and to OffsetYTransform, which sets
    // translationY to half the screen height minus half the layer height minus the offset's y.
    // Keying on screenHeight rebuilds the transform when the height changes.
    return onPlaced(remember { StateUpdateHandler(offsetState as MutableState<Any?>, 3) })
        .graphicsLayer(remember(screenHeight) { OffsetYTransform(screenHeight, offsetState) })
}

@Composable
fun Modifier.card(): Modifier {
    val shape = RoundedCornerShape(12.dp)
    val cardColor = UiTheme.colors.surfaces.layers.card
    // Clipping comes before background, so the fill gets the rounded corners.
    return this
        .clip(shape)
        .background(cardColor)
}

fun Modifier.conditionalModifier(
    condition: Boolean,
    modifier: Modifier,
): Modifier =
    if (condition) {
        this.then(modifier)
    } else {
        this
    }
