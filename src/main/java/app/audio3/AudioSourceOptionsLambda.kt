package app.audio3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import columns.ColumnWithDividersScope
import columns.UiColumnWithDividers
import com.ui.unifi.play.ucore.data.AudioSource
import app.nav.graph.NavEventHandler
import app.ui.screens.SliderSettings

/**
 * Card content listing the selectable audio sources; [source] is the one marked as selected.
 */
class AudioSourceOptionsLambda(
  private val source: AudioSource,
  private val handler: NavEventHandler,
  private val actions: DialogActionHandler,
) {
  @Composable
  fun ColumnWithDividersScope.SourceOptions() {
    // Rows run STREAMING, SPEAKERS, LINEIN, and each row passes its position (0, 1, 2) to both
    // click objects, so moving a row means changing its indices too.
    SliderSettings(
      title = stringResource(AudioSource.STREAMING.textRes),
      isSelected = source == AudioSource.STREAMING,
      onClick = remember(handler) {
        // Keyed on handler only, so recompositions reuse one click object until handler changes.
        ApplicationComponent(handler, 0)
      },
      onLongClick = remember(actions) {
        NotificationSingletons(actions, 0)
      },
    )
    SliderSettings(
      title = stringResource(AudioSource.SPEAKERS.textRes),
      isSelected = source == AudioSource.SPEAKERS,
      onClick = remember(handler) {
        ApplicationComponent(handler, 1)
      },
      onLongClick = remember(actions) {
        NotificationSingletons(actions, 1)
      },
    )
    SliderSettings(
      title = stringResource(AudioSource.LINEIN.textRes),
      isSelected = source == AudioSource.LINEIN,
      onClick = remember(handler) {
        ApplicationComponent(handler, 2)
      },
      onLongClick = remember(actions) {
        NotificationSingletons(actions, 2)
      },
    )
  }

  @Composable
  fun ColumnScope.ColumnScopeCompose() {
    // SourceOptions needs the ColumnWithDividersScope receiver that this column provides.
    UiColumnWithDividers {
      SourceOptions()
    }
  }
}
