/*
 * Factory that builds a NotificationSingletons from a saved-state owner and an arguments bundle.
 * It combines these with the SSO session, the MFA view model, two fresh context-based helpers and
 * the register navigation settings.
 */
package mfa

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.savedstate.SavedStateRegistryOwner
import app.context.ContextDependency
import app.device3.HapticPlayer
import app.sso.NavigateToRegister
import app.sso.SsoViewModel

class SheetViewModelFactory(
    private val dataSource: SsoViewModel,
    private val config: MfaViewModel,
    private val host: Fragment,
    private val settings: NavigateToRegister
) : (SavedStateRegistryOwner, Bundle) -> NotificationSingletons {
    override fun invoke(owner: SavedStateRegistryOwner, arguments: Bundle): NotificationSingletons {
        val session = dataSource.requireSession()
        // Both helpers are created anew on each call from the host's context, and requireContext
        // throws if the fragment is detached.
        val dependency1 = HapticPlayer(host.requireContext(), 0)
        val dependency2 = ContextDependency(host.requireContext())
        // Each value fills its own numbered slot, with the owner and bundle going last, in slots 5
        // and 6.
        return NotificationSingletons(dependency0 = session, dependency1 = config, dependency2 = dependency1, dependency3 = dependency2, dependency4 = settings, dependency5 = owner, dependency6 = arguments)
    }
}
