/*
 * Continuation for a DeviceFlowTransformer's suspending emit that stores the value it is resumed
 * with and a label, then hands itself back to that emit.
 */
package app.audio2;

import app.device.flow.DeviceFlowTransformer;
import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class EmitContinuationB extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeviceFlowTransformer transformer;

    public EmitContinuationB(DeviceFlowTransformer transformer, Continuation completion) {
        super(completion);
        this.transformer = transformer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR sets only the top bit, so any state already held in the lower bits of label
        // survives the resume.
        this.label |= Integer.MIN_VALUE;
        return this.transformer.emit(null, this);
    }
}
