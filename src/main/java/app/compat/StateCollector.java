package app.compat;

import app.coroutine.ResumeHandle;
import app.coroutine.internal.CoroutineLambda;
import app.coroutine.intrinsics.SuspendMarker;
import app.functions.BinaryFunction;
import app.result.ResultUtils;
import app.util.lazy.UnitValue;

/**
 * Collector body: every emitted WifiData replaces holder.state, and it never suspends.
 */
public final class StateCollector extends CoroutineLambda implements BinaryFunction {
    public Object value;
    public final ObserverHolder holder;

    public StateCollector(ObserverHolder observerHolder, ResumeHandle continuation) {
        super(2, continuation);
        this.holder = observerHolder;
    }

    @Override
    public final ResumeHandle create(Object obj, ResumeHandle continuation) {
        StateCollector stateCollector = new StateCollector(this.holder, continuation);
        stateCollector.value = obj;
        return stateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // A non-WifiData item fails the cast here. The body then runs immediately with Unit.
        StateCollector stateCollector = (StateCollector) create((WifiData) obj, (ResumeHandle) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        stateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        // A failed resumption throws here before state is touched.
        ResultUtils.rethrowIfFailure(obj);
        WifiData wifiData = (WifiData) this.value;
        this.holder.state.setValue(wifiData);
        return UnitValue.INSTANCE;
    }
}
