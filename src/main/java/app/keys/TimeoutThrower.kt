package app.keys

import app.binme.BinmeHandler
import app.binme.BinmeHandlerImpl
import app.continuation.HttpConfig
import app.continuation.withContext
import java.util.concurrent.TimeoutException

class TimeoutThrower(
    private val timeoutScope: BinmeHandler,
) {
    suspend fun invoke() {
        // Wait out the timeout, then close the scope and fail.
        withContext(HttpConfig.dispatcher) {
            // The 25000 ms wait runs on HttpConfig.dispatcher. After it, the scope is closed and
            // TimeoutException is thrown.
            DelayedTimeoutSignal().invoke()
        }
        (timeoutScope as BinmeHandlerImpl).close(null)
        throw TimeoutException()
    }
}
