/*
 * Function2 that stores a modifier, an enabled flag and two integers, and on invocation replays
 * ProgressOverlay.showProgress with them and the supplied Composer.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.util.lazy.Unit;
import functions.Function2;

public final class ModifiedContentRenderer implements Function2 {
    public final boolean enabled;
    public final int flags;
    public final Modifier modifier;
    public final int changedFlags;

    public ModifiedContentRenderer(Modifier modifier, boolean enabled, int flags, int changedFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer; obj2 is only cast to Integer and null-checked, never read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // changedFlags gets its lowest bit set before updateChangedFlags, while flags reaches
        // showProgress unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ProgressOverlay.showProgress(this.modifier, this.enabled, this.flags, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
