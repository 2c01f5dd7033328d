/*
 * A two-argument composable that draws a fixed string in a given color using the theme's
 * labelLarge style. It skips when the changed flags show nothing changed and the composer is
 * skipping. Otherwise it reads the typography from the UiTheme composition local, so the text
 * follows whatever typography that local provides.
 */
package app.equalizer.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;

import functions.Function2;
import app.util.lazy.Unit;
import theme.UiTheme;
import typography.UiTypography;

public final class TypographyText implements Function2 {
    public final String text;
    /**
     * The color is carried as a packed long and passed to Text unchanged.
     */
    public final long color;

    public TypographyText(String str, long j) {
        this.text = str;
        this.color = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace markers wrap only the typography read and are emitted only while a trace is in
            // progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2011384227, 0, -1,
                        "com.ui.core.ui.theme.UiTheme.<get-typography> (UiTheme.kt:66)");
            }
            UiTypography typography = (UiTypography) composer.consume(UiTheme.LocalTypography);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            TextStyle style = typography.styles.labelLarge;
            // Only the text, color and style are set here; every other Text parameter is left at
            // its default.
            TextKt.Text__4IGK_g(this.text, null, this.color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
        }
        return Unit.INSTANCE;
    }
}
