package app.ui.button;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Two button color choices, DEFAULT and ALERT, which getEntries exposes as a read-only Kotlin
 * list.
 */
public enum ColorVariant {
    DEFAULT,
    ALERT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
