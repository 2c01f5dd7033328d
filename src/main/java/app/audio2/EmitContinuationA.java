/*
 * Continuation for the suspending emit of a DeviceFlowTransformer: it keeps the resumed result and
 * a label, and on resumption calls the same transformer's emit again with itself.
 */
package app.audio2;

import app.device.flow.DeviceFlowTransformer;
import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class EmitContinuationA extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeviceFlowTransformer transformer;

    public EmitContinuationA(DeviceFlowTransformer transformer, Continuation completion) {
        super(completion);
        this.transformer = transformer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its low bits, before emit is re-entered with a
        // null value and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.transformer.emit(null, this);
    }
}
