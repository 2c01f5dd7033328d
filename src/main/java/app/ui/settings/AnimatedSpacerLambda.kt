/*
 * Emits a fixed 16 dp horizontal gap as a composable extension on an animated-visibility scope, so
 * it can be used only inside content shown by AnimatedVisibility.
 */
package app.ui.settings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object AnimatedSpacerLambda {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        Spacer(
            Modifier.Companion.width(
                16.dp
            )
        )
    }
}
