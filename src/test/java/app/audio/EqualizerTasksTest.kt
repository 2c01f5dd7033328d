package app.audio

import app.device.SpeakerGraph
import app.device.awaitMain
import app.equalizer.Frequency
import app.equalizer.Gain
import app.equalizer.ui.PresetItem
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.equalizer.data.EqualizerProfile
import com.ui.unifi.play.ucore.data.AudioProfile
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.speaker.SpeakerStandIn

/** Job D5: the equalizer switch, a profile with its bands, and the preset edits (create, rename, new gains, pick, delete) reach the speaker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class EqualizerTasksTest {
    @Test
    fun switchSelectAndDeletePresetReachTheSpeaker() = runBlocking {
        SpeakerStandIn("amp-1").start().use { speaker ->
            SpeakerGraph("amp-1").use { graph ->
                graph.connect()
                val holder = DeviceRepositoryHolder(graph.scope, graph.provider, 0)
                val warm = PresetItem("Warm", Frequency.entries.map { Gain(it, 2f) }.toImmutableList())
                SetEqualizerEnabledJob(holder, "amp-1", false).invoke(graph.scope)
                AddPresetCoroutine(holder, "amp-1", warm.gains, "Cosy").invoke(graph.scope)
                awaitMain { speaker.info.optString("preset_action") == "add" }
                assertEquals("Cosy", speaker.info.getString("preset_name"))
                assertEquals(2.001, speaker.info.getJSONObject("table").getDouble("1k"), 1e-4)
                SetAudioProfileJob(holder, "amp-1", PresetItem("Cosy", warm.gains), "Warm").invoke(graph.scope)
                awaitMain { speaker.info.optString("preset_rename") == "Warm" }
                SetAudioProfileWithSettingsJob(holder, "amp-1", warm, Frequency.entries.map { Gain(it, -1.25f) }.toImmutableList()).invoke(graph.scope)
                awaitMain { speaker.info.optString("preset_action") == "mod" && speaker.info.has("table") && speaker.info.getJSONObject("table").getDouble("32") < 0 }
                // Gains go to the speaker rounded to a tenth of a dB, halves to even.
                assertEquals(-1.199, speaker.info.getJSONObject("table").getDouble("32"), 1e-4)
                SetAudioProfileContinuation(holder, "amp-1", warm).invoke(graph.scope)
                awaitMain { speaker.info.optString("active_preset") == "Warm" }
                assertEquals(false, speaker.info.getBoolean("enable"))
                assertEquals("custom", speaker.info.getString("profile"))

                ModifyPresetCoroutine(holder, "amp-1", warm).invoke(graph.scope)
                awaitMain { speaker.info.optString("preset_action") == "del" }
                assertEquals("Warm", speaker.info.getString("preset_name"))

                SetEqualizerProfileJob(holder, "amp-1", EqualizerProfile(AudioProfile.MUSIC, 3, -2), warm.gains, true).invoke(graph.scope)
                awaitMain { speaker.info.optString("profile") == "music" }
                assertEquals(3, speaker.info.getInt("bass"))
                assertEquals(2.001, speaker.info.getJSONObject("table").getDouble("16k"), 1e-4)
            }
        }
    }
}
