/*
 * Marks every stored device disconnected on the API source's dispatcher.
 */
package device.sync

import kotlinx.coroutines.withContext

suspend fun DeviceRepository2.disconnectAllCoroutine() = withContext(apiSource.dispatcher) {
    deviceLocalDataSource.markAllDisconnected()
}
