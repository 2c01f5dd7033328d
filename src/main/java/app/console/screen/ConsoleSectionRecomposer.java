/*
 * Stores the modifier, content callback and changed flags of one composable call, and on invoke
 * calls a composable again with them and the given Composer. caseIndex 0 calls
 * ConsoleStatusScreenKt.Content, 1 calls StatusScreenKtKt.DisplayStatusScreen, and any other value
 * calls ErrorScreenKt.ErrorView.
 */
package app.console.screen;

import app.devices.ui.ErrorScreenKt;

import N7.z_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import a8.m_2;

import kotlin.jvm.functions.Function0;

// Recomposition callback shared by several screens; caseIndex selects which one is redrawn.
public final class ConsoleSectionRecomposer implements m_2 {
    public final Function0 content;
    public final int changedFlags;
    public final Modifier modifier;

    public final int caseIndex;

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {

        switch (this.caseIndex) {

            case 0: {

                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is set on the stored flags before updateChangedFlags converts them for the
                // repeated call. The changed argument is cast only, and its value is not used.
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ConsoleStatusScreenKt.Content(this.modifier, this.content, composer, flags);
                return z_2.a;
            }
            case 1: {

                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                StatusScreenKtKt.DisplayStatusScreen(this.modifier, this.content, composer, flags);
                return z_2.a;
            }

            // Any caseIndex other than 0 or 1, negatives included, ends up here and shows
            // ErrorView.
            default: {

                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ErrorScreenKt.ErrorView(this.modifier, this.content, composer, flags);
                return z_2.a;
            }
        }
    }

    /**
     * caseIndex is fixed at construction, so one instance always calls the same composable.
     */
    public ConsoleSectionRecomposer(final Modifier modifier, final Function0 content, final int changedFlags, final int caseIndex) {

        super();
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
    }
}
