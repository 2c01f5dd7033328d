/*
 * Task behind the lost-access screen: start and pause dispatch ButtonBlock through the view
 * model's events, while stop runs the create-account navigation callback.
 */
package app.task

import app.sso.NavigateToRegister
import mfa.ButtonBlock
import mfa.MfaViewModel

internal class AccessLostController(
    private val activityController: MfaViewModel,
    private val onCreateAccountClicked: NavigateToRegister
) : BaseTask() {

    override fun onStart() {
        activityController.events.dispatch(ButtonBlock)
    }

    override fun onStop() {
        onCreateAccountClicked()
    }

    override fun onPause() {
        activityController.events.dispatch(ButtonBlock)
    }
}
