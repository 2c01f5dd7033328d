/*
 * Supplies column content that draws ScrollableVolumeItems inside a vertically scrolling
 * ColumnWithDividers, passing the state holder and volume handler straight through. The
 * ColumnScope argument is not used, and the scroll position is remembered across recompositions.
 */
package app.device.flow

import app.ui.columns.ColumnWithDividers
import app.util.lazy.LazyStateHolder
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ScrollableVolumeContent(
    val stateHolder: LazyStateHolder,
    val volumeHandler: SettingsActionAdapter,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        ColumnWithDividers(
            modifier = Modifier.verticalScroll(rememberScrollState()),
        ) {
            ScrollableVolumeItems(stateHolder, volumeHandler)
        }
    }
}
