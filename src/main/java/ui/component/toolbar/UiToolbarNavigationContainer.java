/*
 * Shared INSTANCE whose IconButton and TextButton both place the given content in SideContainer
 * inside their own restart group. Each method checks whether content changed and skips when it did
 * not and skipping is allowed. Each also registers a ToolbarUpdateLambda so the runtime can rerun
 * it. The two methods differ only in group key, trace text and the last ToolbarUpdateLambda
 * argument.
 */
package ui.component.toolbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.functions.ModifierMaterializer;

public final class UiToolbarNavigationContainer {
    public static final UiToolbarNavigationContainer INSTANCE = new UiToolbarNavigationContainer();

    public final void IconButton(final ModifierMaterializer content, Composer composer, final int i) {
        int i2;
        Composer composerStartRestartGroup = composer.startRestartGroup(1303584791);
        // When content's change bits are unset, the code compares the instance with
        // changedInstance and records 4 for changed or 2 for same.
        if ((i & 14) == 0) {
            i2 = (composerStartRestartGroup.changedInstance(content) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i2 & 11) == 2 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1303584791, i2, -1, "com.ui.core.ui.component.toolbar.UiToolbarNavigationContainer.IconButton (UiToolbarSideContainer.kt:31)");
            }
            // Shifting by 3 moves content's slot into the second parameter position, because
            // content is SideContainer's second argument after the null.
            ToolbarSideContainerKt.SideContainer(null, content, composerStartRestartGroup, (i2 << 3) & 112);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The trailing 0 here, against 1 in TextButton, is the only difference between the two
            // restart lambdas.
            scopeUpdateScopeEndRestartGroup.updateScope(new ToolbarUpdateLambda(this, content, i, 0));
        }
    }

    public final void TextButton(final ModifierMaterializer content, Composer composer, final int i) {
        int i2;
        Composer composerStartRestartGroup = composer.startRestartGroup(-2105449781);
        if ((i & 14) == 0) {
            i2 = (composerStartRestartGroup.changedInstance(content) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i2 & 11) == 2 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2105449781, i2, -1, "com.ui.core.ui.component.toolbar.UiToolbarNavigationContainer.TextButton (UiToolbarSideContainer.kt:41)");
            }
            ToolbarSideContainerKt.SideContainer(null, content, composerStartRestartGroup, (i2 << 3) & 112);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new ToolbarUpdateLambda(this, content, i, 1));
        }
    }
}
