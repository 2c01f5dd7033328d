/*
 * Continuation for DeviceStreamTransformer.emit: on each invokeSuspend it saves the resumed value
 * in result, ORs Integer.MIN_VALUE into label so its lower bits survive, and re-enters emit with
 * null and this object.
 */
package admin;

import app.auth.DeviceStreamTransformer;

public final class PolicyFlowEmitContinuation extends T7.c_2 {
    public final DeviceStreamTransformer L$0;
    public int label;
    public Object result;

    public PolicyFlowEmitContinuation(DeviceStreamTransformer deviceStreamTransformer, R7.d continuation) {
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
