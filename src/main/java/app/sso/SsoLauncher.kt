/*
 * Builds the intent that opens the SSO account activity on the login step, with optional prefilled
 * username and password. It also acts as an RxJava Function from Throwable to Completable:
 * UiAccountApi.Error is rewrapped as AccountApi, and other errors pass through unchanged.
 */
package app.sso

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.ui.core.ui.sso.SSOAccountActivity
import com.ui.core.ui.sso.SSOAccountVM.AccountCreationError.AccountApi
import com.ui.sso.api.UiAccountApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/**
 * Builds the SSO login intent and turns account api errors into [AccountApi] errors.
 */
object SsoLauncher : Function<Throwable, Completable> {

    fun createLoginIntent(
        context: Context,
        username: String? = null,
        password: String? = null
    ) = Intent(context, SSOAccountActivity::class.java).apply {
        // The enum values are cast to Parcelable so putExtra picks the Parcelable overload.
        putExtra("screen", AuthStep.LOGIN as Parcelable)
        putExtra("entry_point", AuthMode.LOGIN as Parcelable)
        // username and password default to null, and null extras are then stored.
        putExtra("username", username)
        putExtra("password", password)
        putExtra("hasToolbarClose", false)
        putExtra("theme", ThemeMode.FOLLOW_SYSTEM as Parcelable)
    }

    /**
     * Always returns a failed Completable; the result never completes normally.
     */
    override fun apply(error: Throwable): Completable {
        return if (error is UiAccountApi.Error) {
            Completable.error(AccountApi(error))
        } else {
            Completable.error(error)
        }
    }

}
