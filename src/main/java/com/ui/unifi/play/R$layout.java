package com.ui.unifi.play;

/**
 * Layout resource IDs, passed to an inflater to build the matching view.
 */
public final class R$layout {
    public static final int play_exo_player_view = 2131558526;
    public static final int view_landing_background = 2131558531;
    public static final int view_loading_animation = 2131558532;
    public static final int view_ui_snackbar = 2131558533;
    public static final int view_ui_toast = 2131558534;

    private R$layout() {
    }
}
