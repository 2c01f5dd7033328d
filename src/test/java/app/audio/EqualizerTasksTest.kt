package app.audio

import app.device.SpeakerGraph
import app.device.awaitMain
import app.equalizer.Frequency
import app.equalizer.Gain
import app.equalizer.ui.PresetItem
import com.ui.unifi.play.PlayApplication
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.speaker.SpeakerStandIn

/** D5's preset gains (the preset edits run from the device page: PresetsFromMainTest) go to the speaker rounded to a tenth of a dB, halves to even. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class EqualizerTasksTest {
    @Test
    fun presetGainsGoRoundedToATenth() = runBlocking {
        SpeakerStandIn("amp-1").start().use { speaker ->
            SpeakerGraph("amp-1").use { graph ->
                graph.connect()
                val holder = DeviceRepositoryHolder(graph.scope, graph.provider, 0)
                val warm = PresetItem("Warm", Frequency.entries.map { Gain(it, 2f) }.toImmutableList())
                // The preset holds 2 dB on every band, while the job's own gains are -1.25 on
                // every band, a value exactly halfway between two tenths, so the halves-to-even
                // rule decides how it is rounded.
                SetAudioProfileWithSettingsJob(holder, "amp-1", warm, Frequency.entries.map { Gain(it, -1.25f) }.toImmutableList()).invoke(graph.scope)
                // Waits for both the mod action and the table, so that the assertion reads the
                // table written by this job.
                awaitMain("the modified preset and its table on the speaker") { speaker.info.optString("preset_action") == "mod" && speaker.info.has("table") }
                assertEquals(-1.199, speaker.info.getJSONObject("table").getDouble("32"), 1e-4)
            }
        }
    }
}
