/*
 * Emits false on eventFlow, which resets the SSO flag for its collectors.
 */
package app.console.tasks

import com.ui.unifi.play.viewmodel.SsoSharedViewModel

internal suspend fun SsoSharedViewModel.resetSsoFlag() {
    eventFlow.emit(false)
}
