/*
 * Callable that reports a login failure on a LoginViewModel, with the message chosen by variant.
 * Variant 0 plays a tick haptic and sets the invalid-credentials text. Variant 1 sets only the
 * network-error text, with no haptic. Any other value plays a tick and sets the email-not-verified
 * text.
 */
package app.auth.login;

import N7.z_2;

import app.haptics.HapticEffect;

import com.ui.core.ui.sso.R;

import content.description.ResStringWithParams;

import java.util.concurrent.Callable;

public final class LoginErrorTask implements Callable {
    public final int variant;
    public final LoginViewModel viewModel;

    public LoginErrorTask(LoginViewModel loginViewModel, int variant) {
        this.variant = variant;
        this.viewModel = loginViewModel;
    }

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0:
                this.viewModel.haptics.perform(HapticEffect.TICK);
                this.viewModel.errorText.o(null, new ResStringWithParams(R.string.ui_sso_login_error_invalid_credentials));
                return z_2.a;
            case 1:
                this.viewModel.errorText.o(null, new ResStringWithParams(R.string.ui_sso_login_error_network));
                return z_2.a;
            default:
                this.viewModel.haptics.perform(HapticEffect.TICK);
                this.viewModel.errorText.o(null, new ResStringWithParams(R.string.ui_sso_login_error_email_not_verified));
                return z_2.a;
        }
    }
}
