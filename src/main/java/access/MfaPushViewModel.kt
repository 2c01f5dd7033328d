/*
 * The view model restores the denied flag, turns on push mode and calls start(). It then runs
 * MfaPollPipeline on the io scheduler for every emission of resendSubject. SsoResultConsumer
 * writes mfaState from that pipeline, and saveState stores it under the same key that init reads.
 */
package access

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import androidx.lifecycle.SavedStateHandle
import app.device3.HapticPlayer
import app.sso.SsoSession
import com.ui.core.ui.sso.R
import mfa.MfaViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import mfa.CountdownLabel
import mfa.MfaAuthSavedState
import mfa.PushAuthViewModel
import mfa.ResendStateProvider
import text.ButtonText
import text.DynamicText
import text.ResourceText

public open class MfaPushViewModel(
    savedState: SavedStateHandle,
    session: SsoSession,
    activityController: MfaViewModel,
    public val vibrator: HapticPlayer
) : PushAuthViewModel(savedState, session, activityController), ResendStateProvider {

    public val mfaState: MutableStateFlow<AccessState> = MutableStateFlow(AccessState.AUTH)
    /**
     * Because of the default value, subscribing in init emits at once, so polling begins without a
     * resend.
     */
    public val resendSubject = BehaviorSubject.createDefault(Unit)

    init {
        // This key must match the one written in saveState. If nothing was saved, mfaState stays
        // AUTH.
        savedState.get<MfaPushSavedState>("saved_state_base_mfa_push")?.let { state ->
            val newState = if (state.isDenied) {
                AccessState.DENIED
            } else {
                AccessState.AUTH
            }
            mfaState.value = newState
        }

        isPushMode.value = true

        start()

        val pollingScheduler = Schedulers.io()
        // Added to disposables so the polling subscription is disposed together with the others.
        this.disposables.add(
            resendSubject.observeOn(pollingScheduler).switchMapCompletable(MfaPollPipeline(this))
                .subscribeOn(pollingScheduler)
                .subscribe()
        )
    }

    final override fun sendPushNotification(): Completable {
        val sendCall: Completable = session.ssoClient.sendMfaPushNotification()
        val afterSend = Action { startResendCountdown() }
        // The countdown starts only after the send completes. If the send fails, the error is
        // passed on and no countdown starts.
        return sendCall.andThen(Completable.fromAction(afterSend))
    }

    final override fun saveState() {
        val label = MfaAuthSavedState(authState)
        savedStateHandle.set("saved_state_base_mfa_auth", label)
        val state = mfaState.value
        // Only DENIED is kept. Every other state is saved as false and restored as AUTH.
        val pushState = MfaPushSavedState(state == AccessState.DENIED)
        savedStateHandle.set("saved_state_base_mfa_push", pushState)
    }

    /**
     * For remaining 30 the button shows "30" with CountdownLabel(30, 1). For 0 or a negative value
     * it shows the resend string.
     */
    final override fun createResendState(remaining: Long): ButtonText =
        if (remaining > 0L) {
            DynamicText(
                remaining.toString(),
                CountdownLabel(remaining, 1)
            )
        } else {
            ResourceText(
                R.string.ui_sso_mfa_push_btn_resend
            )
        }
}
