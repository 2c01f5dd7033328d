/*
 * Resource identifier for the launcher icon; the class holds only constants.
 */
package com.ui.unifi.play;

public final class R$mipmap {
    public static final int ic_launcher = 2131689474;

    private R$mipmap() {
    }
}
