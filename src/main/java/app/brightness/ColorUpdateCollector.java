/*
 * Handles one pair from the update flow, whose first element is a Boolean flag and whose second is
 * a Color. For each pair it builds an UnblockEffect from the shared UiStateUpdateBlocker and the
 * flag and passes it with the scope to H_2.B. Only after that does it forward the color and the
 * flag to the wrapped two-argument callback.
 */
package app.brightness;

import androidx.compose.ui.graphics.Color;

import com.ui.unifi.play.utility.UiStateUpdateBlocker;

import app.continuation.E_2;
import app.continuation.H_2;

public final class ColorUpdateCollector extends T7.j_2 implements a8.m_2 {
    public final a8.m_2 $updateFlow;
    public final UiStateUpdateBlocker $updateGuard;
    public final E_2 $updateScope;
    public Object args;

    public ColorUpdateCollector(E_2 coroutineScope, a8.m_2 function2, UiStateUpdateBlocker uiStateUpdateBlocker, R7.d continuation) {
        super(2, continuation);
        this.$updateScope = coroutineScope;
        this.$updateFlow = function2;
        this.$updateGuard = uiStateUpdateBlocker;
    }

    @Override
    public final R7.d create(Object obj, R7.d continuation) {
        ColorUpdateCollector colorUpdateCollector = new ColorUpdateCollector(this.$updateScope, this.$updateFlow, this.$updateGuard, continuation);
        // The pair is kept in args because invokeSuspend reads it from there, not from its own
        // parameter.
        colorUpdateCollector.args = obj;
        return colorUpdateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each pair gets a fresh instance whose body runs at once; the caller always gets the unit
        // value back.
        ColorUpdateCollector colorUpdateCollector = (ColorUpdateCollector) create((N7.j_2) obj, (R7.d) obj2);
        N7.z_2 unit = N7.z_2.a;
        colorUpdateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        S7.a_2 coroutineSingletons = S7.a_2.COROUTINE_SUSPENDED;
        F1.s_2.w(obj);
        N7.j_2 pair = (N7.j_2) this.args;
        Boolean blocking = (Boolean) pair.a;
        boolean isBlocking = blocking;
        long colorValue = ((Color) pair.b).unbox_impl();
        UnblockEffect unblockEffect = new UnblockEffect(this.$updateGuard, isBlocking, null);
        H_2.B(this.$updateScope, null, null, unblockEffect, 3);
        // The color is boxed again before the call, and the callback receives the original Boolean
        // object.
        this.$updateFlow.invoke(Color.box_impl(colorValue), blocking);
        return N7.z_2.a;
    }
}
