/*
 * Keeps a snapshot list of the press and drag interactions still in progress, fed by the
 * interactions a flow emits. A press or a drag start adds the interaction. A release, stop or
 * cancel removes the start it refers to, and any other interaction type is ignored.
 */
package app.equalizer.ui;

import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class InteractionCollector implements FlowCollector {
    public final SnapshotStateList interactions;

    public InteractionCollector(SnapshotStateList interactions) {
        this.interactions = interactions;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Interaction interaction = (Interaction)value;
        if(interaction instanceof PressInteraction.Press) {
            this.interactions.add(interaction);
        } else if(interaction instanceof PressInteraction.Release) {
            // Removing a press that is not in the list leaves the list unchanged. Example: press
            // p, then drag start d, then a release of p leaves just d. An empty list means nothing
            // is pressed or dragged.
            this.interactions.remove(((PressInteraction.Release)interaction).getPress());
        } else if(interaction instanceof PressInteraction.Cancel) {
            this.interactions.remove(((PressInteraction.Cancel)interaction).getPress());
        } else if(interaction instanceof DragInteraction.Start) {
            this.interactions.add(interaction);
        } else if(interaction instanceof DragInteraction.Stop) {
            this.interactions.remove(((DragInteraction.Stop)interaction).getStart());
        } else if(interaction instanceof DragInteraction.Cancel) {
            this.interactions.remove(((DragInteraction.Cancel)interaction).getStart());
        }

        // Returns without suspending, after at most one list change.
        return Unit.INSTANCE;
    }
}
