/*
 * Stores every argument of one SliderComponents.Slider call so it can be run again, and invoke
 * repeats that call with the stored values and the Composer passed as its first argument. The
 * stored change flags are adjusted on each replay before they are handed on, and the call's
 * arguments keep the order the constructor took them in.
 */
package app.ui.slider;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.SliderColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.function.Function2;
import app.range.ClosedRange;
import app.util.lazy.Unit;
import kotlin.jvm.functions.Function0;

public final class SliderContentLambda implements Function2 {
    public final boolean enabled;
    public final MutableInteractionSource interactionSource;
    public final Modifier modifier;
    public final Function0 onValueChangeFinished;
    public final SheetEvent onValueChange;
    public final int steps;
    public final ClosedRange valueRange;
    public final SliderColors colors;
    public final float value;
    /**
     * Compose change flags from the first call; invoke sets their lowest bit and passes them
     * through RecomposeScopeImplKt.updateChangedFlags on every replay.
     */
    public final int changedFlags;

    public SliderContentLambda(float value, SheetEvent onValueChanged, Modifier modifier, boolean enabled, ClosedRange range, int steps, Function0 onValueChangeFinished, MutableInteractionSource interactionSource, SliderColors colors, int changedFlags) {
        this.value = value;
        this.onValueChange = onValueChanged;
        this.modifier = modifier;
        this.enabled = enabled;
        this.valueRange = range;
        this.steps = steps;
        this.onValueChangeFinished = onValueChangeFinished;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only checks the second argument for null, throwing NullPointerException if it is; it is
        // not used otherwise.
        obj2.getClass();
        Modifier modifier = this.modifier;
        Function0 onValueChangeFinished = this.onValueChangeFinished;
        MutableInteractionSource interactionSource = this.interactionSource;
        SliderColors sliderColorsColors = this.colors;
        // The first argument must be the Composer, cast here.
        SliderComponents.Slider(this.value, this.onValueChange, modifier, this.enabled, this.valueRange, this.steps, onValueChangeFinished, interactionSource, sliderColorsColors, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
