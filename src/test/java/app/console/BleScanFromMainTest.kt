package app.console

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.pm.PackageManager
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import app.devicesetup.MainOnWifi
import app.devicesetup.waitWithClock
import app.nav.graph.NavCallback
import bleservice.BleService
import com.ui.unifi.play.R
import com.ui.unifi.play.navigation.Screen
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J1 over BLE: leaving the device search for home (the searching route's NavCallback kind 1, which
 * calls scanDevices(true)) starts the app's BLE scan; a factory-new speaker advertising its setup
 * service is heard and the new-devices prompt offers it at home.
 */
@RunWith(RobolectricTestRunner::class)
class BleScanFromMainTest {
    @get:Rule
    val main = MainOnWifi()

    @Test
    fun aSpeakerAdvertisingOverBleIsPromptedAtHome() {
        val activity = main.activity
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val adapter = activity.application.getSystemService(BluetoothManager::class.java)!!.adapter
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        // The speaker's advert: flags, then its factory setup service as a 128-bit UUID (little-endian).
        val service = BleService.UPL_AMP_W.factoryUuid
        val uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(service.leastSignificantBits).putLong(service.mostSignificantBits).array()
        val advert = ScanRecord.parseFromBytes(byteArrayOf(2, 1, 6, 17, 7) + uuid)
        val speaker = adapter.getRemoteDevice("AA:BB:CC:00:00:20")
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(speaker, 1, 1, 0, 255, 127, -55, 0, advert, 0L))

        main.open(Screen.SearchingDevice.route)
        main.compose.runOnUiThread { NavCallback(1, activity.navController, activity.mainActivityViewModel)() }
        waitWithClock("the BLE speaker UPL-AMP-W listed") { main.compose.onAllNodesWithText("UPL-AMP-W").fetchSemanticsNodes().isNotEmpty() }
        main.compose.onNodeWithText(activity.getString(R.string.label_adopt)).assertExists()
    }
}
