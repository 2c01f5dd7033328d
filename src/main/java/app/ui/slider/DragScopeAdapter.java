/*
 * Lets a SliderDraggableState act as a DragScope by passing each dragBy delta unchanged to the
 * owner's onDelta callback.
 */
package app.ui.slider;

import androidx.compose.foundation.gestures.DragScope;

public final class DragScopeAdapter implements DragScope {
    public final SliderDraggableState owner;

    public DragScopeAdapter(SliderDraggableState sliderDraggableState) {
        this.owner = sliderDraggableState;
    }

    @Override
    public final void dragBy(float delta) {
        this.owner.onDelta.invoke(delta);
    }
}
