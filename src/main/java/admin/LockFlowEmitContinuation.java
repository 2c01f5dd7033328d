/*
 * Resumes DeviceStreamTransformer.emit: invokeSuspend stores the incoming value in result, sets
 * the sign bit of label while keeping its lower bits, then calls emit again with null and itself.
 */
package admin;

import app.auth.DeviceStreamTransformer;

public final class LockFlowEmitContinuation extends T7.c_2 {
    public final DeviceStreamTransformer L$0;
    public int label;
    public Object result;

    public LockFlowEmitContinuation(DeviceStreamTransformer deviceStreamTransformer, R7.d continuation) {
        super(continuation);
        this.L$0 = deviceStreamTransformer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.L$0.emit(null, this);
    }
}
