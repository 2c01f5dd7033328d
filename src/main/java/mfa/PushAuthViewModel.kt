package mfa

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import app.sso.SsoSession
import app.viewmodel.BaseViewModel
import com.ui.core.ui.sso.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import text.ButtonText
import text.ResourceText

/** Builds the resend button's label for the seconds left before a resend is allowed. */
interface ResendStateProvider {
    fun createResendState(remaining: Long): ButtonText
}

/** The countdown format of a resend button ("Resend in %s"); [kind] 1 is the push button. */
data class CountdownLabel(val remaining: Long, val kind: Int) {
    val format: Int get() = if (kind == 1) R.string.ui_sso_mfa_push_btn_resend_remaining_format else R.string.ui_sso_mfa_code_btn_resend_remaining_format
}

/** The MFA screen's own saved state: where the user was in the second-factor step. */
data class MfaAuthSavedState(val authState: Int) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(authState)

    companion object CREATOR : Parcelable.Creator<MfaAuthSavedState> {
        override fun createFromParcel(parcel: Parcel) = MfaAuthSavedState(parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<MfaAuthSavedState>(size)
    }
}

/**
 * Base of the MFA view models that send something and wait (push approval): [start] sends, then
 * counts down [RESEND_SECONDS] before the resend button comes back.
 */
abstract class PushAuthViewModel(
    val savedStateHandle: SavedStateHandle,
    val session: SsoSession,
    val activityController: MfaViewModel,
) : BaseViewModel(), ResendStateProvider {

    val isPushMode = MutableStateFlow(false)
    var authState: Int = savedStateHandle.get<MfaAuthSavedState>("saved_state_base_mfa_auth")?.authState ?: 0
    val buttonEnabled = MutableStateFlow(false)
    val buttonLabel = MutableStateFlow<ButtonText>(ResourceText(R.string.ui_sso_mfa_push_btn_resend))
    val showOtherMethod = MutableStateFlow(true)
    private var countdown: Job? = null

    abstract fun sendPushNotification(): Completable

    abstract fun saveState()

    /** Sends (again) and restarts the resend countdown. */
    fun start() {
        buttonEnabled.value = false
        disposables.add(
            sendPushNotification().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { buttonEnabled.value = true })
        )
    }

    fun startResendCountdown() {
        countdown?.cancel()
        countdown = viewModelScope.launch(Dispatchers.Main) {
            for (remaining in RESEND_SECONDS downTo 0) {
                buttonLabel.value = createResendState(remaining)
                buttonEnabled.value = remaining <= 0
                if (remaining > 0) delay(1_000)
            }
        }
    }

    /** The screen's buttons: "other method" leaves push for the method picker. */
    fun onNavEvent(otherMethod: Boolean) {
        saveState()
        if (otherMethod) isPushMode.value = false else start()
    }

    companion object {
        const val RESEND_SECONDS = 30L
    }
}
