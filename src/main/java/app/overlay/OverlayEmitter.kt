package app.overlay

/**
 * A shorthand wrapper for emitting overlay events onto the shared event flow.
 */
class OverlayEmitter(
    private val overlayHolder: OverlayEventBus,
    private val overlayData: NewOverlayData
) {
    suspend fun emit() {
        // Suspends until every subscriber receives the event; with no subscribers it is dropped.
        overlayHolder.eventFlow.emit(overlayData)
    }
}
