/*
 * Holds the generated resource ID of the transparent Play Core theme.
 */
package com.google.android.play.corecommon;

public final class R$style {
    public static final int Theme_PlayCore_Transparent = 0x7f1302a2;

    private R$style() {
    }
}
