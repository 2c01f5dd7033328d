/*
 * Calls one of three composables with a stored modifier and stored changed flags: kind 0 selects
 * ScaleLabels, 1 selects drawDivider, and any other value selects FullScreenPreview.
 */
package app.equalizer.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.console.screen.ConsoleScreenPreview;
import app.functions.Function2;
import app.nav.graph.DividerKt;
import app.util.lazy.Unit;

public final class ModifierContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int changed;

    public ModifierContent(Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).getClass();
        switch(kind) {
            case 0: {
                    // Bit 0 is ORed into the stored flags and the result is passed through
                    // updateChangedFlags. The same step repeats in every branch.
                    int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    GainPanelKt.ScaleLabels(this.modifier, composer, flags);
                    return Unit.INSTANCE;
            }
            case 1: {
                    int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    DividerKt.drawDivider(this.modifier, composer, flags);
                    return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ConsoleScreenPreview.FullScreenPreview(this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
