package app.auth.login;

import B9.I0_2;
import B9.j_2;
import B9.m0_2;

import N7.z_2;

import app.ui.base.BaseViewModel;

/**
 * Login screen contract: read-only state accessors plus event handlers, whose effect on that state
 * each implementation defines.
 */
public abstract class BaseLoginViewModel extends BaseViewModel {
    public abstract I0_2 emailField();

    public abstract m0_2 passwordField();

    public abstract m0_2 loginButton();

    public abstract m0_2 ssoButton();

    public abstract m0_2 errorMessage();

    public abstract m0_2 statusMessage();

    public abstract void onEmailChanged(String email);

    public abstract void onPasswordChanged(String password);

    public abstract void onLoginClicked();

    public abstract void onSsoClicked();

    public abstract I0_2 sessionState();

    public abstract j_2 navigationEvents();

    public abstract I0_2 loadingState();

    public abstract void onBackPressed();

    public abstract z_2 dispatch(NavigationLambda navigationLambda);

    public abstract void onResume();

    /**
     * InitCoroutine calls this each time it runs.
     */
    public abstract void refreshSession();
}
