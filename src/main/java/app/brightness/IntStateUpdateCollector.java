/*
 * Handles one pair from the update flow, whose first element is a Boolean flag and whose second is
 * a Number. For each pair it builds a BlockerTimerCoroutine from the shared UiStateUpdateBlocker
 * and the flag and passes it with the scope to H_2.B. Only after that does it call the wrapped
 * callback with the int value and the flag.
 */
package app.brightness;

import com.ui.unifi.play.utility.UiStateUpdateBlocker;

import app.continuation.E_2;
import app.continuation.H_2;

public final class IntStateUpdateCollector extends T7.j_2 implements a8.m_2 {
    public final a8.m_2 $updateFlow;
    public final UiStateUpdateBlocker $updateGuard;
    public final E_2 $updateScope;
    public Object args;

    public IntStateUpdateCollector(E_2 coroutineScope, a8.m_2 function2, UiStateUpdateBlocker uiStateUpdateBlocker, R7.d continuation) {
        super(2, continuation);
        this.$updateScope = coroutineScope;
        this.$updateFlow = function2;
        this.$updateGuard = uiStateUpdateBlocker;
    }

    @Override
    public final R7.d create(Object obj, R7.d continuation) {
        IntStateUpdateCollector intStateUpdateCollector = new IntStateUpdateCollector(this.$updateScope, this.$updateFlow, this.$updateGuard, continuation);
        // Stored because invokeSuspend takes the pair from args rather than from its parameter.
        intStateUpdateCollector.args = obj;
        return intStateUpdateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is made for every pair and run straight away; the result is always the
        // unit value.
        IntStateUpdateCollector intStateUpdateCollector = (IntStateUpdateCollector) create((N7.j_2) obj, (R7.d) obj2);
        N7.z_2 unit = N7.z_2.a;
        intStateUpdateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        S7.a_2 coroutineSingletons = S7.a_2.COROUTINE_SUSPENDED;
        F1.s_2.w(obj);
        N7.j_2 pair = (N7.j_2) this.args;
        Boolean blocking = (Boolean) pair.a;
        boolean isBlocking = blocking;
        // Any Number is accepted, and intValue drops the fraction, so a Float 3.7 becomes 3.
        int value = ((Number) pair.b).intValue();
        BlockerTimerCoroutine blockerTimerCoroutine = new BlockerTimerCoroutine(this.$updateGuard, isBlocking, null);
        H_2.B(this.$updateScope, null, null, blockerTimerCoroutine, 3);
        this.$updateFlow.invoke(new Integer(value), blocking);
        return N7.z_2.a;
    }
}
