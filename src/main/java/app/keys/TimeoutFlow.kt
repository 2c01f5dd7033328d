/*
 * Launches a TimeoutThrower in the scope, which closes the scope and throws TimeoutException after
 * its delay. It then collects the flow with a state machine holding that job, and logs once
 * collection returns.
 */
package app.keys

import app.audio.FlowStateMachine
import app.binme.BinmeHandler
import app.continuation.launch
import app.flow.Flow
import app.log.AppLogger

class TimeoutFlow(
    private val flow: Flow<Any?>,
) {
    suspend fun invoke(scope: BinmeHandler) {
        val theJob = scope.launch { TimeoutThrower(scope).invoke() }
        flow.collect(FlowStateMachine(7, scope, theJob))
        AppLogger.instance.log("Flow.timeout(): There is no data emit, throw TimeoutException().")
    }
}
