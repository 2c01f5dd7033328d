package com.ui.core.ui.component.button;

import U7.a_2;

import utils.T_2;

public enum UiButtonPrimary$Type {
    DEFAULT,
    HEAVY,
    ALERT;

    /**
     * Built once from values(), so entries keep declaration order: DEFAULT, HEAVY, ALERT.
     */
    private static final a_2 $ENTRIES = T_2.r0(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
