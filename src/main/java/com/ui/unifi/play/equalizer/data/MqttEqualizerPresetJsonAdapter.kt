/*
 * Converts MqttEqualizerPreset to and from a JSON object with the keys timestamp, name and table,
 * passing each value to an adapter taken from the Moshi instance. While reading, a bit mask
 * records which keys appeared. When all three are present, the plain constructor is called;
 * otherwise a reflective constructor gets the mask so absent parameters keep their defaults.
 */
package com.ui.unifi.play.equalizer.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MqttEqualizerPresetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MqttEqualizerPreset>() {
    /**
     * Key order matters: selectName returns the index of the key in this list, so the list must
     * match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "timestamp",
        "name",
        "table",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "timestamp",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )
    private val mqttPresetTableAdapter: JsonAdapter<MqttPresetTable> = moshi.adapter(
        MqttPresetTable::class.java,
        emptySet(),
        "table",
    )

    /**
     * Cached after the first lookup and volatile so other threads see it; a race between threads
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MqttEqualizerPreset>? = null

    override fun fromJson(reader: JsonReader): MqttEqualizerPreset {
        var table: MqttPresetTable? = null
        // Each bit still set marks a parameter that was not read and keeps its default.
        var mask = -1
        reader.beginObject()
        var timestamp: Long? = 0L
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader); mask = mask and 1.inv() }
                1 -> { name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader); mask = mask and 2.inv() }
                2 -> { table = mqttPresetTableAdapter.fromJson(reader) ?: throw Util.unexpectedNull("table", "table", reader); mask = mask and 4.inv() }
            }
        }
        reader.endObject()
        // Clearing bits 0, 1 and 2 of -1 gives -8, so this branch runs only when every key was
        // read.
        return if (mask == -8) {
            MqttEqualizerPreset(timestamp!!, name!!, table!!)
        } else {
            // The lookup takes the three parameter types, then an int for the mask, then the
            // marker type; newInstance must pass its arguments in that same order.
            val ctor = constructorRef ?: MqttEqualizerPreset::class.java.getDeclaredConstructor(
                java.lang.Long.TYPE, String::class.java, MqttPresetTable::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            ctor.newInstance(timestamp, name, table, mask, null)
        }
    }

    /**
     * Writes all three keys in a fixed order; a null value throws instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MqttEqualizerPreset?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("timestamp"); longAdapter.toJson(writer, value_.timestamp)
        writer.name("name"); stringAdapter.toJson(writer, value_.name)
        writer.name("table"); mqttPresetTableAdapter.toJson(writer, value_.table)
        writer.endObject()
    }

    /**
     * 41 is the exact length of the result: 21 + 19 + 1 characters.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter("); append("MqttEqualizerPreset"); append(')') }
}
