/*
 * Maps each AccessState ordinal to a switch case number: AUTH to 1 and DENIED to 2. Any slot left
 * unassigned stays 0.
 */
package access;

// Ordinal lookup table for switches over AccessState.
public abstract class AccessStateSwitchMap {
    public static final int[] $SwitchMap$access$AccessState;

    static {
        int[] mapping = new int[AccessState.values().length];
        // Each assignment has its own guard, so a NoSuchFieldError for one constant leaves only
        // its slot at 0 and class initialization still completes.
        try {
            mapping[AccessState.AUTH.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[AccessState.DENIED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$access$AccessState = mapping;
    }
}
