/*
 * Wraps a verification step as a plain callback. Invoking it launches a coroutine in the given
 * scope and returns at once, running the start step for kind 0 and ControlButtonState for any
 * other kind.
 */
package register

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchVerificationAction(
    private val scope: CoroutineScope,
    private val owner: RegisterViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> scope.launch { VerificationStartAction(owner).invoke() }
            else -> scope.launch { ControlButtonState(owner).invoke() }
        }
    }
}
