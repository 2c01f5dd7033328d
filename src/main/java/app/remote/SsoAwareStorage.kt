package app.remote

import com.ui.unifi.core.storage.Storage
import com.ui.unifi.play.model.repository.sso.ISsoRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Wrapper [Storage] implementation that delegates to [storage]
 * but also updates the SSO repository when the session cookie changes.
 *
 * When `sessionCookies` is set, the new value is passed to the SSO repository
 * as the UBIC cookie of the cached user.
 */
class SsoAwareStorage(
  val storage: Storage,
  val ssoRepository: ISsoRepository,
) : Storage {
  override fun getString(key: String): String? {
    return storage.getString(key);
  }

  override fun setString(key: String, value: String?) {
    if (key == "sessionCookies") {
      // The repository update runs in a new main-thread coroutine and is not awaited; the delegate
      // write below does not wait for it.
      MainScope().launch { updateUbicCookie(value) };
    }
    storage.setString(key, value);
  }
}
