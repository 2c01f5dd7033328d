/*
 * Converts RawGroupDevice to and from JSON with Moshi. fromJson reads each key of one object into
 * a nullable local, then builds the device once the object is closed. All five fields are
 * required, so a JSON null throws unexpectedNull and an absent key throws missingProperty. toJson
 * writes the same five keys in a fixed order.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RawGroupDeviceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RawGroupDevice>() {
    /**
     * Positions here are the branch numbers in fromJson, so reordering the names remaps every
     * field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "mac", "name", "ip",
        "host")

    /**
     * One String adapter serves type, mac, name and ip.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "host")

    override fun fromJson(reader: JsonReader): RawGroupDevice {
        var type: String? = null
        var mac: String? = null
        var name: String? = null
        var ip: String? = null
        // Null in these locals means the key has not been read yet; a repeated key overwrites the
        // earlier value.
        var host: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                }
                1 -> {
                    mac = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mac", "mac",
                            reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                }
                3 -> {
                    ip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ip", "ip",
                            reader)
                }
                4 -> {
                    host = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("host",
                            "host", reader)
                }
                -1 -> {
                    // Unknown keys are dropped along with their values, so extra fields never make
                    // parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object carrying type, mac, name and ip but no host throws
        // missingProperty for host.
        var result = RawGroupDevice(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            mac = mac ?: throw Util.missingProperty("mac", "mac", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            ip = ip ?: throw Util.missingProperty("ip", "ip", reader),
            host = host ?: throw Util.missingProperty("host", "host", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: RawGroupDevice?) {
        // Null is refused here; callers that need null output wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("mac")
        stringAdapter.toJson(writer, value_.mac)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("ip")
        stringAdapter.toJson(writer, value_.ip)
        writer.name("host")
        booleanAdapter.toJson(writer, value_.host)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RawGroupDevice)"
}
