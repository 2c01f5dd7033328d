/*
 * Compose restart lambda that re-runs one of two sheet composables with the arguments captured at
 * the first call. The constructor used sets the variant. The first constructor gives variant 0,
 * which leads to SheetContent2.BottomSheet. The second gives variant 1, which leads to
 * SheetContent2.SheetBody. Both branches pass the same captured fields in the same order, plus the
 * Composer supplied by the runtime. The two constructors differ only in where the HomeAction sits
 * in their parameter lists, which lets them overload.
 */
package app.form;

import app.audio2.NowPlayingExpandUiState;

import app.device.DispatchingReference;

import app.device.flow.SettingsActionAdapter;

import app.torvetor.NavigationCallbacks;

import app.ui.home.HomeAction;

import N7.z_2;

import a8.m_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FormContentComposable implements m_2 {
    public final int variant;
    /**
     * Changed-flags bitmask from the original call. invoke sets its lowest bit before passing it
     * through updateChangedFlags, so a captured 6 goes in as 7.
     */
    public final int $$changed;
    public final NowPlayingExpandUiState state;
    public final DispatchingReference primaryReference;
    public final SettingsActionAdapter primaryAdapter;
    public final HomeAction onAction;
    public final DispatchingReference secondaryReference;
    public final SettingsActionAdapter secondaryAdapter;
    public final DispatchingReference tertiaryReference;
    public final NavigationCallbacks theme;

    public FormContentComposable(NowPlayingExpandUiState nowPlayingExpandUiState, HomeAction homeAction, DispatchingReference primaryReference, SettingsActionAdapter primaryAdapter, DispatchingReference secondaryReference, SettingsActionAdapter secondaryAdapter, DispatchingReference tertiaryReference, NavigationCallbacks navigationCallbacks, int changed) {
        this.variant = 0;
        this.state = nowPlayingExpandUiState;
        this.onAction = homeAction;
        this.primaryReference = primaryReference;
        this.primaryAdapter = primaryAdapter;
        this.secondaryReference = secondaryReference;
        this.secondaryAdapter = secondaryAdapter;
        this.tertiaryReference = tertiaryReference;
        this.theme = navigationCallbacks;
        this.$$changed = changed;
    }

    /**
     * Second overload: the HomeAction moves to just before the flags, which keeps the signature
     * distinct from the first, and it marks variant 1.
     */
    public FormContentComposable(NowPlayingExpandUiState nowPlayingExpandUiState, DispatchingReference primaryReference, SettingsActionAdapter primaryAdapter, DispatchingReference secondaryReference, SettingsActionAdapter secondaryAdapter, DispatchingReference tertiaryReference, NavigationCallbacks navigationCallbacks, HomeAction homeAction, int changed) {
        this.variant = 1;
        this.state = nowPlayingExpandUiState;
        this.primaryReference = primaryReference;
        this.primaryAdapter = primaryAdapter;
        this.secondaryReference = secondaryReference;
        this.secondaryAdapter = secondaryAdapter;
        this.tertiaryReference = tertiaryReference;
        this.theme = navigationCallbacks;
        this.onAction = homeAction;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedFlags) {
        // Any variant other than 0 takes the SheetBody branch.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedFlags).getClass();
                // The argument order differs from the constructor order: the three references come
                // first, then both adapters, then state, theme and action, and finally the
                // Composer.
                SheetContent2.BottomSheet(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.primaryReference, this.secondaryReference, this.tertiaryReference, this.primaryAdapter, this.secondaryAdapter, this.state, this.theme, this.onAction, composer);
                return z_2.a;
            default:
                Composer sheetComposer = (Composer) composerArg;
                ((Integer) changedFlags).getClass();
                // Same argument list as the BottomSheet branch, routed to SheetBody instead.
                SheetContent2.SheetBody(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.primaryReference, this.secondaryReference, this.tertiaryReference, this.primaryAdapter, this.secondaryAdapter, this.state, this.theme, this.onAction, sheetComposer);
                return z_2.a;
        }
    }
}
