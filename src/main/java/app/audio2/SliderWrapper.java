/*
 * Function2 that captures every argument of a NowPlayingControls.ControlButton call and replays
 * that call when invoked with a Composer, so the control can be drawn again from the same values.
 */
package app.audio2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.util.lazy.Unit;
import functions.Function2;
import kotlin.jvm.functions.Function0;

public final class SliderWrapper implements Function2 {
    public final boolean enabled;
    public final long duration;
    public final String label;
    public final Function0 onClick;
    public final int defaults;
    public final float alpha;
    public final int changed;
    public final int resId;
    public final Modifier modifier;

    /**
     * Values are stored under their own names and later passed to ControlButton in this same
     * order, with changed and defaults placed after the composer.
     */
    public SliderWrapper(Modifier modifier, boolean enabled, int resId, float alpha, long duration, String label, Function0 onClick, int changed, int defaults) {
        super();
        this.modifier = modifier;
        this.enabled = enabled;
        this.resId = resId;
        this.alpha = alpha;
        this.duration = duration;
        this.label = label;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The first argument must be a Composer or the cast throws; the second is only cast to
        // Integer and null-checked, never read.
        Composer arg1 = (Composer)composer;
        ((Integer)changed).getClass();
        // The lowest bit is set on the captured changed flags before updateChangedFlags processes
        // them; defaults goes through untouched.
        NowPlayingControls.ControlButton(this.modifier, this.enabled, this.resId, this.alpha, this.duration, this.label, this.onClick, arg1, RecomposeScopeImplKt.updateChangedFlags(1 | this.changed), this.defaults);
        return Unit.INSTANCE;
    }
}
