package com.ui.unifi.play.utility

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Utility class used for blocking UI State changes for offset queries. It's public API allows the caller
 * to set blocking for a specific time. The resulting Boolean class exposes a [StateFlow]
 * and can be monitored by the caller thread or viewmodel then used to ignore state changes as needed.
 */
class UiStateUpdateBlocker() {

    private val _isBlocking = MutableStateFlow<Boolean>(false)
    val isBlocking: StateFlow<Boolean> = _isBlocking.asStateFlow()

    private var setBlockingJob: Job? = null

    /**
     * Call this to set the flow to `true` for only the specified block time. Once specified block time has been reached, flow is reset to `false`.
     * #### Parameters
     * - `blockTimeMillis`: Time, in milliseconds, you wish to block for.
     */
    suspend fun blockFor(blockTimeMillis: Long) = coroutineScope {
        // coroutineScope waits for the launched child, so this call suspends until the block ends
        // or a later call cancels its timer.
        _isBlocking.emit(true)
        // Each call restarts the timer. blockFor(500) followed by blockFor(1000) 200 ms later
        // unblocks at 1200 ms.
        setBlockingJob?.cancel()
        setBlockingJob = launch {
            delay(blockTimeMillis)
            _isBlocking.emit(false)
        }
    }

    /**
     * Call this to set the flow to `false`.
     * #### Parameters
     * - `delayMillis` Optionally set an additional delay before unblocking state.
     */
    suspend fun unblock(delayMillis: Long = 0) = coroutineScope {
        // Cancelling first stops a pending blockFor timer from emitting false later. With the
        // default delay of 0, false is emitted straight away.
        setBlockingJob?.cancel()
        setBlockingJob = launch {
            delay(delayMillis)
            _isBlocking.emit(false)
        }
    }
}
