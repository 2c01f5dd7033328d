/*
 * Suspend lambda run once per WifiData item. create makes a copy bound to the same holder that
 * carries the item in value, and invokeSuspend writes that item into holder.state, so the
 * StateFlow holds the latest item passed in.
 */
package app.compat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

public final class StateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final ObserverHolder holder;

    public StateCollector(ObserverHolder observerHolder, Continuation continuation) {
        super(2, continuation);
        this.holder = observerHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StateCollector stateCollector = new StateCollector(this.holder, continuation);
        stateCollector.value = obj;
        return stateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The body never suspends, so the fresh copy runs to completion right here and Unit is
        // returned directly instead of a suspension marker.
        StateCollector stateCollector = (StateCollector) create((WifiData) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        stateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if the resume value is a failed Result, before any item is published to the
        // holder.
        ResultKt.throwOnFailure(obj);
        WifiData wifiData = (WifiData) this.value;
        this.holder.state.setValue(wifiData);
        return Unit.INSTANCE;
    }
}
