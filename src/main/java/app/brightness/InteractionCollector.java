/*
 * Tracks presses and drags that are in progress in the shared snapshot list. A Press or a drag
 * Start is added. A Release or Cancel removes the Press it refers to, and a drag Stop or Cancel
 * removes its Start. Any other interaction kind is ignored, so the list holds one entry for each
 * started press or drag that has not yet ended.
 */
package app.brightness;

import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class InteractionCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final SnapshotStateList $items;

    public InteractionCollector(SnapshotStateList snapshotStateList) {
        this.$items = snapshotStateList;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        Interaction interaction = (Interaction) obj;
        boolean z = interaction instanceof PressInteraction.Press;
        SnapshotStateList snapshotStateList = this.$items;
        if (z) {
            snapshotStateList.add(interaction);
        } else if (interaction instanceof PressInteraction.Release) {
            // Removal uses the Press carried by the event; if that Press was never added, remove
            // leaves the list unchanged.
            snapshotStateList.remove(((PressInteraction.Release) interaction).getPress());
        } else if (interaction instanceof PressInteraction.Cancel) {
            snapshotStateList.remove(((PressInteraction.Cancel) interaction).getPress());
        } else if (interaction instanceof DragInteraction.Start) {
            snapshotStateList.add(interaction);
        } else if (interaction instanceof DragInteraction.Stop) {
            snapshotStateList.remove(((DragInteraction.Stop) interaction).getStart());
        } else if (interaction instanceof DragInteraction.Cancel) {
            snapshotStateList.remove(((DragInteraction.Cancel) interaction).getStart());
        }
        // Returns Unit directly after updating the list, without waiting on anything.
        return kotlin.Unit.INSTANCE;
    }
}
