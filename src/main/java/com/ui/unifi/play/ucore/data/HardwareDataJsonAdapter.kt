/*
 * Converts between a JSON object with four optional string fields and HardwareData. fromJson
 * matches keys by index against options and records in a bitmask which keys appeared. When all
 * four appeared, it calls the plain constructor. Otherwise it calls a cached reflective
 * constructor that fills in defaults for the missing ones. toJson always writes all four names in
 * a fixed order.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HardwareDataJsonAdapter(moshi: Moshi) : JsonAdapter<HardwareData>() {

    /**
     * The order of these names fixes the indexes that selectName returns, and the when branches in
     * fromJson depend on them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("shortname", "subtype", "name", "firmwareVersion")

    /**
     * All four properties share this one adapter, so a JSON null reads as a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "shortname")

    /**
     * The reflective constructor is looked up on first need. It is volatile so threads see the
     * cached value. A race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<HardwareData>? = null

    override fun fromJson(reader: JsonReader): HardwareData {
        var shortname: String? = null
        var subtype: String? = null
        var name: String? = null
        var firmwareVersion: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    shortname = nullableStringAdapter.fromJson(reader)
                    // Bit 0 is shortname, bit 1 subtype, bit 2 name, bit 3 firmwareVersion. If
                    // only shortname and name appear, the mask ends as 0xfffffffa.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    subtype = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    firmwareVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff0 means all four low bits are cleared, so every key appeared, even if its value
        // was null.
        if (mask0 == 0xfffffff0.toInt()) {
            return HardwareData(shortname, subtype, name, firmwareVersion)
        }
        // Missing properties fall back to their defaults via the synthetic constructor
        val localConstructor: Constructor<HardwareData> = this.constructorRef
            ?: HardwareData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Set bits in mask0 tell the constructor which parameters take their defaults. The
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(shortname, subtype, name, firmwareVersion, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: HardwareData?) {
        // A null value is rejected here. Wrap the adapter with nullSafe() to write nullable
        // values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("shortname")
        nullableStringAdapter.toJson(writer, value_.shortname)
        writer.name("subtype")
        nullableStringAdapter.toJson(writer, value_.subtype)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("firmwareVersion")
        nullableStringAdapter.toJson(writer, value_.firmwareVersion)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HardwareData)"

}
