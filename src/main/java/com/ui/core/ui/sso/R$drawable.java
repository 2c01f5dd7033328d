package com.ui.core.ui.sso;

/**
 * Drawable resource ID constants used as compile-time ints; the private constructor keeps the
 * class from being instantiated.
 */
public final class R$drawable {
    /**
     * Unlike the string tables, these IDs are not consecutive. For example, 0x7f0800c3 is followed
     * by 0x7f080273.
     */
    public static final int email_verify = 0x7f0800c3;
    public static final int ic_mfa_authenticator = 0x7f080273;
    public static final int ic_mfa_email = 0x7f080274;
    public static final int ic_mfa_sms = 0x7f080275;
    public static final int img_app_icon_verify = 0x7f08036a;
    public static final int img_mfa_lost_access = 0x7f080383;
    public static final int img_mfa_push_denied = 0x7f080384;
    public static final int img_mfa_push_denied_dark = 0x7f080385;
    public static final int img_mfa_push_verify = 0x7f080386;
    public static final int img_mfa_push_verify_dark = 0x7f080387;
    public static final int img_ubiquiti_logo = 0x7f08038c;

    private R$drawable() {
    }
}
