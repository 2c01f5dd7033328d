/*
 * Runs the Wi-Fi step of BLE setup from the UI. A thread plays the speaker's GATT side while the
 * select-Wi-Fi screen's own view model repository is given a data source for that device. Tapping
 * the Wi-Fi option scans through the encrypted BLE session, the speaker's network is listed, and
 * picking it must navigate to the password input route. The data source has to be registered
 * before the tap, or the scan has no device to reach.
 */
package com.ui.unifi.play.setup

import android.Manifest
import android.bluetooth.BluetoothManager
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import app.devicesetup.MainOnWifi
import app.devicesetup.waitWithClock
import bleservice.BleService
import com.ui.unifi.play.R
import com.ui.unifi.play.model.repository.ble.datasource.DeviceBleRemoteDataSource
import com.ui.unifi.play.model.repository.ble.playSpeaker
import com.ui.unifi.play.navigation.Screen
import kotlin.concurrent.thread
import model.DeviceModel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.ble.BleSpeakerStandIn

/** J3 from the program's start: the scan lists the networks the speaker sees over BLE; a protected one leads to the password step. */
@RunWith(RobolectricTestRunner::class)
class SelectWifiOverBleTest {
    @get:Rule
    val main = MainOnWifi()

    /**
     * A different address from the repository test, so a GATT connection left from one test is not
     * picked up by the other.
     */
    private val mac = "AA:BB:CC:00:00:11"

    @Test
    fun listsTheSpeakersNetworksAndAsksForThePasswordOfAProtectedOne() {
        val activity = main.activity
        // Robolectric checks this runtime permission on the Bluetooth connect path, so it is
        // granted before the screen uses BLE.
        shadowOf(activity.application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val device = activity.getSystemService(BluetoothManager::class.java)!!.adapter.getRemoteDevice(mac)
        // A daemon thread, so a failed wait cannot keep the JVM alive. It polls until the app
        // connects.
        val radio = thread(isDaemon = true) { playSpeaker(device, BleSpeakerStandIn()) }
        main.open(Screen.WirelessSetupSelectWifi.route)
        // The speaker in reach over BLE, on the screen's own repository.
        val model = ViewModelProvider(activity.navController.currentBackStackEntry!!)[WirelessSetupSelectWifiViewModel::class.java]
        model.repository.bleRemoteDataSources[mac] = DeviceBleRemoteDataSource(
            activity, model.repository, device, "UPL-AMP", DeviceModel.UPL_AMP_W, -50, mac, BleService.UPL_AMP_W.factoryUuid.toString(),
        )

        main.compose.onNodeWithText(activity.getString(R.string.hub_setup_wifi_connection)).performClick()
        // waitWithClock is used here instead of a plain wait, so the test waits through the app's
        // own clock during the BLE exchange.
        waitWithClock("the speaker's Wi-Fi Home listed") { main.compose.onAllNodesWithText("Home").fetchSemanticsNodes().isNotEmpty() }
        main.compose.onNodeWithText("Home").performClick()
        waitWithClock("the Wi-Fi password page open") { activity.navController.currentDestination?.route == Screen.WirelessSetupPasswordInput.route }
        // Interrupting ends playSpeaker's loop through the InterruptedException from its sleep.
        radio.interrupt()
    }
}
