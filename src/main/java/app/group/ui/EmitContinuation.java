/*
 * Keeps the suspended state of DeviceFlowTransformer.emit. On resume, invokeSuspend saves the
 * result, sets the sign bit of label and calls emit again with a null value and itself.
 */
package app.group.ui;

import T7.c_2;
import app.device.flow.DeviceFlowTransformer;
import continuation.Continuation2;

public final class EmitContinuation extends c_2 {
    public final DeviceFlowTransformer this$0;
    public Object result;
    public int label;

    public EmitContinuation(DeviceFlowTransformer deviceFlowTransformer, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = deviceFlowTransformer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
