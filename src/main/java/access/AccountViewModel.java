/*
 * View model that hands its saved state, SSO session, MFA view model and haptic player unchanged
 * to MfaPushViewModel.
 */
package access;

import androidx.lifecycle.SavedStateHandle;

import app.device3.HapticPlayer;
import app.sso.SsoSession;

import subscription.Subscription;

import mfa.MfaViewModel;

public final class AccountViewModel extends MfaPushViewModel {
    @Override
    public final Subscription getSubscription() {
        // Nothing is cached in this class; each call goes to the inherited buildSubscription.
        return buildSubscription();
    }

    public AccountViewModel(final SavedStateHandle handle, final SsoSession session, final MfaViewModel mfaViewModel, final HapticPlayer hapticPlayer) {
        super(handle, session, mfaViewModel, hapticPlayer);
    }
}
