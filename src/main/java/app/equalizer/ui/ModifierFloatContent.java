/*
 * Calls GainValueLabel with a stored modifier, gain value and changed flags. The incoming flags
 * are only cast; the forwarded flags come from the stored field with bit 0 set.
 */
package app.equalizer.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierFloatContent implements Function2 {
    public final Modifier modifier;
    public final float value;
    public final int changed;

    public ModifierFloatContent(Modifier modifier, float value, int changed) {
        this.modifier = modifier;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).getClass();
        // updateChangedFlags adjusts the stored flags before the call, and the composer passed in
        // is the one that invoked this lambda.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        EqualizerGainPanelKt.GainValueLabel(this.modifier, this.value, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
