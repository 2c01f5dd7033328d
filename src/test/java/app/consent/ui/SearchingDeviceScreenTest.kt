/*
 * Sets the Bluetooth adapter's shadow to STATE_OFF, opens the SearchingDevice route through
 * MainOnWifi, and waits until the bluetooth_pair_mobile_devices text appears. The state is set
 * before the route opens so the screen finds Bluetooth off from the start.
 */
package app.consent.ui

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import androidx.compose.ui.test.onAllNodesWithText
import app.devicesetup.MainOnWifi
import app.devicesetup.waitWithClock
import com.ui.unifi.play.R
import com.ui.unifi.play.navigation.Screen
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J1 from the program's start: with Bluetooth off, the device search asks to turn Bluetooth on. */
@RunWith(RobolectricTestRunner::class)
class SearchingDeviceScreenTest {
    @get:Rule
    val main = MainOnWifi()

    @Test
    fun bluetoothOffShowsTheEnableBluetoothDialog() {
        shadowOf(main.activity.getSystemService(BluetoothManager::class.java)!!.adapter).setState(BluetoothAdapter.STATE_OFF)
        main.open(Screen.SearchingDevice.route)

        val ask = main.activity.getString(R.string.bluetooth_pair_mobile_devices)
        waitWithClock("the pair-mobile-devices ask shown") { main.compose.onAllNodesWithText(ask).fetchSemanticsNodes().isNotEmpty() }
    }
}
