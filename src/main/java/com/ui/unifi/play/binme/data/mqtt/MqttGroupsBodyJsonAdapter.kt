/*
 * Converts MqttGroupsBody to and from a JSON object with timestamp and groups keys. The long goes
 * through Moshi's primitive adapter, and the list goes through the adapter Moshi resolves for
 * List<MqttGroup>. Both properties are required, so fromJson has no default-handling path and
 * always calls the primary constructor.
 */
package com.ui.unifi.play.binme.data.mqtt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MqttGroupsBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MqttGroupsBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "groups")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "timestampSeconds")

    private val listOfMqttGroupAdapter: JsonAdapter<List<MqttGroup>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MqttGroup::class.java), emptySet(),
            "groups")

    override fun toString(): String = "GeneratedJsonAdapter(MqttGroupsBody)"

    /**
     * A later duplicate of a key replaces the earlier one, and unknown keys are skipped. A JSON
     * null for either key throws unexpectedNull at once, while an absent key throws
     * missingProperty once the object is closed.
     */
    override fun fromJson(reader: JsonReader): MqttGroupsBody {
        var timestampSeconds: Long? = null
        var groups: List<MqttGroup>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> timestampSeconds = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timestampSeconds", "timestamp", reader)
                1 -> groups = listOfMqttGroupAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("groups", "groups", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MqttGroupsBody(
                timestampSeconds = timestampSeconds
                        ?: throw Util.missingProperty("timestampSeconds", "timestamp", reader),
                groups = groups ?: throw Util.missingProperty("groups", "groups", reader)
        )
    }

    /**
     * Always writes timestamp before groups. A null value_ throws instead of being written as JSON
     * null, unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MqttGroupsBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestampSeconds)
        writer.name("groups")
        listOfMqttGroupAdapter.toJson(writer, value_.groups)
        writer.endObject()
    }
}
