/*
 * Builds an SsoViewModelFactory from an account API helper on the fragment's context, the given
 * owner and the bundle. An empty bundle is first filled in place from the fragment's arguments, so
 * those act as defaults. requireContext throws if the fragment has no context.
 */
package app.sso

import android.os.Bundle

import androidx.savedstate.SavedStateRegistryOwner

import app.account.UiAccountApiManager as AccountConnectionHelper

import com.ui.core.ui.sso.UiSSOAccountFragment

private class ViewModelFactoryProvider(
  private val fragment: UiSSOAccountFragment
): (SavedStateRegistryOwner, Bundle) -> SsoViewModelFactory {
  override fun invoke(owner: SavedStateRegistryOwner, bundle: Bundle): SsoViewModelFactory {
    val api = AccountConnectionHelper(fragment.requireContext())
    SsoConfigHolder.config
    if (bundle.isEmpty) {
      fragment.arguments?.let { bundle.putAll(it) }
    }

    return SsoViewModelFactory(api, owner, bundle)
  }
}
