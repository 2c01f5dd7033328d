/*
 * Passes the CSRF token and user id to updateUbicCookie on the SSO repository, with AccountManager
 * recorded as the source.
 */
package app.console.tasks

import com.ui.unifi.play.model.repository.sso.data.AuthTokenSource
import com.ui.unifi.play.viewmodel.SsoSharedViewModel

internal suspend fun SsoSharedViewModel.updateUbicCookie(
    csrfToken: String,
    userId: String,
) {
    ssoRepository.updateUbicCookie(csrfToken, userId, AuthTokenSource.AccountManager)
}
