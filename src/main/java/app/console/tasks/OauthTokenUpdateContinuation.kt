/*
 * Stores the OAuth token in the SSO repository, with AccountManager recorded as its source.
 */
package app.console.tasks

import com.ui.unifi.play.model.repository.sso.data.AuthTokenSource
import com.ui.unifi.play.viewmodel.SsoSharedViewModel

internal suspend fun SsoSharedViewModel.updateOauthToken(oauthToken: String) {
    ssoRepository.updateOauth(oauthToken, AuthTokenSource.AccountManager)
}
