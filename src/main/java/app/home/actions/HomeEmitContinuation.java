package app.home.actions;

import app.auth.DeviceStreamTransformer;

/** Resume-continuation: saves the result, ORs its own label with the sign bit,
 *  and re-enters `emit`. */
public final class HomeEmitContinuation extends T7.c_2 {
    public Object result;
    public int label;
    public final DeviceStreamTransformer collector;

    public HomeEmitContinuation(DeviceStreamTransformer collector, R7.d continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
