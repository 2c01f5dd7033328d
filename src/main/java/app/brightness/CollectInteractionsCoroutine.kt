/*
 * Feeds each interaction emitted by the source to an InteractionCollector built over the given
 * snapshot state list.
 */
package app.brightness

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.snapshots.SnapshotStateList

class CollectInteractionsCoroutine(
    private val interactionSource: InteractionSource,
    private val interactions: SnapshotStateList<Interaction>
) {

    suspend fun run() {
        // run stays suspended for as long as the interactions flow keeps collecting.
        interactionSource.interactions.collect(InteractionCollector(interactions))
    }
}
