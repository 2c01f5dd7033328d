/*
 * Four tab-row styles. getEntries returns all constants in declaration order from a list built
 * once at class load.
 */
package ui.tabs;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TabStyle {
    DEFAULT,
    DARK_BACKGROUND,
    BLUE_SELECTED_TAB,
    BLUE_BORDER_SELECTED_TAB;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
