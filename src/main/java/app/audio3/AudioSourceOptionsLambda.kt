/*
 * Draws three switch rows, for streaming, speakers and line in, each checked when it equals the
 * held source and ending in an info icon button. Toggling a row ignores the Boolean and passes
 * that row's source to the navigation handler. The info button passes the same source to the
 * dialog action handler. ColumnScopeCompose wraps the rows in a divider column, which supplies the
 * ColumnWithDividersScope receiver that SourceOptions needs. With null handlers the rows still
 * render, but taps do nothing.
 */
package app.audio3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import app.factory.CommonIconContent
import app.ui.columns.UiColumnWithDividersScope as ColumnWithDividersScope
import app.ui.columns.UiColumnWithDividers
import ui.icons.IconSet
import com.ui.unifi.play.ucore.data.AudioSource
import app.nav.graph.NavEventHandler
import app.ui.screens.SliderSettings

/**
 * Card content listing the selectable audio sources; [source] is the one marked as selected.
 */
class AudioSourceOptionsLambda(
  private val source: AudioSource?,
  private val handler: NavEventHandler?,
  private val actions: DialogActionHandler?,
) {
  @Composable
  fun ColumnWithDividersScope.SourceOptions() {
    // A null source leaves all three rows unchecked. remember(handler) keeps the same lambda
    // across recompositions until the handler changes.
    SliderSettings(
      title = stringResource(AudioSource.STREAMING.textRes),
      checked = source == AudioSource.STREAMING,
      onValueChange = remember(handler) {
        { _: Boolean -> handler?.invoke(AudioSource.STREAMING); Unit }
      },
      trailingContent = { SourceInfoButton(AudioSource.STREAMING) },
    )
    SliderSettings(
      title = stringResource(AudioSource.SPEAKERS.textRes),
      checked = source == AudioSource.SPEAKERS,
      onValueChange = remember(handler) {
        { _: Boolean -> handler?.invoke(AudioSource.SPEAKERS); Unit }
      },
      trailingContent = { SourceInfoButton(AudioSource.SPEAKERS) },
    )
    SliderSettings(
      title = stringResource(AudioSource.LINEIN.textRes),
      checked = source == AudioSource.LINEIN,
      onValueChange = remember(handler) {
        { _: Boolean -> handler?.invoke(AudioSource.LINEIN); Unit }
      },
      trailingContent = { SourceInfoButton(AudioSource.LINEIN) },
    )
  }

  // The source's help dialog (the rows' long-click action).
  @Composable
  private fun SourceInfoButton(option: AudioSource) {
    // The tap forwards this row's source to actions. The icon has no content description.
    IconButton(onClick = { actions?.invoke(option) }) { Icon(CommonIconContent.painter(IconSet.infoOutlined), contentDescription = null) }
  }

  @Composable
  fun ColumnScope.ColumnScopeCompose() {
    UiColumnWithDividers {
      SourceOptions()
    }
  }
}
