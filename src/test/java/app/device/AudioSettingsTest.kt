package app.device

import app.group.ops.GroupActions
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.ucore.data.AudioChannel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.speaker.SpeakerStandIn

/** Job D6: channel, loudness and balance reach the speaker and are read back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class AudioSettingsTest {
    @Test
    fun channelLoudnessAndBalanceReachTheSpeaker() = runBlocking {
        SpeakerStandIn("amp-1").start().use { speaker ->
            SpeakerGraph("amp-1").use { graph ->
                graph.connect()
                val groups = GroupActions(graph.provider)
                groups.setAudioChannel("amp-1", AudioChannel.MONO)
                groups.setLoudness("amp-1", false)
                graph.provider.get().setBalance("amp-1", -20, true)
                awaitMain { speaker.info.has("value") && speaker.info.has("loudness") && speaker.info.has("balance") }
                assertEquals(AudioChannel.MONO.ordinal, speaker.info.getInt("value"))
                assertEquals(false, speaker.info.getBoolean("loudness"))
                // The replies to the set commands are info messages too, so the read-back waits for one that has all three.
                var info = graph.mqttManager.fetchInfo("amp-1")!!
                awaitMain { !info.loudness && info.balance == -20 || run { info = runBlocking { graph.mqttManager.fetchInfo("amp-1")!! }; false } }
                assertEquals(-20, info.balance)
            }
        }
    }
}
