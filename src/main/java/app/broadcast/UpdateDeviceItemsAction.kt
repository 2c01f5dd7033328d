package app.broadcast

import app.group.ui.DeviceItemUiState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentSet

object UpdateDeviceItemsAction {

    // With selectAll set the selection is cleared, otherwise every device id is selected.
    fun UpdateDeviceItems(
        selectAll: Boolean,
        model: GroupState,
        deviceItems: ImmutableList<DeviceItemUiState>,
    ): () -> Unit = {
        if (selectAll) {
            // The list is replaced, not mutated, because persistent sets are immutable.
            model.deviceModels = persistentSetOf()
        } else {
            // Example: items with ids a, b and c select exactly [a, b, c], dropping earlier picks.
            model.deviceModels = deviceItems.map { it.id }.toPersistentSet()
        }
    }
}
