package types.projection;

import f9.g0;

/**
 * Ordinal-to-case table for g0, indexed by ordinal so every constant fits; missing constants leave
 * 0.
 */
public abstract class ProjectionVarianceMappings {
    public static final int[] $SwitchMap$f9$g0;

    static {
        int[] mapping = new int[g0.values().length];
        try {
            mapping[g0.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[g0.IN_VARIANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[g0.OUT_VARIANCE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$f9$g0 = mapping;
    }
}
