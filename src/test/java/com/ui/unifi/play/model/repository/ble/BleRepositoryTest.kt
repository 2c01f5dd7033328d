package com.ui.unifi.play.model.repository.ble

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import app.devicesetup.WAIT_MILLIS
import bleservice.BleService
import com.ui.unifi.play.model.repository.ble.datasource.DeviceBleRemoteDataSource
import kotlin.concurrent.thread
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import model.DeviceModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.ble.BleSpeakerStandIn

/** Device setup over BLE (J3): the Wi-Fi list and the Wi-Fi credentials go through the encrypted session to the speaker. */
@RunWith(RobolectricTestRunner::class)
class BleRepositoryTest {
    /**
     * One address serves two purposes: the Robolectric remote device that playSpeaker watches, and
     * the key in bleRemoteDataSources. Changing one without the other leaves the repository and
     * the GATT peer out of step.
     */
    private val mac = "AA:BB:CC:00:00:10"

    @Test
    fun scansWifiAndSendsCredentialsToTheSpeaker() = runBlocking {
        val context: Application = RuntimeEnvironment.getApplication()
        // Robolectric enforces runtime permissions, so without this grant the repository's
        // Bluetooth connect calls would fail permission checks.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val device = context.getSystemService(BluetoothManager::class.java)!!.adapter.getRemoteDevice(mac)
        val speaker = BleSpeakerStandIn()
        // The thread is a daemon so it cannot keep the JVM alive if the test fails before
        // interrupting it. It starts before the repository exists and polls until a GATT
        // connection appears.
        val radio = thread(isDaemon = true) { playSpeaker(device, speaker) }
        val repository = BleRepository(context)
        // The source is put straight into the map, so getWifi finds the device without a BLE scan.
        repository.bleRemoteDataSources[mac] = DeviceBleRemoteDataSource(context, repository, device, "UPL-AMP", DeviceModel.UPL_AMP_W, -50, mac, BleService.UPL_AMP_W.factoryUuid.toString())

        // withTimeoutOrNull yields null on timeout, and the Elvis operator turns that null into a
        // failure that states the wait in whole seconds.
        val wifi = withTimeoutOrNull(WAIT_MILLIS) { repository.getWifi(null) } ?: error("the speaker's Wi-Fi list: not reached in ${WAIT_MILLIS / 1000} s")
        assertEquals(listOf("Home"), wifi.map { it.essid })

        delay(1500) // the user picks a network; the scan's own queue run finishes meanwhile
        // The collector starts before connectToWifi so the result cannot be emitted before anyone
        // listens. first() ends the collection after one item.
        val joined = async { repository.operationResultFlow.first() }
        repository.connectToWifi(mac, "Home", "secret")
        assertEquals(BleResult.WifiConnectionVersion2, (withTimeoutOrNull(WAIT_MILLIS) { joined.await() } ?: error("the Wi-Fi join result: not reached in ${WAIT_MILLIS / 1000} s")).getOrThrow())
        assertEquals(mapOf("ssid" to "Home", "password" to "secret"), speaker.wifi)
        // Interrupting wakes the loop's Thread.sleep with InterruptedException, which ends
        // playSpeaker.
        radio.interrupt()
        repository.destroy()
    }
}
