/*
 * Abstract contract for a login screen's view model. It exposes StateFlows for the email and
 * password text, the login and SSO button labels, error text, a status flag, a session flag and a
 * loading flag, plus a Flow of AuthAction navigation events. Callers read those flows and report
 * user input through the on* callbacks and dispatch, and subclasses supply all state.
 */
package app.auth.login;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import content.description.CommonString;

import app.viewmodel.BaseViewModel;

public abstract class BaseLoginViewModel extends BaseViewModel {
    public abstract StateFlow<String> emailField();

    public abstract StateFlow<String> passwordField();

    public abstract StateFlow<CommonString> loginButton();

    public abstract StateFlow<CommonString> ssoButton();

    public abstract StateFlow<CommonString> errorMessage();

    public abstract StateFlow<Boolean> statusMessage();

    public abstract void onEmailChanged(String email);

    public abstract void onPasswordChanged(String password);

    public abstract void onLoginClicked();

    public abstract void onSsoClicked();

    public abstract StateFlow<Boolean> sessionState();

    public abstract Flow<AuthAction> navigationEvents();

    public abstract StateFlow<Boolean> loadingState();

    public abstract void onBackPressed();

    public abstract void dispatch(AuthAction navigationLambda);

    public abstract void onResume();

    /**
     * InitCoroutine calls this as its only work when it runs.
     */
    public abstract void refreshSession();
}
