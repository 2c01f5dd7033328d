/*
 * Maps each KVariance ordinal to 1, 2 or 3 for INVARIANT, IN and OUT. Unlisted slots stay 0, and a
 * constant missing at runtime is skipped by its catch rather than failing class setup.
 */
package types.variance.mapping;

import kotlin.reflect.KVariance;

public abstract class VarianceMappings {
    public static final int[] $SwitchMap$h8$C_2;

    static {
        int[] mapping = new int[KVariance.values().length];
        try {
            mapping[KVariance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KVariance.IN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KVariance.OUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$h8$C_2 = mapping;
    }
}
