/*
 * Draws an image clipped to a rounded-corner shape inside a Compose restart group. The method
 * works out which of the four parameters changed, skips the body when none did and the composer is
 * skipping, and otherwise clips the modifier and calls ImageBox.drawImageBoxContent with
 * primaryUrl and fallbackUrl. Afterward it registers a RoundedImageLambda so the same call can be
 * replayed.
 */
package app.ui.screens;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.unit.Dp;
import app.nav.graph.ImageBox;

public abstract class RoundedImageComposables {
    public static final void RoundedImage(Modifier modifier, float cornerRadius, String primaryUrl,
                                          String fallbackUrl, Composer composer, int changedFlags,
                                          int extraFlags) {
        Composer c = composer.startRestartGroup(-2050830601);
        int flags = changedFlags;
        // A zero slot means the caller gave no change state for modifier, so the composer is
        // asked, and it records 4 when the modifier changed and 2 when it did not.
        if ((changedFlags & 0xE) == 0) {
            flags |= c.changed(modifier) ? 4 : 2;
        }
        // Bit 2 of extraFlags marks cornerRadius as not supplied, so its slot is set to 0x30
        // without consulting the composer.
        if ((extraFlags & 2) != 0) {
            flags |= 0x30;
        } else if ((changedFlags & 0x70) == 0) {
            flags |= c.changed(cornerRadius) ? 32 : 16;
        }
        if ((changedFlags & 0x380) == 0) {
            flags |= c.changed(primaryUrl) ? 256 : 128;
        }
        if ((changedFlags & 0x1C00) == 0) {
            flags |= c.changed(fallbackUrl) ? 2048 : 1024;
        }
        // Skip recomposition when none of the parameters changed
        if ((flags & 0x16DB) == 1170 && c.getSkipping()) {
            // With all four parameters unchanged, flags is 2 | 16 | 128 | 1024 = 1170, which
            // matches the masked test; a changed primaryUrl puts 256 in place of 128, giving 1298,
            // so the image is drawn again.
            c.skipToGroupEnd();
        } else {
            // Default corner radius when the caller did not pass one
            if ((extraFlags & 2) != 0) {
                cornerRadius = Dp.constructor_impl(4);
            }
            RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(cornerRadius);
            Modifier clipped = ClipKt.clip(modifier, shape);
            // The two shifts move the primaryUrl and fallbackUrl change bits into the slots those
            // arguments take in the callee's two flag words.
            ImageBox.drawImageBoxContent(clipped, primaryUrl, null, null, ContentScale.Companion_2.getCrop(),
                    0.0f, null, 2131231203, null, 2131231203, null, fallbackUrl, c,
                    (flags >> 3) & 0x70 | 0x6000, (flags >> 6) & 0x70, 0x56C);
        }
        ScopeUpdateScope scope = c.endRestartGroup();
        // A null scope registers nothing; otherwise the lambda captures the arguments, including
        // the original extraFlags, so a replay defaults the radius again.
        if (scope != null) {
            scope.updateScope(new RoundedImageLambda(modifier, cornerRadius, primaryUrl, fallbackUrl,
                    changedFlags, extraFlags));
        }
    }
}
