package alarm.select;

import androidx.compose.ui.graphics.Color;

/**
 * Function that re-boxes a {@link Color} value.
 */
public final class ColorBox implements a8.j_2 {
    /**
     * It keeps no state, so one shared INSTANCE serves every caller.
     */
    public static final ColorBox INSTANCE = new ColorBox();

    @Override
    public final Object invoke(Object p) {
        return Color.box_impl(((Color) p).unbox_impl());
    }
}
