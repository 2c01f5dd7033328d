/*
 * Enum of two access outcomes, AUTH and DENIED, with a cached Kotlin EnumEntries view of its
 * constants.
 */
package access;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccessState {
    AUTH,
    DENIED;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
