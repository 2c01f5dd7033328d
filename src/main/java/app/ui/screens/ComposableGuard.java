/*
 * Serves as an empty composable body that draws nothing and only skips to the end of its group
 * when the composer allows it; mode 0 and every other mode run identical code.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class ComposableGuard implements Function2 {
    public static final app.ui.screens.ComposableGuard defaultInstance = new ComposableGuard(0);
    public static final app.ui.screens.ComposableGuard alternateInstance = new ComposableGuard(1);

    public final int mode;

    public ComposableGuard(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (mode) {
            case 0:
                Composer c0 = (Composer) composer;
                // Mask 11 keeps bits 0, 1 and 3, so changed values of 2 or 6 pass the test and
                // skip while the composer is skipping, and a changed value of 3 yields 3 and skips
                // nothing.
                if ((((Number) changed).intValue() & 11) == 2 && c0.getSkipping()) {
                    c0.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer c1 = (Composer) composer;
                if ((((Number) changed).intValue() & 11) == 2 && c1.getSkipping()) {
                    c1.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
