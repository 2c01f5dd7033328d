package app.adminlock

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.remote.EncryptedStorage
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.ExtraInfo
import com.ui.unifi.play.utility.MqttManager
import com.ui.unifi.play.utility.NetworkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import model.DeviceModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.keystore.FakeAndroidKeyStore
import stubs.speaker.SpeakerStandIn

/**
 * Job I2: set a device's admin PIN, then verify it; a wrong PIN is refused and leaves the speaker's
 * PIN in place, the right one clears it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class DevicePinTest {
    @Test
    fun pinIsSetOnTheSpeakerAndOnlyTheRightPinClearsIt() = runBlocking {
        FakeAndroidKeyStore.install()
        SpeakerStandIn("amp-1").start().use { speaker ->
            val app = RuntimeEnvironment.getApplication() as PlayApplication
            val network = NetworkManager(app).apply { initialize(app) }
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
            shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, wifi) }
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
            val mqttManager = MqttManager(app, network, EncryptedStorage(app), scope)
            mqttManager.connect(
                AmpDevice(
                    id = "amp-1", model = DeviceModel.UPL_AMP_W, extraInfo = ExtraInfo.dummyExtraInfo, mac = "0c:ea:14:00:00:01",
                    name = "Lobby", state = DeviceState.ADOPTED, ip = "127.0.0.1", firmwareVersion = "1.0.0", lastBootTimestamp = 0,
                )
            )
            val pins = DevicePinRepository(scope, Dispatchers.IO, PinRepository(PinPreferences(app)), PinSessionManager(Dispatchers.IO, mqttManager))

            // Before any PIN is set a PIN is refused; this first round trip also warms the reply
            // parsing, which the app's one-second wait doesn't allow for on a busy machine.
            assertFalse(pins.verifyPin("amp-1", isUnlock = false, pin = "1234"))

            assertTrue(pins.verifyPin("amp-1", isUnlock = true, pin = "1234"))
            assertEquals("1234", speaker.adminPin)

            assertFalse(pins.verifyPin("amp-1", isUnlock = false, pin = "0000"))
            assertEquals("1234", speaker.adminPin)

            assertTrue(pins.verifyPin("amp-1", isUnlock = false, pin = "1234"))
            assertNull(speaker.adminPin)
            assertTrue(speaker.requests.count { it.startsWith("admin_lock") } >= 3)
            mqttManager.release()
            scope.cancel()
        }
    }
}
