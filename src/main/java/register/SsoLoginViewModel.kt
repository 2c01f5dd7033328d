/*
 * Holds the state of the sign-in form as flows: email, password, username, remember-me, loading,
 * dialog visibility and error messages. Setters write to private mutable flows, and the UI reads
 * them through read-only getters. In init, each field is turned into a Flowable that recomputes
 * its own validation. All the results are then combined into submitEnabled. signIn either
 * navigates home with the stored credentials, deletes the stored account when the entered values
 * differ, or runs app startup preparation. Failures surface as messages on events, and the
 * subscriptions go into disposables.
 */
package register

import android.util.Patterns
import flowutil.asFlowable
import io.reactivex.rxjava3.core.Completable
import java.util.regex.Pattern
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import navigation.NavigationEvent
import rxutil.subscribeWithError
import sso.Destination
import app.sso.SsoViewModel
import app.startup.AppStartup

class SsoLoginViewModel(
    val sessionVM: SsoViewModel,
    val appStartup: AppStartup
) : AlarmViewModel() {

    //Login Fields and Events

    private val _email = MutableStateFlow("")
    override val email: StateFlow<String> get() = _email

    private val _pendingError = MutableStateFlow<String?>(null)
    override val pendingError: StateFlow<String?> get() = _pendingError

    private val _password = MutableStateFlow("")
    override val password: StateFlow<String> get() = _password

    override val loginState = MutableStateFlow<LoginUiState>(LoginUiState.Initial)

    private val _passwordValid = MutableStateFlow(false)

    override val ssoState = MutableStateFlow<List<SSOListUiState>>(emptyList())

    private val _username = MutableStateFlow("")
    override val username: StateFlow<String> get() = _username

    private val _errorMessage = MutableStateFlow<String?>(null)
    override val errorMessage: StateFlow<String?> get() = _errorMessage

    /**
     * The dialog starts visible, and only setShowDialog changes it.
     */
    override val showDialog = MutableStateFlow(true)

    private val _rememberMe = MutableStateFlow(false)
    override val rememberMe: StateFlow<Boolean> get() = _rememberMe

    /**
     * replay = 1 hands the latest back signal to a collector that starts later. With DROP_LATEST,
     * the tryEmit in navigateBack never suspends; it drops the new signal while a slow collector
     * still has one pending.
     */
    override val navigationEvents = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    private val _loading = MutableStateFlow(false)
    override val loading: StateFlow<Boolean> get() = _loading

    private val _submitEnabled = MutableStateFlow(false)
    override val submitEnabled: StateFlow<Boolean> get() = _submitEnabled

    /**
     * The single extra buffer slot lets tryEmit in the error callbacks succeed while one message
     * waits for a slow collector.
     */
    private val _events = MutableSharedFlow<String>(extraBufferCapacity = 1)
    override val events: SharedFlow<String> get() = _events

    /**
     * Used for the username, not the email. It needs one word character followed by up to 127 of
     * hyphen, underscore, dot, plus, letters or digits, so 1 to 128 characters. "a.b" matches,
     * while ".ab" does not.
     */
    val emailPattern: Pattern =
        Pattern.compile("^\\w[-_.+A-Za-z\\d]{0,127}$")

    init {
        // switchMapCompletable replaces the previous check with each new value. An empty email
        // counts as error-free, so an untouched field shows no error.
        disposables.add(
            _email.asFlowable()
                .switchMapCompletable { email ->
                    Completable.fromAction {
                        _pendingError.value =
                            if (email.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(email).matches()) null
                            else "Invalid email"
                    }
                }
                .subscribeWithError { }
        )
        disposables.add(
            _password.asFlowable()
                .switchMapCompletable { password ->
                    Completable.fromAction {
                        // The password is judged only by being non-empty; its length and content
                        // are not checked.
                        _passwordValid.value = password.isNotEmpty()
                    }
                }
                .subscribeWithError { }
        )
        disposables.add(
            _username.asFlowable()
                .switchMapCompletable { username ->
                    Completable.fromAction {
                        // As with the email, an empty username gives no error, so only a non-empty
                        // value that fails emailPattern sets the message.
                        _errorMessage.value =
                            if (username.isEmpty() || emailPattern.matcher(username).matches()) null
                            else "Invalid username"
                    }
                }
                .subscribeWithError { }
        )
        // Submit needs all five: no email error, non-empty password, no username error,
        // remember-me on, and not loading. Empty email and username with password "x" and
        // remember-me on therefore enable it.
        disposables.add(
            combine(_pendingError, _passwordValid, _errorMessage, _rememberMe, _loading) { emailError, passwordValid, usernameError, rememberMe, loading ->
                emailError == null && passwordValid && usernameError == null && rememberMe && !loading
            }
                .asFlowable()
                .subscribe({ enabled -> _submitEnabled.value = enabled }, { })
        )
    }

    override fun setShowDialog(value: Boolean) {
        showDialog.value = value
    }

    override fun signIn() {
        val storage = sessionVM.sso().storage
        val ssoEmail = storage.ssoEmail

        // All four stored values must be non-null before an earlier account is considered.
        if (ssoEmail != null && storage.ssoPassword != null && storage.ssoUsername != null && storage.ssoId != null) {
            // An account was already created; reuse it only if the entered credentials are unchanged
            val localIdent = sessionVM.sso().storage
            // When the entered email, password and username exactly equal the stored ones, it
            // navigates home without any network call.
            if (localIdent.ssoEmail == _email.value && localIdent.ssoPassword == _password.value && localIdent.ssoUsername == _username.value) {
                navigator().events.send(NavigationEvent.Navigate(Destination.Home))
            } else {
                // Otherwise the stored account is deleted using its stored id and password. Any
                // error message is sent to events, and loading is cleared when the call ends.
                val stored = sessionVM.sso().storage
                val ssoId = stored.ssoId!!
                val ssoPassword = stored.ssoPassword!!
                disposables.add(
                    sessionVM.sso().api.deleteAccount(ssoId, ssoPassword)
                        .flatMapCompletable { Completable.complete() }
                        .doOnError { error -> _events.tryEmit(error.message.orEmpty()) }
                        .doFinally { _loading.value = false }
                        .subscribeWithError { }
                )
            }
        } else {
            // With no stored account, prepare runs and its result is discarded. loading stays true
            // from subscribe to finish, which keeps submit disabled meanwhile. A failure emits its
            // message, or an empty string when it has none.
            disposables.add(
                appStartup.prepare()
                    .flatMapCompletable { Completable.complete() }
                    .doOnSubscribe { _loading.value = true }
                    .doFinally { _loading.value = false }
                    .subscribe({ }, { error -> _events.tryEmit(error.message.orEmpty()) })
            )
        }
    }

    override fun clearPassword() {
        _password.value = ""
    }

    override fun setEmail(email: String) {
        _email.value = email
    }

    override fun navigateToLogin() {
        sessionVM.navigator().events.send(NavigationEvent.Navigate(Destination.Login))
    }

    override fun setPassword(password: String) {
        _password.value = password
    }

    override fun navigateBack() {
        navigationEvents.tryEmit(Unit)
    }

    override fun setRememberMe(enabled: Boolean) {
        _rememberMe.value = enabled
    }

    override fun navigateHome() {
        navigator().events.send(NavigationEvent.Home)
    }

    override fun openUrl(url: String) {
        navigator().events.send(NavigationEvent.OpenUrl(url))
    }

    override fun setUsername(username: String) {
        _username.value = username
    }
}
