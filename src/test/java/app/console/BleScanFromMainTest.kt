package app.console

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.pm.PackageManager
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import app.devicesetup.MainOnWifi
import app.devicesetup.waitWithClock
import bleservice.BleService
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.R
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.navigation.Screen
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J1 over BLE: with Bluetooth on, the permissions granted and a space saved, the device search
 * scans by itself (its RepeatScan event runs the route's NavCallback kind 1: home, and
 * scanDevices(true)); a factory-new speaker advertising its setup service is heard and the
 * new-devices prompt offers it at home.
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
        shadowOf(activity.application).grantPermissions(
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.NEARBY_WIFI_DEVICES,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
        )
        val consoles = (activity.application as PlayApplication).generatedComponent().let { it as ApplicationComponent }.consoleRepositoryProvider.get() as ConsoleRepository
        runBlocking { consoles.saveSpace("standalone_space:Attic", "Attic") }
        // The speaker's advert: flags, then its factory setup service as a 128-bit UUID (little-endian).
        val service = BleService.UPL_AMP_W.factoryUuid
        val uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(service.leastSignificantBits).putLong(service.mostSignificantBits).array()
        val advert = ScanRecord.parseFromBytes(byteArrayOf(2, 1, 6, 17, 7) + uuid)
        val speaker = adapter.getRemoteDevice("AA:BB:CC:00:00:20")
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(speaker, 1, 1, 0, 255, 127, -55, 0, advert, 0L))

        main.open(Screen.SearchingDevice.route)
        waitWithClock("the BLE speaker UPL-AMP-W listed") { main.compose.onAllNodesWithText("UPL-AMP-W").fetchSemanticsNodes().isNotEmpty() }
        main.compose.onNodeWithText(activity.getString(R.string.label_adopt)).assertExists()
    }
}
