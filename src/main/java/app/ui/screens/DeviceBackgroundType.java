package app.ui.screens;

import app.enums.EnumEntries;
import utils.EnumEntriesFactory;

public enum DeviceBackgroundType {
    DEVICE_CARD_BACKGROUND,
    DEVICE_DETAIL_BACKGROUND;

    /**
     * Built once from values(), so every caller shares one entries list instead of a fresh array
     * per call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
