/*
 * Converts MqttPinChecked to and from a JSON object with the keys request_id and result. fromJson
 * reads the object in one pass, keeping the values it recognises and skipping unknown keys.
 * Missing required fields are only checked after the object is closed. A bit mask records whether
 * the defaulted result key was present. If it was, the primary constructor is called directly. If
 * not, the Kotlin default-argument constructor is looked up by reflection, cached in
 * constructorRef, and given the mask so that result falls back to false. toJson always writes both
 * keys.
 */
package com.ui.unifi.play.binme.data.mqtt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MqttPinCheckedJsonAdapter(moshi: Moshi) : JsonAdapter<MqttPinChecked>() {
    /**
     * Cached reflective default-argument constructor. Concurrent first calls may each look it up,
     * and the last write stays; every lookup returns an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MqttPinChecked>? = null

    /**
     * selectName returns an index into this list: 0 for request_id, 1 for result, and -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("request_id", "result")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "requestId")
    
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "result")


    override fun fromJson(reader: JsonReader): MqttPinChecked {
        var requestId: String? = null
        var result: Boolean = false
        // Each cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, because requestId is non-null. An absent key
                // instead leaves it null until the missingProperty check.
                0 -> requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId", "request_id", reader)
                1 -> {
                    result = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                    // result is constructor parameter 1, so its mask bit is 0x2, and -1 with that
                    // bit cleared is -3.
                    mask0 = -3
                }
                -1 -> {
                    // Unknown keys are dropped, both name and value, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 means the only defaulted property was read, so the ordinary constructor can be used
        // without reflection.
        if (mask0 == -3) {
            return MqttPinChecked(
                requestId = requestId ?: throw Util.missingProperty("requestId", "request_id", reader),
                result = result
            )
        }
        // The synthetic constructor takes both properties, then an Int mask, then the
        // default-constructor marker.
        val localConstructor: Constructor<MqttPinChecked> = this.constructorRef
            ?: MqttPinChecked::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Here the mask is still -1, so the set bit 0x2 tells the constructor to ignore the passed
        // false and apply result's declared default. The trailing null fills the marker slot.
        return localConstructor.newInstance(
            requestId ?: throw Util.missingProperty("requestId", "request_id", reader),
            result,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: MqttPinChecked?) {
        // Null cannot be written; wrapping with nullSafe() makes the adapter emit a JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("request_id")
        stringAdapter.toJson(writer, value.requestId)
        writer.name("result")
        booleanAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    /**
     * Capacity 36 is exactly the output length: 21 for "GeneratedJsonAdapter(", 14 for the class
     * name and 1 for ")".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("MqttPinChecked").append(')')
    }
}
