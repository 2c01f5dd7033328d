/*
 * Integer resource identifiers for views, used in lookups such as findViewById; each value has to
 * match the app's packaged resources, and the private constructor keeps the class from being
 * instantiated.
 */
package com.ui.unifi.play;

public final class R$id {
    public static final int center_icon = 2131361915;
    public static final int description = 2131361957;
    public static final int divider = 2131361972;
    public static final int icon = 2131362089;
    public static final int left_icon = 2131362112;
    public static final int progress_left = 2131362255;
    public static final int progress_right = 2131362256;
    public static final int right_icon = 2131362266;
    public static final int success_icon = 2131362336;
    public static final int text = 2131362353;
    public static final int text_title = 2131362363;
    public static final int video_view = 2131362398;

    private R$id() {
    }
}
