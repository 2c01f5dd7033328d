/*
 * Compose DisposableEffect result holding an SsoViewModel and a variant code; disposing it returns
 * without touching the view model.
 */
package app.auth.login;

import androidx.compose.runtime.DisposableEffectResult;

import app.sso.SsoViewModel;

public final class EffectDisposer implements DisposableEffectResult {
    /**
     * Selects the switch branch in dispose: values 0 to 4 each have their own case, and any other
     * value falls to default.
     */
    public final int variant;
    public final SsoViewModel viewModel;

    public EffectDisposer(SsoViewModel ssoViewModel, int variant) {
        this.variant = variant;
        this.viewModel = ssoViewModel;
    }

    // None of the variants has anything to release.
    @Override
    public final void dispose() {
        switch (this.variant) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            default:
                return;
        }
    }
}
