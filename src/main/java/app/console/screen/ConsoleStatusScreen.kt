/*
 * Lays out a full-size column with an EmptyState above a primary button. The empty state's icon
 * size comes from the theme's window margins, and the button calls the supplied function.
 */
package app.console.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button.UiButtonPrimary
import com.ui.core.ui.theme.UiTheme
import app.ui.empty.EmptyState
import modifiers.trackOffsetModifier

@Composable
public fun Content(modifier: Modifier, function: () -> Unit) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // The weight gives this Box all height left over after the button, so the button stays at
        // the bottom.
        Box(modifier = Modifier.weight(1.0f)) {
            // This starts from a fresh Modifier, so the caller's modifier applies only to the
            // Column.
            val stateModifier = trackOffsetModifier(Modifier)
            val space = UiTheme.window
            val widthSpec = space.margin.width
            // The 64.dp base width is scaled by the theme's width spec. The height below uses the
            // height spec in the same way.
            val iconWidth = widthSpec.toDp(64.dp)
            val space2 = UiTheme.window
            EmptyState(
                modifier = stateModifier,
                icon = 2131231383,
                iconWidth = iconWidth,
                iconHeight = space2.margin.height.toDp(64.dp),
                height = 0L,
                title = stringResource(2131886641),
                message = stringResource(2131886640)
            )
        }
        // Each click calls function directly and nothing else.
        UiButtonPrimary(
            modifier = Modifier.fillMaxWidth(),
            onClick = function,
            text = stringResource(2131887031)
        )
    }
}
