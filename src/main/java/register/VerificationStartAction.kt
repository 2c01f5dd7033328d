/*
 * Suspending wrapper that forwards to owner.startVerification, so it has to run inside a
 * coroutine.
 */
package register

class VerificationStartAction(private val owner: RegisterViewModel) {
    suspend operator fun invoke() {
        owner.startVerification()
    }
}
