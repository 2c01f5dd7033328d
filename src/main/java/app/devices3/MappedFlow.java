/*
 * A flow that forwards collection to an upstream AlarmFlow and wraps the downstream collector in a
 * transformer chosen by kind. When upstream suspends it returns COROUTINE_SUSPENDED; otherwise it
 * returns Unit.
 */
package app.devices3;

import app.flow.Flow;

import app.flow.FlowCollector;

import app.device.flow.AlarmFlow;

import app.device.flow.DeviceFlowTransformer;

import app.auth.DeviceStreamTransformer;

import app.util.lazy.Unit;

import app.intrinsics.CoroutineSingletons;

import app.continuation.Continuation2;

public final class MappedFlow implements Flow {
    public final int kind;
    public final AlarmFlow upstream;

    public MappedFlow(AlarmFlow alarmFlow, int i) {
        this.kind = i;
        this.upstream = alarmFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation2 continuation) {
        // Only kind 0 uses DeviceFlowTransformer. For example, kind 0 wraps the collector with
        // DeviceFlowTransformer(collector, 25), while kinds 1 and -3 both fall to the default
        // branch and DeviceStreamTransformer(collector, 13).
        switch (kind) {
            case 0:
                Object collect = this.upstream.collect(new DeviceFlowTransformer(flowCollector, 25), continuation);

                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect;
            default:
                Object collect2 = this.upstream.collect(new DeviceStreamTransformer(flowCollector, 13), continuation);

                if (collect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect2;
        }
    }
}
