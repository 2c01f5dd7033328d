/*
 * A continuation frame for a suspended emit call on DeviceFlowTransformer. On resume it stores the
 * result, sets the sign bit of label, and re-enters emit with itself as the frame.
 */
package app.devices3;

import app.coroutines.ContinuationImpl;

import app.continuation.Continuation2;

import app.device.flow.DeviceFlowTransformer;

public final class EmitContinuation extends ContinuationImpl {
    public final DeviceFlowTransformer collector;
    public int label;
    public Object result;

    public EmitContinuation(DeviceFlowTransformer deviceFlowTransformer, Continuation2 continuation) {
        super(continuation);
        this.collector = deviceFlowTransformer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set before re-entering emit, marking this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
