/*
 * Converts EqualizerPreset to and from JSON with Moshi. fromJson tracks which optional keys
 * arrived in a bit mask and requires timestamp in every case. It uses the plain constructor when
 * name and table both appeared, and a cached default-filling constructor otherwise. toJson writes
 * all three keys in a fixed order.
 */
package com.ui.unifi.play.equalizer.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EqualizerPresetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EqualizerPreset>() {
    /**
     * Indices 0 to 2 match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "name", "table")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val presetTableAdapter: JsonAdapter<PresetTable> =
        moshi.adapter(PresetTable::class.java, emptySet(), "table")

    @Volatile
    private var constructorRef: Constructor<EqualizerPreset>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(EqualizerPreset)"

    override fun fromJson(reader: JsonReader): EqualizerPreset {
        // Null here means timestamp never appeared; it needs no placeholder because the field is
        // required and is checked before construction.
        var timestamp: Long? = null
        var name: String? = null
        var table: PresetTable? = null

        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Only this branch leaves the mask alone: timestamp has no default, so its bit 0
                // is never consulted and stays set.
                0 -> {
                    timestamp = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0x02.inv()
                }

                2 -> {
                    table = presetTableAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("table", "table", reader)
                    mask = mask and 0x04.inv()
                }

                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -0x07 is -1 with bits 1 and 2 cleared, meaning name and table were both read; bit 0
        // stays set regardless. Example: JSON with timestamp and name only gives mask -3, which
        // takes the else branch, so table gets its default.
        return if (mask == -0x07) {
            if (timestamp == null) {
                throw Util.missingProperty("timestamp", "timestamp", reader)
            }
            EqualizerPreset(
                timestamp = timestamp,
                name = name as String,
                table = table as PresetTable,
            )
        } else {
            val localConstructor: Constructor<EqualizerPreset> =
                constructorRef ?: EqualizerPreset::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    PresetTable::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // Timestamp is checked after the constructor lookup, so a missing timestamp still
            // throws before reaching newInstance.
            if (timestamp == null) { throw Util.missingProperty("timestamp", "timestamp", reader) }
            localConstructor.newInstance(
                timestamp,
                name,
                table,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EqualizerPreset?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("table")
        presetTableAdapter.toJson(writer, value_.table)
        writer.endObject()
    }
}
