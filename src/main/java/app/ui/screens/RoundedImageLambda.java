/*
 * Replays RoundedImage with the arguments it captured, passing changedFlags with bit 0 set and run
 * through updateChangedFlags, and passing extraFlags unchanged, so a corner radius that was
 * defaulted is defaulted again.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

public final class RoundedImageLambda implements Function2 {
    public final Modifier modifier;
    public final float cornerRadius;
    public final String primaryUrl;
    public final String fallbackUrl;
    public final int changedFlags;
    public final int extraFlags;

    public RoundedImageLambda(Modifier modifier, float cornerRadius, String primaryUrl,
                              String fallbackUrl, int changedFlags, int extraFlags) {
        this.modifier = modifier;
        this.cornerRadius = cornerRadius;
        this.primaryUrl = primaryUrl;
        this.fallbackUrl = fallbackUrl;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Integer) changed).intValue();
        // The changed value from the caller is unboxed above but not used, and only the captured
        // flags reach RoundedImage, where changedFlags of 0 arrives as updateChangedFlags(1).
        RoundedImageComposables.RoundedImage(modifier, cornerRadius, primaryUrl, fallbackUrl, c,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), extraFlags);
        return Unit.INSTANCE;
    }
}
