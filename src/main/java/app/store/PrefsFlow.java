/*
 * A flow that collects an upstream StateFlow through a NotificationSingletons wrapper around the
 * downstream collector, passing on the enabled flag given at construction.
 */
package app.store;

import app.flow.Flow;

import app.flow.FlowCollector;

import app.flow.StateFlow;

import app.util.lazy.Unit;

import app.intrinsics.CoroutineSingletons;

import app.continuation.Continuation2;

public final class PrefsFlow implements Flow {
    public final boolean enabled;
    public final StateFlow upstream;

    public PrefsFlow(StateFlow stateFlow, boolean z) {
        this.upstream = stateFlow;
        this.enabled = z;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation2 continuation) {
        Object collect = this.upstream.collect(new NotificationSingletons(flowCollector, this.enabled), continuation);
        // COROUTINE_SUSPENDED is passed through so the caller suspends; any other result completes
        // with Unit.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
