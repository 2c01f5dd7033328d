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
 * is listed as discovered and saved in the app's device table, while a standalone speaker (the
 * responder's lobby-amp, which the app takes on by itself) answers beside it; a speaker that
 * answers only later is found by the discovery's next probe.
 */
@RunWith(RobolectricTestRunner::class)
class LanDiscoveryFromMainTest {
    private val lan = DiscoveryResponder().apply {
        devices.add(DiscoveryResponder.Device(byteArrayOf(0x0c, 0xea.toByte(), 0x14, 0, 0, 3), "garden-amp", "UPL-AMP-W", "1.0.0", false))
    }.start()

    @get:Rule
    val main = MainOnWifi(lan)

    @Test
    fun speakersOnTheLanAreSavedAsDiscovered() {
        val store = main.activity.mainActivityViewModel.storageHelper.localDataSource
        waitWithClock { runBlocking { store.getDeviceById("0CEA14000003") }?.name == "garden-amp" }

        lan.devices.add(DiscoveryResponder.Device(byteArrayOf(0x0c, 0xea.toByte(), 0x14, 0, 0, 4), "patio-amp", "UPL-AMP-B", "1.0.0", false))
        waitWithClock { runBlocking { store.getDeviceById("0CEA14000004") }?.name == "patio-amp" }
    }
}
