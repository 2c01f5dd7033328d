package app.ui.notification;

import utils.T_2;

public enum ExpandMode {
    Regular,
    Expandable;

    /**
     * Built once from values(), which keeps declaration order.
     */
    private static final U7.a_2 $ENTRIES = T_2.r0(values());

    public static U7.a_2 getEntries() {
        return $ENTRIES;
    }
}
