package app.connection

import java.util.concurrent.TimeoutException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

/**
 * [flow], failing with TimeoutException when it emits nothing within 25 s (the wait of
 * app.keys.TimeoutThrower); once a value came, later gaps are not timed.
 */
internal fun <T> TimeoutFlow(flow: Flow<T>): Flow<T> = channelFlow {
    val timer = launch {
        delay(25_000)
        throw TimeoutException()
    }
    flow.collect {
        timer.cancel()
        send(it)
    }
}
