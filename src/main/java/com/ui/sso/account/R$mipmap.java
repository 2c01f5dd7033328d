/*
 * Holds constant integer resource identifiers for two mipmap icons; the private constructor blocks
 * instantiation.
 */
package com.ui.sso.account;

public final class R$mipmap {
    public static final int ic_account = 2131689472;
    public static final int ic_account_round = 2131689473;

    private R$mipmap() {
    }
}
