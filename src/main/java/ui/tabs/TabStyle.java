package ui.tabs;

import U7.a_2;
import utils.EnumEntriesFactory;

/**
 * Declaration order fixes the ordinals that TabStyleMapping uses as array indexes.
 */
public enum TabStyle {
    DEFAULT,
    DARK_BACKGROUND,
    BLUE_SELECTED_TAB,
    BLUE_BORDER_SELECTED_TAB;

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    private static final a_2 $ENTRIES = EnumEntriesFactory.entriesOf(values());
}
