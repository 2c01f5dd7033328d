package com.ui.unifi.play.utility

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.remote.EncryptedStorage
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.ExtraInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import model.DeviceModel
import org.junit.Assert.assertEquals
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
 * Job: connect to a speaker over MQTT and change its volume; the speaker stand-in keeps it and
 * the app reads it back from the speaker's info reply.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class MqttVolumeTest {
    @Test
    fun setsVolumeAndReadsItBack() = runBlocking {
        FakeAndroidKeyStore.install()
        SpeakerStandIn("amp-1").start().use { speaker ->
            val app = RuntimeEnvironment.getApplication() as PlayApplication
            val network = NetworkManager(app).apply { initialize(app) }
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
            shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, wifi) }

            val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
            val mqttManager = MqttManager(app, network, EncryptedStorage(app), scope)
            val device = AmpDevice(
                id = "amp-1", model = DeviceModel.UPL_AMP_W, extraInfo = ExtraInfo.dummyExtraInfo, mac = "0c:ea:14:00:00:01",
                name = "Lobby", state = DeviceState.ADOPTED, ip = "127.0.0.1", firmwareVersion = "1.0.0", lastBootTimestamp = 0,
            )
            mqttManager.connect(device)
            assertTrue(mqttManager.isConnected("amp-1"))

            mqttManager.controlDevice("amp-1", action = "set_volume") { put("volume", 42) }
            assertEquals(42, mqttManager.fetchInfo("amp-1")!!.volume)
            assertTrue(speaker.requests.any { it.startsWith("set_volume") && it.contains("42") })
            mqttManager.release()
            scope.cancel()
        }
    }
}
