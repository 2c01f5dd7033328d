/*
 * Lists three device kinds; getEntries returns the constants as an EnumEntries list built once
 * from values().
 */
package model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeviceKind {
    UPLAMP,
    CONSOLE,
    UNKNOWN;

    private static final EnumEntries<DeviceKind> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DeviceKind> getEntries() {
        return entries;
    }
}
