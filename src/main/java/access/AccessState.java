package access;

import utils.EnumEntriesFactory;

public enum AccessState {
    AUTH,
    DENIED;

    public static U7.a_2 getEntries() {
        return $ENTRIES;
    }
    /**
     * Built once from values() when the enum class initialises.
     */
    private static final U7.a_2 $ENTRIES = EnumEntriesFactory.entriesOf(values());
}
