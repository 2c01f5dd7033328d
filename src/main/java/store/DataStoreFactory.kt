package store

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The play-position ticker of one speaker's now-playing stream: the job of the ticker that runs
 * (cancelled before the next collection starts its own) and the seconds counted since the last
 * metadata.
 */
class DataStoreFactory {
    var job: Job? = null
    val counterState = MutableStateFlow(0)
    val tickFlow: Flow<Int> get() = counterState
}
