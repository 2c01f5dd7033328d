/*
 * Converts MqttEqualizerProfile to and from a JSON object with the keys name, bass and treble.
 * fromJson skips unknown keys and throws on an explicit JSON null. It records the keys it reads in
 * a mask that chooses between the plain constructor and a reflective one that fills in defaults,
 * while toJson always writes all three keys.
 */
package com.ui.unifi.play.equalizer.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MqttEqualizerProfileJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MqttEqualizerProfile>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "bass",
        "treble",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )
    /**
     * Serves both bass and treble, since both are Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "bass",
    )

    @Volatile
    private var constructorRef: Constructor<MqttEqualizerProfile>? = null

    override fun fromJson(reader: JsonReader): MqttEqualizerProfile {
        // Each bit still set marks a parameter that was not read and keeps its default.
        var mask = -1
        reader.beginObject()
        var name: String? = null
        // These zeros are only placeholders: when a key is absent, its mask bit stays set and the
        // constructor uses the declared default instead.
        var bass: Int? = 0
        var treble: Int? = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader); mask = mask and 1.inv() }
                1 -> { bass = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bass", "bass", reader); mask = mask and 2.inv() }
                2 -> { treble = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("treble", "treble", reader); mask = mask and 4.inv() }
            }
        }
        reader.endObject()
        // Example: JSON with only name and bass gives -1 and ~1 and ~2 = -4, with bit 2 still set,
        // so the else branch runs and treble takes its default 0.
        return if (mask == -8) {
            MqttEqualizerProfile(name!!, bass!!, treble!!)
        } else {
            val ctor = constructorRef ?: MqttEqualizerProfile::class.java.getDeclaredConstructor(
                String::class.java, Integer.TYPE, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // Arguments follow the parameter order of the lookup above and end with the mask and a
            // null marker.
            ctor.newInstance(name, bass, treble, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MqttEqualizerProfile?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name"); stringAdapter.toJson(writer, value_.name)
        writer.name("bass"); intAdapter.toJson(writer, value_.bass)
        writer.name("treble"); intAdapter.toJson(writer, value_.treble)
        writer.endObject()
    }

    /**
     * 42 is the exact length of the result.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter("); append("MqttEqualizerProfile"); append(')') }
}
