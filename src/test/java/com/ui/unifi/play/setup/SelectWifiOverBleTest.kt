package com.ui.unifi.play.setup

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.setup.ui.GoToSetupWirelessPassword
import bleservice.BleService
import com.ui.unifi.play.model.repository.ble.BleRepository
import com.ui.unifi.play.model.repository.ble.playSpeaker
import com.ui.unifi.play.model.repository.ble.datasource.DeviceBleRemoteDataSource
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
}
