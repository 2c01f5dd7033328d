/*
 * Two-argument callback taking a Color and a Boolean. The class id given at construction picks the
 * setter: id 0 wraps the unboxed color and the shared MutableState in a DelayedColorSetter, and
 * any other id uses a DelayedBlueColorSetter. The setter is then handed with the scope to H_2.B.
 */
package app.brightness;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;

import app.continuation.E_2;
import app.continuation.H_2;

public final class ColorChangeHandler implements a8.m_2 {
    public final int $r8$classId;
    public final E_2 $scope;
    public final MutableState $state$delegate;

    public ColorChangeHandler(E_2 coroutineScope, MutableState mutableState, int i) {
        this.$r8$classId = i;
        this.$scope = coroutineScope;
        this.$state$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 selects the first branch, so ids 1, 2 or -1 all take the blue setter path; the
        // second argument must be a Boolean or the cast throws.
        switch (this.$r8$classId) {
            case 0:
                long colorValue = ((Color) obj).unbox_impl();
                ((Boolean) obj2).getClass();
                DelayedColorSetter delayedColorSetter = new DelayedColorSetter(colorValue, this.$state$delegate, null);
                H_2.B(this.$scope, null, null, delayedColorSetter, 3);
                return N7.z_2.a;
            default:
                long colorValue2 = ((Color) obj).unbox_impl();
                ((Boolean) obj2).getClass();
                DelayedBlueColorSetter delayedBlueColorSetter = new DelayedBlueColorSetter(colorValue2, this.$state$delegate, null);
                H_2.B(this.$scope, null, null, delayedBlueColorSetter, 3);
                return N7.z_2.a;
        }
    }
}
