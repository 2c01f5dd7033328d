/*
 * Integer identifiers for themes and view styles; values must match the packaged resources, and
 * the private constructor blocks instances.
 */
package com.ui.unifi.play;

public final class R$style {
    public static final int Divider = 2131951907;
    /**
     * Android turns dots in style names into underscores here, so Divider_Vertical is the style
     * declared as Divider.Vertical.
     */
    public static final int Divider_Vertical = 2131951908;
    public static final int Theme_Play_AlertDialog = 2131952287;
    public static final int Theme_Play_App = 2131952288;
    public static final int Theme_Play_Base = 2131952289;
    public static final int Theme_Transparent = 2131952291;
    public static final int Widget_Play_TextView = 2131952791;
    public static final int Widget_Play_TextView_AlertDialog = 2131952792;
    public static final int Widget_Play_TextView_AlertDialog_Body = 2131952793;
    public static final int Widget_Play_TextView_AlertDialog_TextButton = 2131952794;
    public static final int Widget_Play_TextView_AlertDialog_WindowTitle = 2131952795;

    private R$style() {
    }
}
