package ticker

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import store.DataStoreFactory

/** Counts the seconds of a playing stream on [factory]'s counter until cancelled; its job is kept on [factory]. */
suspend fun runTicker(factory: DataStoreFactory) {
    factory.job = currentCoroutineContext().job
    while (true) {
        delay(1000)
        factory.counterState.update { it + 1 }
    }
}
