/*
 * Continuation tied to one DeviceFlowTransformer: resuming it records the result, marks label, and
 * calls the transformer's emit with this object.
 */
package app.audio2;

import app.device.flow.DeviceFlowTransformer;
import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class EmitContinuationC extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeviceFlowTransformer transformer;

    public EmitContinuationC(DeviceFlowTransformer transformer, Continuation completion) {
        super(completion);
        this.transformer = transformer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set without clearing the rest of label; emit then receives a null value
        // and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.transformer.emit(null, this);
    }
}
