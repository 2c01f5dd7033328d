/*
 * Feeds each Interaction emitted by a source to one InteractionTracker built from the optional
 * list, gain and state, suspending while it does so.
 */
package app.equalizer.ui

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.equalizer.Gain

/**
 * Collects the interactions of [interactionSource] into an [InteractionTracker].
 */
suspend fun PressStateCollector(
    interactionSource: MutableInteractionSource,
    interactions: SnapshotStateList<Interaction>?,
    gain: Gain?,
    state: State<*>?,
) {
    // The tracker is built once before collection, so every emission reaches the same instance;
    // collect returns only when the flow completes or the coroutine is cancelled.
    interactionSource.interactions.collect(
        InteractionTracker(
            interactions,
            gain,
            state,
        )
    )
}
