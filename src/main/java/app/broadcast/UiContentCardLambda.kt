package app.broadcast

import app.audio.ActionDispatcher
import app.audio4.ItemList
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

// Body of the UiContentCard: a lazy column whose content is built from the captured list and view model.
class ModifierMaterializer(
    val captured0: ItemList,
    val captured1: DeviceGroupViewModel,
) {

    @Composable
    operator fun invoke(p1: ColumnScope): Unit {
        // Rebuilt only when the list or view model instance changes, so recomposition reuses the
        // same content.
        val content = remember(captured0, captured1) { ActionDispatcher(12, captured0, captured1) }
        LazyColumn(content = content)
    }
}
