/*
 * Holds one constant XML resource identifier; the private constructor keeps the class from being
 * instantiated.
 */
package com.ui.sso.account;

public final class R$xml {
    public static final int ui_authenticator = 2132082694;

    private R$xml() {
    }
}
