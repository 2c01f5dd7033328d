package base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * A controller whose commands run in a scope the component sets right after construction.
 */
open class ScopedTask {
    lateinit var scope: CoroutineScope

    private var pending: Job? = null

    // A newer command cancels the one still pending, and a command that has not finished after
    // timeoutMillis is given up.
    fun <T> drainPending(value: T, timeoutMillis: Long, block: suspend (T) -> Unit) {
        pending?.cancel()
        pending = scope.launch { withTimeoutOrNull(timeoutMillis) { block(value) } }
    }
}
