/*
 * Collects the UMA devices of one space, giving up after one second, then runs syncGroupDevice for
 * each device concurrently in the caller's scope and waits for all.
 */
package com.ui.unifi.play.model.repository.console

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.withTimeoutOrNull

class SyncGroupFetcher(private val repository: StandaloneDeviceRepository, private val spaceName: String) {

    // Returns null when the devices of the space could not be read within the timeout
    suspend operator fun invoke(scope: CoroutineScope): List<Unit>? {
        Ib.d.a.a("syncGroupData(), fetch group data of space: $spaceName")

        // The limit is 1000 ms, and toList waits for the flow to complete, so a flow that never
        // ends yields null.
        val devices = withTimeoutOrNull(1000) {
            repository.getDeviceBySpaceFlow(spaceName)
                .filter { device -> device.model == "UMA" }
                .toList()
        } ?: return null

        // One async task per device; no matching devices gives an empty list.
        val tasks = devices.map { device ->
            scope.async {
                syncGroupDevice(repository, device)
            }
        }

        // If any task fails, awaitAll throws instead of returning.
        return tasks.awaitAll()
    }
}
