/*
 * A composable function object that gives its subtree medium content alpha and then renders
 * MusicControlContent with the stored size and content lambda; the composer and changed arguments
 * go unread.
 */
package ui.component.toolbar

import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composer

public class AppBarContent(
  public val size: Float,
  public val content: @Composable () -> Unit,
) : Function2<Composer, Int, Unit> {
  @Composable
  public override operator fun invoke(composer: Composer, changed: Int) {
    CompositionLocalProvider(
        LocalContentAlpha provides ContentAlpha.medium,
        content = { MusicControlContent(size, content) }
    )
  }
}
