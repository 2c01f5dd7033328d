package app.flow2

import app.util.AppGlobals
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.handleCoroutineException
import sink.FlowSink

@OptIn(InternalCoroutinesApi::class)
suspend fun<T> CoroutineScope.collectFlow(flow: Flow<T>, target: FlowSink<T>) {
    // The sink gets close once the flow completes or is cancelled. Any other failure, including
    // one thrown by emit, goes to fail instead.
    try {
        flow.collect {
            target.emit(it)
        }
        target.close()
    } catch (ex: Throwable) {
        // Cancellation is not rethrown. The sink is closed as on normal completion.
        if (ex is CancellationException) {
            target.close()
            return
        }
        // A failure the sink does not take goes to AppGlobals; if that throws as well,
        // the failure goes to the scope's coroutine exception handler.
        if (!target.fail(ex)) {
            try {
                AppGlobals.handle(ex)
            } catch (ex2: Throwable) {
                ex.addSuppressed(ex2)
                handleCoroutineException(coroutineContext, ex)
            }
        }
    }
}
