/*
 * Routes incoming console messages into local storage and on to listeners. onReceive passes only
 * EVENT-type messages to handleEvent, which casts the body according to the event name. Device
 * connect, create and update events upsert the device, delete events remove it by id, and
 * discovery events keep amplifier models, store them and hand them to listeners as mapped devices.
 * Any exception during handling is logged and swallowed, so the caller is never interrupted by a
 * bad message. No state is held: data sources and listeners are supplied on each call.
 */
package com.ui.unifi.play.model.repository.console

import androidx.compose.runtime.internal.StabilityInferred
import com.ui.unifi.play.binme.BinmeMessageName
import com.ui.unifi.play.binme.BinmeMessageType
import com.ui.unifi.play.binme.BinmeResponse
import com.ui.unifi.play.model.repository.console.datasource.IConsoleLocalDataSource
import com.ui.unifi.play.model.repository.console.datasource.IConsoleRemoteDataSource
import com.ui.unifi.play.ucore.data.DiscoveredDevice
import com.ui.unifi.play.ucore.data.NotificationDeleteId
import com.ui.unifi.play.ucore.data.NotificationDevice
import model.DeviceModel
import app.devices2.mapToDevice
import timber.log.Timber

@StabilityInferred(parameters = 1)
class NotificationHandler {

    /**
     * Each branch casts eventBody to the type its event carries; a mismatched body throws a
     * ClassCastException that the catch below only logs.
     */
    private suspend fun handleEvent(
        eventName: BinmeMessageName?,
        eventBody: Any?,
        localDataSource: IConsoleLocalDataSource,
        notificationListeners: Set<ConsoleRepository.NotificationListener>
    ) {
        try {
            when (eventName) {
                // All three events carry a full NotificationDevice and share the same upsert path.
                BinmeMessageName.DEVICE_CONNECTED,
                BinmeMessageName.DEVICE_CREATED,
                BinmeMessageName.DEVICE_UPDATED -> {
                    eventBody as NotificationDevice

                    Timber.d("[TestLog][1513] $eventName -> insert device: device.name = ${eventBody.name}, device.id = ${eventBody.id}, deviceInfo=$eventBody")

                    Timber.d("handleEvent(): $eventName -> insert device: device$eventBody")

                    localDataSource.upsertDeviceInfo(eventBody)
                }

                BinmeMessageName.DEVICE_DELETED -> {
                    (eventBody as NotificationDeleteId).id.let {
                        Timber.d("handleEvent(): $eventName -> delete device: device.id = $it")

                        localDataSource.deleteDevice(it)
                    }
                }

                BinmeMessageName.DEVICE_DISCOVERED -> {
                    // Only amplifier models are kept from the discovered devices
                    val discoveredDevices = (eventBody as List<*>)
                        .map { (it as DiscoveredDevice).asEntity() }
                        .filter {
                            // Any findByCode result other than the two amplifier models drops the
                            // device.
                            when (DeviceModel.findByCode(it.platform)) {
                                DeviceModel.UPL_AMP_B, DeviceModel.UPL_AMP_W -> true
                                else -> false
                            }
                        }
                    Timber.d("handleEvent(): $eventName -> discover devices: newDiscoveredDevices = $discoveredDevices")

                    // Returning here skips both the insert and the listener call. For example, a
                    // body of three devices with one amplifier stores one entry, and listeners
                    // receive a list of one.
                    if (discoveredDevices.isEmpty()) return

                    localDataSource.insertDiscoveredDevice(discoveredDevices)

                    // Listeners are told only after the insert, and only for discovery events.
                    notifyListeners(
                        eventName, discoveredDevices.map { it.mapToDevice() },
                        notificationListeners
                    )
                }

                else -> {
                    Timber.d("handleEvent(): The $eventName doesn't handle currently.")
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Error occur when handle notification event: ")
        }
    }

    private fun notifyListeners(
        eventName: BinmeMessageName,
        eventBody: Any?,
        notificationListeners: Set<ConsoleRepository.NotificationListener>
    ) {
        // Listeners are called in the set's iteration order; if one throws, the rest are skipped
        // and handleEvent's catch logs it.
        notificationListeners.forEach { listener ->
            listener.onReceiveNotification(eventName, eventBody)
        }
    }

    suspend fun onReceive(
        notification: BinmeResponse,
        remoteDataSource: IConsoleRemoteDataSource,
        localDataSource: IConsoleLocalDataSource,
        notificationListeners: Set<ConsoleRepository.NotificationListener>
    ) {
        with(notification) {
            // Messages of any other type are ignored without logging.
            if (header.type == BinmeMessageType.EVENT) {
                handleEvent(header.event, body, localDataSource, notificationListeners)
            }
        }
    }
}
