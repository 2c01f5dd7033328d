/*
 * Wraps an upstream flow. Each collect call wraps the downstream collector in a new
 * DeviceStreamTransformer and collects upstream into it. The selector is fixed at construction and
 * only decides the integer kind code given to the transformer: 0 gives 16, 1 gives 18, 2 gives 19,
 * 3 gives 21, and anything else gives 22.
 */
package app.home.actions;

import app.auth.DeviceStreamTransformer;

/** Flow that collects upstream through a DeviceStreamTransformer whose kind is picked by `selector`. */
public final class ChoiceFlow implements B9.j_2 {
    /**
     * Any value outside 0 to 3, including negatives, falls to the default kind 22. For example,
     * selector 7 collects through a transformer with kind 22.
     */
    public final int selector;
    public final B9.j_2 upstream;

    public ChoiceFlow(B9.j_2 upstream, int selector) {
        this.selector = selector;
        this.upstream = upstream;
    }

    @Override
    public Object collect(B9.k_2 collector, R7.d continuation) {
        // Every branch differs only in the kind code, so adding a kind means adding a case with
        // its own code.
        switch (selector) {
            case 0:
                DeviceStreamTransformer deviceStreamTransformer = new DeviceStreamTransformer(collector, 16);
                Object collect = upstream.collect(deviceStreamTransformer, continuation);
                // The suspended marker is passed through so the caller can resume later. Any other
                // upstream result is replaced by Unit.
                return collect != S7.a_2.COROUTINE_SUSPENDED ? N7.z_2.a : collect;
            case 1:
                DeviceStreamTransformer deviceStreamTransformer2 = new DeviceStreamTransformer(collector, 18);
                Object collect2 = upstream.collect(deviceStreamTransformer2, continuation);
                return collect2 != S7.a_2.COROUTINE_SUSPENDED ? N7.z_2.a : collect2;
            case 2:
                DeviceStreamTransformer deviceStreamTransformer3 = new DeviceStreamTransformer(collector, 19);
                Object collect3 = upstream.collect(deviceStreamTransformer3, continuation);
                return collect3 != S7.a_2.COROUTINE_SUSPENDED ? N7.z_2.a : collect3;
            case 3:
                DeviceStreamTransformer deviceStreamTransformer4 = new DeviceStreamTransformer(collector, 21);
                Object collect4 = upstream.collect(deviceStreamTransformer4, continuation);
                return collect4 != S7.a_2.COROUTINE_SUSPENDED ? N7.z_2.a : collect4;
            default:
                DeviceStreamTransformer deviceStreamTransformer5 = new DeviceStreamTransformer(collector, 22);
                Object collect5 = upstream.collect(deviceStreamTransformer5, continuation);
                return collect5 != S7.a_2.COROUTINE_SUSPENDED ? N7.z_2.a : collect5;
        }
    }
}
