/*
 * Draws a full-width toolbar tagged as the top app bar for tests. It has a resource title, the
 * back action, and an action built by audioSourceSelectAction from the handler and the current
 * source.
 */
package app.audio3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ui.unifi.play.ucore.data.AudioSource
import com.ui.unifi.play.utility.Tag
import com.ui.unifi.play.utility.testTag
import app.nav.graph.NavEventHandler
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

/**
 * Top app bar of the audio source screen.
 */
class TopBarTitleLambda(
  private val handler: NavEventHandler,
  private val source: AudioSource,
) {
  @Composable
  fun Content() {
    UiToolbar(
      Modifier.fillMaxWidth().testTag(Tag.TopAppBar),
      stringResource(2131886413),
      BackAction.Instance,
      remember(handler, source) {
        // remember is keyed on both handler and source, so the action is rebuilt only when one of
        // them changes; otherwise the cached action is reused.
        audioSourceSelectAction(handler, source)
      },
    )
  }
}
