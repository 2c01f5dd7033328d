/*
 * Passes a non-null cookie to the repository for the cached user; without a cached user or a
 * cookie it does nothing.
 */
package app.remote

import com.ui.unifi.play.model.repository.sso.data.AuthTokenSource

suspend fun SsoAwareStorage.updateUbicCookie(value: String?) {
  ssoRepository.getCachedUser()?.uuid?.let { uuid ->
    value?.let { cookie -> ssoRepository.updateUbicCookie(uuid, cookie, AuthTokenSource.Ucore) }
  };
}
