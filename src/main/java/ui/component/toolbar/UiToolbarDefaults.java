package ui.component.toolbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

public abstract class UiToolbarDefaults {
    public static final float MinButtonSize = Dp.constructor_impl(56);
    /**
     * 64 dp is MinButtonSize plus ContainerPadding on both sides (56 + 2 × 4).
     */
    public static final float ContainerSize = Dp.constructor_impl(64);
    public static final float ContainerPadding = Dp.constructor_impl(4);

    /**
     * Always transparent. The replaceable group keeps the composer's group structure balanced even
     * though no state is read.
     */
    public static long getDefaultBackground(Composer composer) {
        composer.startReplaceableGroup(-1840103342);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1840103342, 6, -1, "com.ui.core.ui.component.toolbar.UiToolbarDefaults.<get-defaultBackground> (UiToolbarDefaults.kt:13)");
        }
        long j = Color.Companion.getTransparent_0d7_KjU();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return j;
    }
}
