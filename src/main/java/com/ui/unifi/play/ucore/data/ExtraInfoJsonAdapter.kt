/*
 * Serializes ExtraInfo to and from JSON with one Moshi adapter per value type, and a single
 * nullable String adapter is shared by all the string fields. toJson writes all fifteen names in a
 * fixed order, writing null values as JSON null. fromJson gathers values into nullable locals
 * keyed by the index that selectName returns, skips unknown names, and builds the object only
 * after the closing brace, so the order of fields in the input does not matter. connectionType and
 * uptime both reject an explicit null, but a missing connectionType defaults to Ethernet while a
 * missing uptime is an error.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExtraInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ExtraInfo>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson must stay in step with this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("connectionType", "ethIP",
            "ethMac", "linkQuality", "linkedSSID", "locating", "model", "outgoingIP",
            "outgoingIface", "outgoingMac", "platform", "uptime", "version", "wifiIP",
            "wifiMac")

    private val connectTypeAdapter: JsonAdapter<ConnectType> = moshi.adapter(ConnectType::class.java,
            emptySet(), "connectionType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "ethIP")

    /**
     * javaObjectType asks for the boxed Integer adapter, so JSON null comes back as Kotlin null
     * instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "linkQuality")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "locating")

    /**
     * Long::class.java is the primitive long type, and fromJson treats a null result from this
     * adapter as an error.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "uptime")

    override fun toJson(writer: JsonWriter, value: ExtraInfo?) {
        // A null top-level value is rejected here, and callers needing null output must wrap this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("connectionType")
        connectTypeAdapter.toJson(writer, value.connectionType)

        writer.name("ethIP")
        nullableStringAdapter.toJson(writer, value.ethIP)

        writer.name("ethMac")
        nullableStringAdapter.toJson(writer, value.ethMac)

        writer.name("linkQuality")
        nullableIntAdapter.toJson(writer, value.linkQuality)

        writer.name("linkedSSID")
        nullableStringAdapter.toJson(writer, value.linkedSSID)

        writer.name("locating")
        nullableBooleanAdapter.toJson(writer, value.locating)

        writer.name("model")
        nullableStringAdapter.toJson(writer, value.model)

        writer.name("outgoingIP")
        nullableStringAdapter.toJson(writer, value.outgoingIP)

        writer.name("outgoingIface")
        nullableStringAdapter.toJson(writer, value.outgoingIface)

        writer.name("outgoingMac")
        nullableStringAdapter.toJson(writer, value.outgoingMac)

        writer.name("platform")
        nullableStringAdapter.toJson(writer, value.platform)

        writer.name("uptime")
        longAdapter.toJson(writer, value.uptime)

        writer.name("version")
        nullableStringAdapter.toJson(writer, value.version)

        writer.name("wifiIP")
        nullableStringAdapter.toJson(writer, value.wifiIP)

        writer.name("wifiMac")
        nullableStringAdapter.toJson(writer, value.wifiMac)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ExtraInfo {
        // Every local starts as null, which is how absent fields are told apart after the loop.
        var connectionType: ConnectType? = null
        var ethIP: String? = null
        var ethMac: String? = null
        var linkQuality: Int? = null
        var linkedSSID: String? = null
        var locating: Boolean? = null
        var model: String? = null
        var outgoingIP: String? = null
        var outgoingIface: String? = null
        var outgoingMac: String? = null
        var platform: String? = null
        var uptime: Long? = null
        var version: String? = null
        var wifiIP: String? = null
        var wifiMac: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "connectionType": null throws here, even though an absent key later
                // falls back to Ethernet.
                0 -> connectionType = connectTypeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("connectionType", "connectionType", reader)
                1 -> ethIP = nullableStringAdapter.fromJson(reader)
                2 -> ethMac = nullableStringAdapter.fromJson(reader)
                3 -> linkQuality = nullableIntAdapter.fromJson(reader)
                4 -> linkedSSID = nullableStringAdapter.fromJson(reader)
                5 -> locating = nullableBooleanAdapter.fromJson(reader)
                6 -> model = nullableStringAdapter.fromJson(reader)
                7 -> outgoingIP = nullableStringAdapter.fromJson(reader)
                8 -> outgoingIface = nullableStringAdapter.fromJson(reader)
                9 -> outgoingMac = nullableStringAdapter.fromJson(reader)
                10 -> platform = nullableStringAdapter.fromJson(reader)
                // uptime may not be null in the JSON; its absence is checked separately after the
                // object ends.
                11 -> uptime = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("uptime", "uptime", reader)
                12 -> version = nullableStringAdapter.fromJson(reader)
                13 -> wifiIP = nullableStringAdapter.fromJson(reader)
                14 -> wifiMac = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names and their values, including nested objects, are consumed so
                    // that the loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"uptime":5} yields Ethernet, uptime 5 and every other field null, while {}
        // throws missingProperty for uptime.
        return ExtraInfo(
            connectionType = connectionType ?: ConnectType.Ethernet,
            ethIP = ethIP,
            ethMac = ethMac,
            linkQuality = linkQuality,
            linkedSSID = linkedSSID,
            locating = locating,
            model = model,
            outgoingIP = outgoingIP,
            outgoingIface = outgoingIface,
            outgoingMac = outgoingMac,
            platform = platform,
            uptime = uptime ?: throw Util.missingProperty("uptime", "uptime", reader),
            version = version,
            wifiIP = wifiIP,
            wifiMac = wifiMac
        )
    }

    /**
     * Uses a fixed prefix and the type name; the capacity argument only sizes the builder.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ExtraInfo").append(')')
    }
}
