package app.console

import app.devicesetup.MainOnWifi
import app.devicesetup.waitWithClock
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.discovery.DiscoveryResponder

/**
 * J1 on the LAN: a new speaker answering the app's own LAN discovery (started with MainActivity)
 * is listed as discovered and saved in the app's device table.
 */
@RunWith(RobolectricTestRunner::class)
class LanDiscoveryFromMainTest {
    private val lan = DiscoveryResponder().apply {
        devices.clear()
        devices.add(DiscoveryResponder.Device(byteArrayOf(0x0c, 0xea.toByte(), 0x14, 0, 0, 3), "garden-amp", "UPL-AMP-W", "1.0.0", false))
    }.start()

    @get:Rule
    val main = MainOnWifi(lan)

    @Test
    fun aSpeakerOnTheLanIsSavedAsDiscovered() {
        val store = main.activity.mainActivityViewModel.storageHelper.localDataSource
        waitWithClock { runBlocking { store.getDeviceById("0CEA14000003") }?.name == "garden-amp" }
    }
}
