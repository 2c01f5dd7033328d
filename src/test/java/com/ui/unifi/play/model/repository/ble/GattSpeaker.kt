package com.ui.unifi.play.model.repository.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import bleservice.BleService
import java.util.UUID
import org.robolectric.Shadows.shadowOf
import stubs.ble.BleSpeakerStandIn

// Test wiring, not a test: drives Robolectric's GATT shadows for the BLE setup tests.

/** The speaker's side of the GATT link: its setup service, and its answers as notifications. */
fun playSpeaker(device: BluetoothDevice, speaker: BleSpeakerStandIn) {
    val notify = BluetoothGattCharacteristic(UUID.fromString("d587c47f-ac6e-4388-a31c-e6cd380ba043"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
    // The app writes ENABLE_NOTIFICATION_VALUE to this standard configuration descriptor to turn
    // on notifications. The polling loop below ignores that write so it does not count as a
    // protocol step.
    notify.addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE))
    val write = BluetoothGattCharacteristic(UUID.fromString("9280f26c-a56f-43ea-b769-d5d732e1ac67"), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
    // The service is registered under BleService.UPL_AMP_W.factoryUuid, the same UUID the tests
    // give DeviceBleRemoteDataSource, so service discovery finds it.
    val service = BluetoothGattService(BleService.UPL_AMP_W.factoryUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        addCharacteristic(notify)
        addCharacteristic(write)
    }
    try {
        // Waits until the app has called connectGatt on this device. Before that no BluetoothGatt
        // exists to attach the service to.
        while (shadowOf(device).bluetoothGatts.isEmpty()) Thread.sleep(10)
        val gatt = shadowOf(device).bluetoothGatts.first()
        val shadowGatt = shadowOf(gatt)
        // The service is made discoverable before the connection is reported, so a discovery
        // started from the connect callback can find it.
        shadowGatt.addDiscoverableService(service)
        Thread.sleep(100)
        shadowGatt.notifyConnection(device.address)
        // latestWrittenBytes keeps returning the same array until the next write, so a reference
        // check against last detects new writes. A new write with equal content is a different
        // array and still counts.
        var last: ByteArray? = null
        var step = 0
        while (true) {
            Thread.sleep(5)
            val bytes = shadowGatt.latestWrittenBytes
            if (bytes == null || bytes === last || bytes.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) continue
            last = bytes
            // step++ returns the old value, so writes map in order: the first to 0, the second to
            // 1, and all later writes to the else branch.
            when (step++) {
                0 -> {
                    shadowGatt.gattCallback.onCharacteristicChanged(gatt, notify, speaker.onHello(bytes))
                    // The auth packet goes out a full second after the key reply, as a separate
                    // notification.
                    Thread.sleep(1000)
                    shadowGatt.gattCallback.onCharacteristicChanged(gatt, notify, speaker.authPacket())
                }
                1 -> speaker.onAuthResult(bytes)
                else -> shadowGatt.gattCallback.onCharacteristicChanged(gatt, notify, speaker.onRequest(bytes))
            }
        }
    } catch (_: InterruptedException) {
    }
}
