package com.ui.unifi.play;

/**
 * Font resource IDs used from code. Each value must match the packaged resource table, so the
 * values change with the resources and are not edited by hand.
 */
public final class R$font {
    public static final int font_family_lato = 2131296256;
    public static final int font_family_ui_sans = 2131296257;
    public static final int lato_black = 2131296258;
    public static final int lato_black_italic = 2131296259;
    public static final int lato_bold = 2131296260;
    public static final int lato_bold_italic = 2131296261;
    public static final int lato_italic = 2131296262;
    public static final int lato_light = 2131296263;
    public static final int lato_light_italic = 2131296264;
    public static final int lato_regular = 2131296265;
    public static final int lato_thin = 2131296266;
    public static final int lato_thin_italic = 2131296267;
    public static final int rajdhani_bold = 2131296268;
    public static final int rajdhani_light = 2131296269;
    public static final int rajdhani_medium = 2131296270;
    public static final int rajdhani_regular = 2131296271;
    public static final int rajdhani_semi_bold = 2131296272;

    /**
     * Holds only constants; the private constructor prevents instances.
     */
    private R$font() {
    }
}
