/*
 * Adapts the RxJava-based SSO client from UcoreProvider to ISsoClientAdapter. The suspending
 * methods block on the Rx calls inside Dispatchers.IO. They turn any exception into a failed
 * Result that carries ErrorMessage.UndefineError with the exception text. checkCredentials blocks
 * whichever thread calls it. Sign-in status comes only from locally stored user fields and never
 * from a network call.
 */
package com.ui.unifi.play.model.repository.sso

import com.ui.unifi.core.sso.models.SsoUser
import com.ui.unifi.play.utility.ErrorMessage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import io.reactivex.rxjava3.core.Completable

import app.remote.UcoreProvider
import app.remote.UcoreStorageCleaner

class SsoClientAdapter : ISsoClientAdapter {
    override fun getCachedUser(): SsoUser? {
        // This returns null unless the stored SSO id, username and email are all present. The
        // other SsoUser fields are filled with fixed nulls and flags.
        val ssoId = UcoreProvider.ucore.getSsoClient().getSsoId() ?: return null
        val username = UcoreProvider.ucore.getSsoClient().getUsername() ?: return null
        val email = UcoreProvider.ucore.getSsoClient().getEmail() ?: return null

        return SsoUser(username, null, null, null, false, true, null, null, email, ssoId)
    }

    override suspend fun getUser(): Result<SsoUser> {
        val result = withContext(Dispatchers.IO) {
            try {
                // blockingGet waits for the Rx result on the IO thread. Any error it throws
                // becomes a failed Result below.
                val user = UcoreProvider.ucore.getSsoClient().getUser().blockingGet()
                Result.success(user)
            } catch (e: Exception) {
                val errorMessage = ErrorMessage.UndefineError(e.toString())
                Result.failure(errorMessage)
            }
        }

        return result
    }

    override fun hasSignIn(): Boolean {
        // This is a purely local check, so stored fields can still report true after the
        // credentials have expired.
        return getCachedUser() != null
    }

    override suspend fun signOut(): Result<Boolean> {
        val result = withContext(Dispatchers.IO) {
            try {
                // With andThen, the storage cleaner runs only after remote sign-out succeeds. If
                // sign-out errors, the cleaner is skipped and a failure is returned.
                val completable = UcoreProvider.ucore.signOut()
                    .andThen(Completable.fromAction(UcoreStorageCleaner()))
                // Subscribe and block until the sign-out completes
                completable.blockingAwait()

                Result.success(true)
            } catch (e: Exception) {
                val errorMessage = ErrorMessage.UndefineError(e.toString())
                Result.failure(errorMessage)
            }
        }

        return result
    }

    override fun checkCredentials(): Boolean {
        // This blocks the caller until the check completes. Any exception, including a rejected
        // check, yields false instead of propagating.
        return try {
            val completable = UcoreProvider.ucore.getSsoClient().checkCredentials()
            // Subscribe and block until the check completes
            completable.blockingAwait()
            true
        } catch (_: Exception) {
            false
        }
    }

    override fun updateSsoUser(ssoUser: SsoUser) {
        UcoreProvider.ucore.getSsoClient().saveSsoUser(ssoUser)
    }
}
