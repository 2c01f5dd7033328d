/*
 * Lists two device background kinds; $ENTRIES is built once from values() and getEntries always
 * returns that same EnumEntries.
 */
package app.ui.screens;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeviceBackgroundType {
    DEVICE_CARD_BACKGROUND,
    DEVICE_DETAIL_BACKGROUND;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
