/*
 * Picks the button content color for the current enabled flag and returns it boxed as a Compose
 * Color, so that a caller typed on plain objects can use it.
 */
package app.equalizer.ui;

import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import app.functions.Function2;

public final class ButtonContentColorProvider implements Function2 {
    public final boolean enabled;
    public final ButtonColors colors;

    public ButtonContentColorProvider(boolean enabled, ButtonColors colors) {
        this.enabled = enabled;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        composer.startReplaceableGroup(-1811819928);
        // When enabled this reads the content color from colors, and otherwise the disabled
        // content color. The read sits between a start and an end replaceable group, and those two
        // calls must stay paired.
        long color = this.enabled ? this.colors.getContentColor_0d7_KjU() : this.colors.getDisabledContentColor_0d7_KjU();
        composer.endReplaceableGroup();
        return Color.box_impl(color);
    }
}
