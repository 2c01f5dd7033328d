/*
 * Starts or restarts collection of network data into an ObserverHolder. When invoked with a task
 * scope, it cancels any job still stored in the holder and builds a flow from a
 * NetworkMonitorCoroutine over the holder's scope. It wraps that flow with a StateCollector in a
 * FlowTransform, launches the result in the task scope, and saves the new job back into the holder
 * so the next call can cancel it.
 */
package app.compat;

import app.continuation.TaskScope;
import app.coroutine.ResumeHandle;
import app.coroutine.internal.CoroutineLambda;
import app.coroutine.intrinsics.SuspendMarker;
import app.flow.FlowOperators;
import app.flow.FlowSource;
import app.functions.BinaryFunction;
import app.result.ResultUtils;
import app.transform.FlowTransform;
import app.util.lazy.UnitValue;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class StateObserverLauncher extends CoroutineLambda implements BinaryFunction {
    public Object value;
    public final ObserverHolder holder;

    public StateObserverLauncher(ObserverHolder observerHolder, ResumeHandle continuation) {
        super(2, continuation);
        this.holder = observerHolder;
    }

    @Override
    public final ResumeHandle create(Object obj, ResumeHandle continuation) {
        StateObserverLauncher stateObserverLauncher = new StateObserverLauncher(this.holder, continuation);
        stateObserverLauncher.value = obj;
        return stateObserverLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Runs a fresh copy bound to the given task scope synchronously; the body never suspends,
        // so Unit is returned.
        StateObserverLauncher stateObserverLauncher = (StateObserverLauncher) create((TaskScope) obj, (ResumeHandle) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        stateObserverLauncher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        ResultUtils.rethrowIfFailure(obj);
        TaskScope taskScope = (TaskScope) this.value;
        ObserverHolder observerHolder = this.holder;
        Job cancellableJob = observerHolder.job;
        // Cancelling first keeps at most one collection from this launcher writing to
        // holder.state. On the first call job is still null, so nothing is cancelled.
        if (cancellableJob != null) {
            cancellableJob.cancel(null);
        }
        CoroutineScope dataStoreFactory = observerHolder.scope;
        FlowSource flowSource = FlowOperators.createFlow(new NetworkMonitorCoroutine(dataStoreFactory, null));
        StateCollector stateCollector = new StateCollector(observerHolder, null);
        observerHolder.job = FlowOperators.launchIn(new FlowTransform(flowSource, stateCollector, 2), taskScope);
        return UnitValue.INSTANCE;
    }
}
