package app.audio

import app.equalizer.Frequency
import app.equalizer.Gain
import com.ui.unifi.play.equalizer.data.PresetTable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import org.json.JSONObject

/**
 * The band table a preset request carries: one gain per band, keyed by the band's label and
 * rounded to a tenth of a dB (the same table app.keys.BigKey.toJsonBands builds for profiles).
 * The bands are read by Frequency ordinal, so [bands] holds one Gain per Frequency in order.
 */
fun toTable(bands: List<*>): JSONObject = JSONObject().apply {
    val labels = listOf("32", "64", "125", "250", "500", "1k", "2k", "4k", "8k", "16k")
    Frequency.entries.forEachIndexed { i, frequency ->
        // Math.rint rounds halves to even; 0.001 is then added, as the speaker expects.
        put(labels[i], Math.rint((bands[frequency.ordinal] as Gain).value * 10.0).toFloat() / 10f + 0.001f)
    }
}

/** The other way: a stored band table as one Gain per Frequency, lowest band first. */
fun PresetTable.toGains(): ImmutableList<Gain> =
    listOf(_32, _64, _125, _250, _500, _1k, _2k, _4k, _8k, _16k)
        .mapIndexed { i, value -> Gain(Frequency.entries[i], value) }.toImmutableList()
