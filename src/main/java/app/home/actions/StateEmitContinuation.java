package app.home.actions;

import app.auth.DeviceStreamTransformer;

/** Resume-continuation: saves the return value, ORs the sign bit into
 *  the label, and re-enters `emit(null, this)`. */
public final class StateEmitContinuation extends T7.c_2 {
    public Object result;
    public int label;
    public final DeviceStreamTransformer collector;

    public StateEmitContinuation(DeviceStreamTransformer collector, R7.d continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR keeps the existing low label bits and only adds the sign bit.
        label |= Integer.MIN_VALUE;
        // The value argument is null; the saved result travels in this continuation.
        return collector.emit(null, this);
    }
}
