/*
 * Reads and writes ConsoleLocationData as a JSON object with keys radius, lat and long, all
 * through one nullable Double adapter. fromJson clears mask0 bit 0, 1 or 2 for each key it sees
 * and skips unknown keys. When all three keys were present it calls the constructor directly.
 * Otherwise it calls the defaults constructor by reflection, cached in constructorRef, so absent
 * keys take their declared defaults. toJson writes the three properties in the same order.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConsoleLocationDataJsonAdapter(moshi: Moshi) : JsonAdapter<ConsoleLocationData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("radius", "lat", "long")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "radius")

    @Volatile
    private var constructorRef: Constructor<ConsoleLocationData>? = null

    /**
     * Capacity 41 is the exact length of "GeneratedJsonAdapter(ConsoleLocationData)": 21 + 19 + 1.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("ConsoleLocationData").append(')') }

    override fun fromJson(reader: JsonReader): ConsoleLocationData {
        var radius: Double? = null
        var lat: Double? = null
        var long: Double? = null
        // A cleared bit marks a parameter with a default value that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    radius = nullableDoubleAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so radius is taken from the JSON
                    // rather than from its default.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    lat = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    long = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is the complement of 7 (bits 0 to 2), so the direct path runs only when radius, lat
        // and long all appeared.
        if (mask0 == -8) {
            // All parameters with defaults are set, invoke the constructor directly
            return ConsoleLocationData(
                radius = radius, lat = lat,
                long = long)
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<ConsoleLocationData> = this.constructorRef
            ?: ConsoleLocationData::class.java.getDeclaredConstructor(
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For example, JSON {"lat": 1.5} clears only bit 1, giving mask0 = -3. Bits 0 and 2 stay
        // set, so radius and long get their defaults. The trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            radius,
            lat,
            long,
            mask0,
            null
        )
    }

    /**
     * Writes all three keys. A null coordinate is written as JSON null or dropped, depending on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ConsoleLocationData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("radius")
        nullableDoubleAdapter.toJson(writer, value_.radius)
        writer.name("lat")
        nullableDoubleAdapter.toJson(writer, value_.lat)
        writer.name("long")
        nullableDoubleAdapter.toJson(writer, value_.long)
        writer.endObject()
    }
}
