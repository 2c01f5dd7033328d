/*
 * Three visual variants of the primary button, with an EnumEntries list built once from values()
 * and cached.
 */
package com.ui.core.ui.component.button;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum UiButtonPrimary$Type {
    DEFAULT,
    HEAVY,
    ALERT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
