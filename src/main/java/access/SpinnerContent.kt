/*
 * Draws a full-size box filled with the theme background and a circular progress indicator
 * centered in it. The padding given to the constructor is applied inside the background, so the
 * padded area is still painted.
 */
package access

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ui.core.ui.theme.UiTheme

/**
 * Full-size loading spinner, centered on the theme background color
 */
class SpinnerContent(
  private val padding: PaddingValues
) {
  /**
   * The scope parameter is not read. It only lets the spinner be passed where content for an
   * AnimatedVisibilityScope is expected.
   */
  @Composable
  operator fun invoke(scope: AnimatedVisibilityScope) {
    with(UiTheme.colors) {
      Box(
          modifier = Modifier
              .fillMaxSize()
              .background(color = surfaces.layers.background)
              .padding(paddingValues = padding),
          contentAlignment = Alignment.Center
      ) {
        // The indicator takes no progress value, so it spins without end until the caller removes
        // it.
        CircularProgressIndicator()
      }
    }
  }
}
