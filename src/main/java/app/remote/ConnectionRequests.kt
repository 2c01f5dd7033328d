/*
 * Runs caller-supplied work on Dispatchers.IO and returns its outcome as a Result instead of
 * throwing. requestOnDispatcher, which takes a DataClient, and runOnDispatcher, which takes none,
 * are the two primitives. Every other method wraps its argument in a dispatcher or lambda object
 * with a fixed integer argument and routes it through one of those two.
 */
package app.remote

import app.consent.ui.DispatchFunction
import app.ui.compose.CompositeLambda
import app.ui.screens.LambdaDispatcher
import app.ui.screens.LambdaDispatcher2
import app.ui.screens.ProvidedValueFactory
import com.ui.unifi.core.base.net.client.Connection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ConnectionRequests {

    suspend fun requestOnDispatcher(
        client: Connection.DataClient,
        target: (Connection.DataClient) -> Any?,
    ): Result<Any?> {
        // withContext moves the possibly blocking target off the caller's thread, and runCatching
        // turns any thrown exception into Result.failure, so callers must inspect the Result
        // rather than catch.
        return withContext(Dispatchers.IO) {
            runCatching { target(client) }
        }
    }

    suspend fun runOnDispatcher(
        target: LambdaDispatcher,
    ): Result<Any?> {
        return withContext(Dispatchers.IO) {
            runCatching { target() }
        }
    }

    /**
     * LambdaDispatcher is invoked with no arguments by runOnDispatcher, so no DataClient is
     * involved on this path.
     */
    suspend fun runWithSession(
        entry: ProvidedValueFactory,
    ): Result<Any?> {
        return runOnDispatcher(
            LambdaDispatcher(entry, 22)
        )
    }

    /**
     * The action is wrapped so that requestOnDispatcher can call it with the client.
     */
    suspend fun awaitDeviceRequest(
        client: Connection.DataClient,
        action: DispatchFunction,
    ): Result<Any?> {
        return requestOnDispatcher(
            client,
            LambdaDispatcher2(action, 22)
        )
    }

    /**
     * awaitRequest, awaitRequestAlt and awaitRequestThird differ only in the integer passed to
     * CompositeLambda with the same entry function.
     */
    suspend fun awaitRequest(
        client: Connection.DataClient,
        entry: (Connection.DataClient) -> Any?,
    ): Result<Any?> {
        return requestOnDispatcher(
            client,
            CompositeLambda(entry, 3)
        )
    }

    suspend fun awaitRequestAlt(
        client: Connection.DataClient,
        entry: (Connection.DataClient) -> Any?,
    ): Result<Any?> {
        return requestOnDispatcher(
            client,
            CompositeLambda(entry, 5)
        )
    }

    suspend fun awaitRequestThird(
        client: Connection.DataClient,
        entry: (Connection.DataClient) -> Any?,
    ): Result<Any?> {
        return requestOnDispatcher(
            client,
            CompositeLambda(entry, 4)
        )
    }
}
