/*
 * Converts between JSON objects whose ten keys are exactly PresetTable's property names, _32
 * through _16k, and PresetTable instances. fromJson reads each known key into a local float and
 * clears one bit per key in a mask. It then builds the result directly when all keys arrived, or
 * through the reflected defaults constructor when some did not, so missing properties come out as
 * PresetTable's 0.0f defaults. toJson writes every property back under the same names, and the
 * reflected constructor is cached across calls in a volatile field.
 */
package com.ui.unifi.play.equalizer.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PresetTableJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PresetTable>() {
    /**
     * Key order fixes the index selectName returns, and that index picks both the branch and the
     * mask bit, so all three must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_32", "_64", "_125", "_250", "_500", "_1k", "_2k",
        "_4k", "_8k", "_16k")

    /**
     * This adapter is shared by every property, and a null it yields makes the branch throw
     * instead of storing the value.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
        "_32")

    /**
     * Caches the reflective lookup so that only the first incomplete object pays for
     * getDeclaredConstructor. The volatile modifier publishes the stored reference to other
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<PresetTable>? = null

    override fun fromJson(reader: JsonReader): PresetTable {
        // These zeros are only placeholders for absent keys, because the defaults constructor
        // substitutes the declared default wherever the matching mask bit is set.
        var _32: Float? = 0.0f
        var _64: Float? = 0.0f
        var _125: Float? = 0.0f
        var _250: Float? = 0.0f
        var _500: Float? = 0.0f
        var _1k: Float? = 0.0f
        var _2k: Float? = 0.0f
        var _4k: Float? = 0.0f
        var _8k: Float? = 0.0f
        var _16k: Float? = 0.0f
        // Every bit starts set, and key index i clears bit 1 shl i. An empty object therefore
        // leaves -1, and all ten properties take defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names outside the options table, and any value under them, are skipped
                    // without error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Null is not accepted for a present key; the exception names the property and
                    // the JSON key, which are the same here.
                    _32 = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_32", "_32",
                        reader)
                    // Repeating a key clears an already cleared bit, so the last occurrence's
                    // value is the one kept.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    _64 = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_64", "_64",
                        reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    _125 = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_125",
                        "_125", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    _250 = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_250",
                        "_250", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    _500 = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_500",
                        "_500", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    _1k = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_1k", "_1k",
                        reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    _2k = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_2k", "_2k",
                        reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    _4k = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_4k", "_4k",
                        reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    _8k = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_8k", "_8k",
                        reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    _16k = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_16k",
                        "_16k", reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 through 9 cleared equals 0xfffffc00, which is the all-present case. For
        // example, an object holding only "_16k" leaves 0xfffffdff, which falls through to
        // reflection with nine defaults.
        if (mask0 == 0xfffffc00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PresetTable(
                _32 = _32!!,
                _64 = _64!!,
                _125 = _125!!,
                _250 = _250!!,
                _500 = _500!!,
                _1k = _1k!!,
                _2k = _2k!!,
                _4k = _4k!!,
                _8k = _8k!!,
                _16k = _16k!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PresetTable> = this.constructorRef ?:
                com.ui.unifi.play.equalizer.data.PresetTable::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // Arguments are ten floats, the mask telling which to replace with 0.0f defaults, and
            // a null marker in the final slot. In the "_16k" example only _16k keeps its read
            // value.
            return localConstructor.newInstance(
                _32,
                _64,
                _125,
                _250,
                _500,
                _1k,
                _2k,
                _4k,
                _8k,
                _16k,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null PresetTable raises NullPointerException, so nullable fields need nullSafe().
     * Otherwise all ten keys are always written, so fromJson on this output takes the direct
     * constructor.
     */
    override fun toJson(writer: JsonWriter, value: PresetTable?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }

        writer.beginObject()
        writer.name("_32")
        floatAdapter.toJson(writer, value._32)
        writer.name("_64")
        floatAdapter.toJson(writer, value._64)
        writer.name("_125")
        floatAdapter.toJson(writer, value._125)
        writer.name("_250")
        floatAdapter.toJson(writer, value._250)
        writer.name("_500")
        floatAdapter.toJson(writer, value._500)
        writer.name("_1k")
        floatAdapter.toJson(writer, value._1k)
        writer.name("_2k")
        floatAdapter.toJson(writer, value._2k)
        writer.name("_4k")
        floatAdapter.toJson(writer, value._4k)
        writer.name("_8k")
        floatAdapter.toJson(writer, value._8k)
        writer.name("_16k")
        floatAdapter.toJson(writer, value._16k)
        writer.endObject()
    }

    override fun toString(): String {
        // 33 is the exact length: 21 for "GeneratedJsonAdapter(", 11 for "PresetTable" and 1 for
        // the closing parenthesis.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("PresetTable").append(')')
        }
    }
}
