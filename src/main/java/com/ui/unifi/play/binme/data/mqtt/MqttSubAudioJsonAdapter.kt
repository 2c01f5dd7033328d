/*
 * Reads and writes MqttSubAudio as a JSON object with the integer keys crossover, level and phase,
 * passing each value through one Int adapter taken from the supplied Moshi. While reading,
 * fromJson tracks in a bit mask which keys appeared. When all three are present it calls the
 * primary constructor. Otherwise it calls the synthetic default-argument constructor, so the
 * missing fields take their declared defaults. That constructor is looked up by reflection once
 * and then cached in a volatile field shared by all calls.
 */
package com.ui.unifi.play.binme.data.mqtt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MqttSubAudioJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MqttSubAudio>() {

    private val optionsField: JsonReader.Options = JsonReader.Options.of("crossover","level","phase")
    /**
     * Filled lazily on the first payload that lacks a key. Concurrent first calls may each do the
     * same lookup.
     */
    @Volatile private var constructorRef: Constructor<MqttSubAudio>? = null

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "crossover")

    override fun toJson(writer: JsonWriter, value_: MqttSubAudio?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("crossover")
        intAdapter.toJson(writer, value_.crossover)
        writer.name("level"); intAdapter.toJson(writer, value_.level)
        writer.name("phase"); intAdapter.toJson(writer, value_.phase)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): MqttSubAudio {
        var crossover: Int? = 0
        var level: Int? = 0
        var phase: Int? = 0
        // Starts with all bits set. Bits 0, 1 and 2 are cleared when crossover, level and phase
        // are read, so a bit that is still set marks that field for its default.
        var seenMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in optionsField, or -1 for an unknown key, whose
            // name and value are then skipped.
            val idx = reader.selectName(optionsField)
            when (idx) {
                // An explicit JSON null for any of the three keys throws instead of falling back
                // to the default.
                0 -> { crossover = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("crossover","crossover",reader); seenMask = seenMask and 1.inv() }
                1 -> { level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level","level",reader); seenMask = seenMask and 2.inv() }
                2 -> { phase = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phase","phase",reader); seenMask = seenMask and 4.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Clearing the low three bits of -1 gives -8, which means every key appeared. For example,
        // a payload with only level leaves -3, because the crossover and phase bits are still set.
        if (seenMask == -8) {
            // All fields were present; nulls were rejected while reading.
            return MqttSubAudio(crossover!!, level!!, phase!!)
        }
        // Use the real constructor to apply Kotlin default masks for absent fields.
        val ctor = constructorRef ?: MqttSubAudio::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The synthetic constructor ignores the placeholder 0 for any field whose mask bit is set
        // and uses the declared default, so {"level":5} yields crossover 80, level 5, phase 0.
        return ctor.newInstance(crossover, level, phase, seenMask, null)
    }

    override fun toString(): String = "GeneratedJsonAdapter(MqttSubAudio)"
}
