/*
 * Reads and writes ConnectToWifiCommand.Version as a JSON object with one integer field, version,
 * using Moshi's streaming reader and an Int adapter taken from the given Moshi. Reading matches
 * names against a prebuilt options table, skips unknown names, and requires version to be present
 * and non-null. Writing rejects a null value.
 */
package com.ui.unifi.play.model.repository.ble.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [ConnectToWifiCommand.Version]
 */
class ConnectToWifiCommand_VersionJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectToWifiCommand.Version>() {
    /**
     * selectName returns 0 for "version" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")

    override fun fromJson(reader: JsonReader): ConnectToWifiCommand.Version {
        var version: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A later duplicate version key overwrites the earlier value. An explicit null
                // throws unexpectedNull.
                0 -> {
                    version = intAdapter.fromJson(reader)
                    if (version == null) {
                        throw Util.unexpectedNull("version", "version", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key, as in {"other":1}, throws missingProperty instead of falling back to a
        // default.
        if (version == null) {
            throw Util.missingProperty("version", "version", reader)
        }
        return ConnectToWifiCommand.Version(version)
    }

    override fun toJson(writer: JsonWriter, value_: ConnectToWifiCommand.Version?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"ConnectToWifiCommand.Version"})"
}
