/*
 * Flow that wraps an upstream flow and routes each collection through a new DeviceFlowTransformer
 * around the caller's collector; kind picks the second argument given to that transformer.
 */
package app.audio2;

import app.device.flow.DeviceFlowTransformer;
import app.flow.Flow;
import app.flow.FlowCollector;
import app.flow.UpstreamFlow;
import app.util.lazy.Unit;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;

public final class FlowMapper implements Flow {
    public final UpstreamFlow upstream;
    public final int kind;

    public FlowMapper(UpstreamFlow upstream, int kind) {

        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Only kind 0 uses 8; every other value, negatives included, falls to the default and uses
        // 9.
        switch (kind) {
            case 0: {
                DeviceFlowTransformer transformer = new DeviceFlowTransformer(collector, 8);

                // A fresh transformer is built per collect call, so no state carries over between
                // collections.
                Object ret_v = this.upstream.collect(transformer, continuation);
                // The suspension marker is passed through so the caller suspends too; any other
                // finished result is replaced by Unit.
                return ret_v != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : ret_v;
            }
            default: {
                DeviceFlowTransformer transformer = new DeviceFlowTransformer(collector, 9);
                Object ret_v = this.upstream.collect(transformer, continuation);
                return ret_v != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : ret_v;
            }
        }
    }
}
