/*
 * Suspends for 25,000 ms, which is 30,000 minus 5,000, then returns.
 */
package app.keys

import kotlinx.coroutines.delay

class DelayedTimeoutSignal {
    suspend fun invoke() {
        delay(30000L - 5000L)
    }
}
