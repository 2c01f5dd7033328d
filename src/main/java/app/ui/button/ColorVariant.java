package app.ui.button;

import U7.a_2;

import utils.EnumEntriesFactory;

public enum ColorVariant {
    DEFAULT,
    ALERT;

    /**
     * Built once from values(), so entries keep declaration order: DEFAULT, then ALERT.
     */
    private static final a_2 $ENTRIES = EnumEntriesFactory.entriesOf(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
