/*
 * Converts between JSON objects keyed "32", "64", "125", "250", "500", "1k", "2k", "4k", "8k" and
 * "16k" and MqttPresetTable instances whose float properties are named _32 through _16k. Reading
 * goes through the object once, keeps each recognised float in a local, and sets a bit mask to
 * record which keys arrived. That mask then chooses between the plain constructor and Kotlin's
 * synthetic defaults constructor, which is found by reflection. Writing emits all ten keys in
 * table order. The reflected constructor is cached in a volatile field and reused by later reads.
 */
package com.ui.unifi.play.equalizer.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class MqttPresetTableJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MqttPresetTable>() {
    /**
     * selectName returns a matched key's position in this table, so this order must match the when
     * branches and the mask bit each one clears, or values land in the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("32", "64", "125", "250", "500", "1k", "2k", "4k", "8k",
        "16k")

    /**
     * One Float adapter serves all ten properties, and each branch turns a null it returns into an
     * exception.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
        "_32")

    /**
     * Holds the defaults constructor once it has been looked up, so later partial objects skip
     * getDeclaredConstructor; being volatile, a write from one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<MqttPresetTable>? = null

    override fun fromJson(reader: JsonReader): MqttPresetTable {
        // The 0.0f starting values are placeholders for absent keys, since the defaults
        // constructor ignores any argument whose mask bit is still set.
        var band32Hz: Float? = 0.0f
        var band64Hz: Float? = 0.0f
        var band125Hz: Float? = 0.0f
        var band250Hz: Float? = 0.0f
        var band500Hz: Float? = 0.0f
        var band1kHz: Float? = 0.0f
        var band2kHz: Float? = 0.0f
        var band4kHz: Float? = 0.0f
        var band8kHz: Float? = 0.0f
        var band16kHz: Float? = 0.0f
        // All bits start set, and reading key i clears bit 1 shl i, so a low bit still set after
        // the loop marks an absent key. A duplicate key clears the same bit again and its later
        // value wins.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, whatever shape those
                    // values have, and then dropped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws an exception naming both the property and the JSON
                    // key instead of falling back to a default.
                    band32Hz = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_32",
                            "32", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    band64Hz = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_64",
                        "64", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    band125Hz = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_125",
                        "125", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    band250Hz = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_250",
                        "250", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    band500Hz = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_500",
                        "500", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    band1kHz = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_1k",
                        "1k", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    band2kHz = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_2k",
                        "2k", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    band4kHz = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_4k",
                        "4k", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    band8kHz = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_8k",
                        "8k", reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    band16kHz = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_16k",
                        "16k", reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
            }
        }
        reader.endObject()
        // Clearing all ten low bits from -1 leaves 0xfffffc00, so equality means every key was
        // present. For example, an object with only "32" and "1k" leaves -1 and not 0x21, which is
        // 0xffffffde, so the reflective branch runs.
        if (mask0 == 0xfffffc00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MqttPresetTable(
                _32 = band32Hz!!,
                _64 = band64Hz!!,
                _125 = band125Hz!!,
                _250 = band250Hz!!,
                _500 = band500Hz!!,
                _1k = band1kHz!!,
                _2k = band2kHz!!,
                _4k = band4kHz!!,
                _8k = band8kHz!!,
                _16k = band16kHz!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MqttPresetTable> = this.constructorRef ?:
                MqttPresetTable::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType,
                java.lang.Float.TYPE, java.lang.Float.TYPE, java.lang.Float.TYPE,
                java.lang.Float.TYPE, java.lang.Float.TYPE, java.lang.Float.TYPE,
                java.lang.Float.TYPE, java.lang.Float.TYPE, java.lang.Float.TYPE,
                java.lang.Integer.TYPE, DefaultConstructorMarker::class.java).also {
                    // Two threads racing here may both look up and store the constructor, and each
                    // stores an equivalent one.
                    constructorRef = it
                }
            // The arguments follow the synthetic constructor's layout: ten floats, then the mask
            // naming which of them take their declared defaults, then a null marker. In the
            // example above, eight properties get defaults while _32 and _1k keep the values read.
            return localConstructor.newInstance(
                band32Hz,
                band64Hz,
                band125Hz,
                band250Hz,
                band500Hz,
                band1kHz,
                band2kHz,
                band4kHz,
                band8kHz,
                band16kHz,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected rather than written as JSON null. Every property is written even
     * when it is zero, so this output read back always has all ten keys and takes the direct
     * constructor.
     */
    override fun toJson(writer: JsonWriter, value: MqttPresetTable?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        writer.beginObject()
        writer.name("32")
        floatAdapter.toJson(writer, value._32)
        writer.name("64")
        floatAdapter.toJson(writer, value._64)
        writer.name("125")
        floatAdapter.toJson(writer, value._125)
        writer.name("250")
        floatAdapter.toJson(writer, value._250)
        writer.name("500")
        floatAdapter.toJson(writer, value._500)
        writer.name("1k")
        floatAdapter.toJson(writer, value._1k)
        writer.name("2k")
        floatAdapter.toJson(writer, value._2k)
        writer.name("4k")
        floatAdapter.toJson(writer, value._4k)
        writer.name("8k")
        floatAdapter.toJson(writer, value._8k)
        writer.name("16k")
        floatAdapter.toJson(writer, value._16k)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 15 for the
        // class name and 1 for ")".
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("MqttPresetTable").append(')')
        }
    }
}
