/*
 * Holds constant integer resource identifiers for two drawables; the private constructor blocks
 * instantiation.
 */
package com.ui.sso.account;

public final class R$drawable {
    public static final int ic_account_background = 2131231002;
    public static final int ic_account_foreground = 2131231003;

    private R$drawable() {
    }
}
