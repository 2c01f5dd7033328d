package com.ui.unifi.play.model.repository.ble.command

import json.JsonCodec
import json.JsonIn
import json.JsonOptions
import json.JsonOut
import json.JsonRegistry
import jsonutil.JsonUtil

/**
 * Generated JSON adapter for [ConnectToWifiCommand.Version]
 */
class ConnectToWifiCommand_VersionJsonAdapter(moshi: JsonRegistry) : JsonCodec<ConnectToWifiCommand.Version>() {
    /**
     * selectName returns 0 for "version" and -1 for any other name.
     */
    private val options: JsonOptions = JsonOptions.of("version")

    private val intAdapter: JsonCodec<Int> = moshi.adapter(Int::class.java, emptySet(), "version")

    override fun fromJson(reader: JsonIn): ConnectToWifiCommand.Version {
        var version: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    version = intAdapter.fromJson(reader)
                    // An explicit JSON null is rejected rather than treated as absent.
                    if (version == null) {
                        throw JsonUtil.unexpectedNull("version", "version", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped, so extra fields in the response are tolerated. A
                    // repeated "version" key keeps the last value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws here, and onResponse turns that into Version1.
        if (version == null) {
            throw JsonUtil.missingProperty("version", "version", reader)
        }
        return ConnectToWifiCommand.Version(version)
    }

    override fun toJson(writer: JsonOut, value_: ConnectToWifiCommand.Version?) {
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
