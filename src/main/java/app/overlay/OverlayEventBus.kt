package app.overlay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Shared flow of overlay events.
 */
class OverlayEventBus(val externalScope: CoroutineScope) {
    /**
     * Default settings give no replay and no buffer, so late subscribers miss earlier events.
     */
    val eventFlow = MutableSharedFlow<NewOverlayData>()

    // Read-only view of the events
    val readOnlyEvents = eventFlow.asSharedFlow()
}
