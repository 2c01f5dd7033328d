/*
 * Sets up the color update pipeline. It passes the source flow and 100 to m0_2.u, then combines
 * that result in a DispatchingFlow with a new ColorUpdateCollector that shares this object's
 * scope, callback and blocker. That flow is passed with the scope to u0_2.x.
 */
package app.brightness;

import B9.l0_2;
import B9.u0_2;

import app.audio.DispatchingFlow;

import com.ui.unifi.play.utility.UiStateUpdateBlocker;

import e2.m0_2;

import app.continuation.E_2;

public final class ColorUpdateDelay extends T7.j_2 implements a8.m_2 {
    public final a8.m_2 $updateFlow;
    public final UiStateUpdateBlocker $updateGuard;
    public final E_2 $updateScope;
    public final l0_2 source;

    public ColorUpdateDelay(l0_2 flow, E_2 coroutineScope, a8.m_2 function2, UiStateUpdateBlocker uiStateUpdateBlocker, R7.d continuation) {
        super(2, continuation);
        this.source = flow;
        this.$updateScope = coroutineScope;
        this.$updateFlow = function2;
        this.$updateGuard = uiStateUpdateBlocker;
    }

    @Override
    public final R7.d create(Object obj, R7.d continuation) {
        // The argument is dropped; every copy reuses the same source, scope, callback and blocker,
        // so each run feeds the same destination.
        ColorUpdateDelay colorUpdateDelay = new ColorUpdateDelay(this.source, this.$updateScope, this.$updateFlow, this.$updateGuard, continuation);
        return colorUpdateDelay;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ColorUpdateDelay colorUpdateDelay = (ColorUpdateDelay) create((E_2) obj, (R7.d) obj2);
        N7.z_2 unit = N7.z_2.a;
        colorUpdateDelay.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        S7.a_2 coroutineSingletons = S7.a_2.COROUTINE_SUSPENDED;
        F1.s_2.w(obj);
        long debounceMillis = 100;
        // The collector starts with a null continuation; its invoke calls create for each pair and
        // supplies a real one there. It casts each input to N7.j_2, so whatever drives it must
        // pass pairs.
        DispatchingFlow dispatchingFlow = new DispatchingFlow(m0_2.u(this.source, debounceMillis), new ColorUpdateCollector(this.$updateScope, this.$updateFlow, this.$updateGuard, null), 2);
        E_2 coroutineScope = this.$updateScope;
        u0_2.x(dispatchingFlow, coroutineScope);
        return N7.z_2.a;
    }
}
