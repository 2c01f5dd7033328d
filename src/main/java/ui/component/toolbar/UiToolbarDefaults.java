/*
 * Default toolbar measurements as plain floats, plus a composable-scoped getter for the default
 * background colour.
 */
package ui.component.toolbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

public abstract class UiToolbarDefaults {
    public static final float MinButtonSize = 56f;
    public static final float ContainerSize = 64f;
    public static final float ContainerPadding = 4f;

    /**
     * Wraps its constant result in a replaceable group whose key is also the trace key. The start
     * and end group calls must stay paired even though the body only returns a constant.
     */
    public static long getDefaultBackground(Composer composer) {
        composer.startReplaceableGroup(-1840103342);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1840103342, 6, -1, "com.ui.core.ui.component.toolbar.UiToolbarDefaults.<get-defaultBackground> (UiToolbarDefaults.kt:13)");
        }
        long j = 0L; // Color.Transparent
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return j;
    }
}
