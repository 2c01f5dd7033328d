package com.ui.unifi.play.setup

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.setup.ui.GoToSetupWirelessPassword
import bleservice.BleService
import com.ui.unifi.play.model.repository.ble.BleRepository
import com.ui.unifi.play.model.repository.ble.datasource.DeviceBleRemoteDataSource
import java.util.UUID
import kotlin.concurrent.thread
import kotlinx.coroutines.launch
import model.DeviceModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.ble.BleSpeakerStandIn

/** J3: the Wi-Fi list the speaker sees comes over BLE into the select-Wi-Fi screen's state; a protected network leads to the password step. */
@RunWith(RobolectricTestRunner::class)
class SelectWifiOverBleTest {
    private val mac = "AA:BB:CC:00:00:11"

    @Test
    fun listsTheSpeakersNetworksAndAsksForThePasswordOfAProtectedOne() {
        val context: Application = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val device = context.getSystemService(BluetoothManager::class.java)!!.adapter.getRemoteDevice(mac)
        val radio = thread(isDaemon = true) { playSpeaker(device, BleSpeakerStandIn()) }
        val repository = BleRepository(context)
        repository.bleRemoteDataSources[mac] = DeviceBleRemoteDataSource(context, repository, device, "UPL-AMP", DeviceModel.UPL_AMP_W, -50, mac, BleService.UPL_AMP_W.factoryUuid.toString())

        val viewModel = WirelessSetupSelectWifiViewModel(repository)
        val events = mutableListOf<Any>()
        viewModel.viewModelScope.launch { viewModel.events.collect { events += it } }
        waitFor { !viewModel.state.value.fetchingWifi }
        val home = viewModel.state.value.wifiItems.single()
        assertEquals("Home", home.ssid)

        viewModel.onWifiInfoSelected(home)
        waitFor { events.isNotEmpty() }
        assertEquals(GoToSetupWirelessPassword("Home"), events.single())
        radio.interrupt()
        repository.destroy()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The speaker's side of the GATT link (as in BleRepositoryTest). */
    private fun playSpeaker(device: BluetoothDevice, speaker: BleSpeakerStandIn) {
        val notify = BluetoothGattCharacteristic(UUID.fromString("d587c47f-ac6e-4388-a31c-e6cd380ba043"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        notify.addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE))
        val write = BluetoothGattCharacteristic(UUID.fromString("9280f26c-a56f-43ea-b769-d5d732e1ac67"), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
        val service = BluetoothGattService(BleService.UPL_AMP_W.factoryUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(notify)
            addCharacteristic(write)
        }
        try {
            while (shadowOf(device).bluetoothGatts.isEmpty()) Thread.sleep(10)
            val gatt = shadowOf(device).bluetoothGatts.first()
            val shadowGatt = shadowOf(gatt)
            shadowGatt.addDiscoverableService(service)
            Thread.sleep(100)
            shadowGatt.notifyConnection(device.address)
            var last: ByteArray? = null
            var step = 0
            while (true) {
                Thread.sleep(5)
                val bytes = shadowGatt.latestWrittenBytes
                if (bytes == null || bytes === last || bytes.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) continue
                last = bytes
                when (step++) {
                    0 -> {
                        shadowGatt.gattCallback.onCharacteristicChanged(gatt, notify, speaker.onHello(bytes))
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
}
