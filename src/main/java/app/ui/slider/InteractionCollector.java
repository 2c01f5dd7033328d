/*
 * Keeps a snapshot list of the press and drag interactions still in progress. A Press or a drag
 * Start is added when emitted, and it is removed again when a Release or Cancel naming that Press,
 * or a Stop or Cancel naming that Start, arrives. Any other interaction type leaves the list as it
 * was.
 */
package app.ui.slider;

import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class InteractionCollector implements FlowCollector {

    public final SnapshotStateList interactions;

    public InteractionCollector(SnapshotStateList snapshotStateList) {
        this.interactions = snapshotStateList;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation2) {
        Interaction interaction = (Interaction) obj;
        boolean isPress = interaction instanceof PressInteraction.Press;
        SnapshotStateList snapshotStateList = this.interactions;
        if (isPress) {
            // A Press is kept as the object itself, so its later Release can find and remove it.
            snapshotStateList.add(interaction);
        } else if (interaction instanceof PressInteraction.Release) {
            // Removal uses the Press the Release carries, e.g. add Press p, then Release(p)
            // removes p and the list is empty; a Release whose Press was never added changes
            // nothing.
            snapshotStateList.remove(((PressInteraction.Release) interaction).getPress());
        } else if (interaction instanceof PressInteraction.Cancel) {
            snapshotStateList.remove(((PressInteraction.Cancel) interaction).getPress());
        } else if (interaction instanceof DragInteraction.Start) {
            snapshotStateList.add(interaction);
        } else if (interaction instanceof DragInteraction.Stop) {
            // A drag ends the same way as a press: the Stop's Start object is the one removed.
            snapshotStateList.remove(((DragInteraction.Stop) interaction).getStart());
        } else if (interaction instanceof DragInteraction.Cancel) {
            snapshotStateList.remove(((DragInteraction.Cancel) interaction).getStart());
        }
        return Unit.INSTANCE;
    }
}
