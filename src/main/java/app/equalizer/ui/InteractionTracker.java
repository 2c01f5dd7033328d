/*
 * Collects a flow of press and drag interactions and keeps the ones still in progress in a
 * snapshot list. After every emitted interaction, it reports to a callback whether any of them is
 * still active. A start adds to the list, and each end or cancel removes the start it refers to,
 * so the list empties once every started gesture has finished. The callback is read from a State
 * on every emit, so a newer callback takes effect without recreating the collector, and a null
 * callback is skipped.
 */
package app.equalizer.ui;

import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.equalizer.Gain;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class InteractionTracker implements FlowCollector {
    public final SnapshotStateList interactions;
    public final Gain host;
    public final State callback;

    public InteractionTracker(SnapshotStateList snapshotStateList, Gain gain, State state) {
        this.interactions = snapshotStateList;
        this.host = gain;
        this.callback = state;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Interactions of any other type leave the list unchanged but still trigger the callback.
        Interaction interaction = (Interaction) obj;
        if (interaction instanceof PressInteraction.Press) {
            this.interactions.add(interaction);
        } else if (interaction instanceof PressInteraction.Release) {
            // Removal uses the original Press object carried by the release, so it matches the
            // exact entry added earlier; removing an entry that is absent changes nothing.
            this.interactions.remove(((PressInteraction.Release) interaction).getPress());
        } else if (interaction instanceof PressInteraction.Cancel) {
            this.interactions.remove(((PressInteraction.Cancel) interaction).getPress());
        } else if (interaction instanceof DragInteraction.Start) {
            this.interactions.add(interaction);
        } else if (interaction instanceof DragInteraction.Stop) {
            this.interactions.remove(((DragInteraction.Stop) interaction).getStart());
        } else if (interaction instanceof DragInteraction.Cancel) {
            this.interactions.remove(((DragInteraction.Cancel) interaction).getStart());
        }
        // Reports whether any press or drag is still active
        Function2 function2 = (Function2) this.callback.getValue();
        if (function2 != null) {
            // Example: a press and then a drag start give two entries and report true. Releasing
            // the press leaves one and still reports true. Stopping the drag empties the list and
            // reports false.
            function2.invoke(this.host, Boolean.valueOf(!this.interactions.isEmpty()));
        }
        return Unit.INSTANCE;
    }
}
