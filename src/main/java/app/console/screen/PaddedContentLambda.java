/*
 * Composable callback that draws the stored content with ConsoleIconView.Icon at a fixed 24 dp
 * size, or skips its group when allowed.
 */
package app.console.screen;

import N7.z_2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import a8.m_2;

import icons.ConsoleIconView;

public final class PaddedContentLambda implements m_2 {
    public final Object content;

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {

        final Composer composer = (Composer) composerArg;

        // Skip when nothing relevant changed and the composer allows skipping.
        if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.getSkipping()) {

            // Reached for changed value 2 (2 & 0xb == 2), and also for 6, because bit 2 lies
            // outside the mask. Values such as 3 or 10 do not match and always draw.
            composer.skipToGroupEnd();
        } else {

            ConsoleIconView.Icon(SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(24)), this.content, null, composer, 0x46);
        }
        return z_2.a;
    }

    public PaddedContentLambda(final Object it) {
        super();
        this.content = it;
    }
}
