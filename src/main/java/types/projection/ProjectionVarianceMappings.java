/*
 * Maps ordinals of Kotlin's internal reflection Variance (not this package's Variance) to 1, 2 and
 * 3 for INVARIANT, IN_VARIANCE and OUT_VARIANCE. Other slots stay 0, and if a constant is missing
 * at runtime its catch skips it.
 */
package types.projection;

import kotlin.reflect.jvm.internal.impl.types.Variance;

public abstract class ProjectionVarianceMappings {
    public static final int[] $SwitchMap$f9$g0;

    static {
        int[] mapping = new int[Variance.values().length];
        try {
            mapping[Variance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Variance.IN_VARIANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Variance.OUT_VARIANCE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$f9$g0 = mapping;
    }
}
