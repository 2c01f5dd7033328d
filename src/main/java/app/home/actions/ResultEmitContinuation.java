package app.home.actions;

import app.auth.DeviceStreamTransformer;

/** Resume-continuation: saves the result, ORs its own label with the sign bit,
 *  and re-enters `emit`. */
public final class ResultEmitContinuation extends T7.c_2 {
    public Object result;
    public int label;
    public final DeviceStreamTransformer collector;

    public ResultEmitContinuation(DeviceStreamTransformer collector, R7.d continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR keeps the existing low label bits and only adds the sign bit.
        label |= Integer.MIN_VALUE;
        // The value argument is null; the saved result travels in this object.
        return collector.emit(null, this);
    }
}
