/*
 * Reads and writes an EqualizerProfile as a JSON object with the keys type, bass and treble,
 * passing type to an AudioProfile adapter and both numbers to an Int adapter. fromJson clears one
 * mask bit for each key it reads. When all three keys appear it calls the normal constructor.
 * Otherwise it looks up the Kotlin defaults constructor once, caches it in constructorRef, and
 * passes the mask so that absent parameters take their declared defaults.
 */
package com.ui.unifi.play.equalizer.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.ui.unifi.play.ucore.data.AudioProfile
import java.lang.reflect.Constructor

class EqualizerProfileJsonAdapter(moshi: Moshi) : JsonAdapter<EqualizerProfile>() {
    /**
     * The index of each name is the branch number in fromJson: 0 for type, 1 for bass and 2 for
     * treble.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "bass", "treble")
    private val audioProfileAdapter: JsonAdapter<AudioProfile> =
        moshi.adapter(AudioProfile::class.java, emptySet(), "type")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bass")

    /**
     * Filled on the first call that needs defaults and reused after that; if two threads race,
     * both look the constructor up and either result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<EqualizerProfile>? = null

    override fun fromJson(reader: JsonReader): EqualizerProfile {
        var type: AudioProfile? = null
        // Starts at 0 instead of null so that, when the key is absent, the reflective call can
        // still unbox a value for the primitive int parameter, which the mask then tells the
        // constructor to ignore.
        var bass: Int? = 0
        var treble: Int? = 0
        // Bits still set mark parameters left to their default values
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values; a repeated known key
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = this.audioProfileAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here rather than treated as a missing key.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    mask = mask and (1.inv())
                }
                1 -> {
                    bass = this.intAdapter.fromJson(reader)
                    if (bass == null) {
                        throw Util.unexpectedNull("bass", "bass", reader)
                    }
                    mask = mask and (2.inv())
                }
                2 -> {
                    treble = this.intAdapter.fromJson(reader)
                    if (treble == null) {
                        throw Util.unexpectedNull("treble", "treble", reader)
                    }
                    mask = mask and (4.inv())
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0, 1 and 2 cleared, so all three keys were read. Example: with only
        // type and bass present, -1 & ~1 & ~2 = -4, bit 2 stays set, and treble takes its default.
        if (mask == -8) {
            return EqualizerProfile(type!!, bass!!, treble!!)
        } else {
            val localConstructorRef =
                this.constructorRef ?: EqualizerProfile::class.java.getDeclaredConstructor(
                    AudioProfile::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // The trailing null fills the marker parameter, which only serves to give the defaults
            // constructor its distinct signature.
            return localConstructorRef.newInstance(type, bass, treble, mask, null)!!
        }
    }

    override fun toJson(writer: JsonWriter, value: EqualizerProfile?) {
        if (value == null) {
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("type")
            this.audioProfileAdapter.toJson(writer, value.type)
            writer.name("bass")
            this.intAdapter.toJson(writer, value.bass)
            writer.name("treble")
            this.intAdapter.toJson(writer, value.treble)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return buildString(38) { append("GeneratedJsonAdapter(EqualizerProfile)") }
    }
}
