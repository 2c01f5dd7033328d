/*
 * Two modes, Regular and Expandable. getEntries returns a list of both, built once from values().
 */
package app.ui.notification;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ExpandMode {
    Regular,
    Expandable;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
