/*
 * Creates SsoViewModel with the SavedStateHandle supplied by AbstractSavedStateViewModelFactory,
 * so the MFA and PKCE parameters and the storage values are read from saved state. Any other
 * requested class throws IllegalArgumentException.
 */
package app.sso

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.account.UiAccountApiManager as AccountConnectionHelper

class SsoViewModelFactory(
    private val uiAccountApiManager: AccountConnectionHelper,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        with(modelClass) {
            // True when modelClass is SsoViewModel or one of its supertypes, for example
            // ViewModel, so the unchecked cast to T holds.
            if (isAssignableFrom(SsoViewModel::class.java)) {
                val vm = SsoViewModel(uiAccountApiManager, handle)
                return vm as T
            }

            throw IllegalArgumentException("Unknown ViewModel class: ${name}")
        }
    }

}
