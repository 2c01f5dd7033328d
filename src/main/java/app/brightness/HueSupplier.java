/*
 * Supplies a hue in degrees. When useSavedHue is true it returns the saved user hue. Otherwise it
 * returns index 0 of ColorUtils.colorToHSL for the stored color, so pure green (ARGB 0xFF00FF00)
 * gives 120 and pure red gives 0. The flag is read on every call, so a change takes effect on the
 * next one.
 */
package app.brightness;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.ColorKt;
import androidx.core.graphics.ColorUtils;

import kotlin.jvm.functions.Function0;

public final class HueSupplier implements Function0 {
    public final long $this_toHue;
    public final State $useSavedHue$delegate;
    public final MutableState $userHue$delegate;

    public HueSupplier(long j, State state, MutableState mutableState) {
        this.$this_toHue = j;
        this.$useSavedHue$delegate = state;
        this.$userHue$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        State state = this.$useSavedHue$delegate;
        State state2 = this.$userHue$delegate;
        float hue;
        if (((Boolean) state.getValue()).booleanValue()) {
            hue = ((Number) state2.getValue()).floatValue();
        } else {
            float[] hsl = new float[3];
            ColorUtils.colorToHSL(ColorKt.toArgb_8_81llA(this.$this_toHue), hsl);
            hue = hsl[0];
        }
        return hue;
    }
}
