package types.variance.mapping;

import h8.C_2;

/**
 * Maps each C_2 ordinal to a case number 1–3; ordinals with no entry stay 0 and match no case.
 */
public abstract class VarianceMappings {
    public static final int[] $SwitchMap$h8$C_2;

    static {
        int[] mapping = new int[C_2.values().length];
        // Catching NoSuchFieldError lets the class load even if a constant is absent at runtime;
        // that entry simply stays 0.
        try {
            mapping[C_2.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[C_2.IN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[C_2.OUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$h8$C_2 = mapping;
    }
}
