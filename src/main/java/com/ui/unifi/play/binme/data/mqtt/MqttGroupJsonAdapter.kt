/*
 * Reads and writes MqttGroup as a JSON object with snake_case keys. Each key is matched by its
 * position in options, and its value is handed to a per-type adapter obtained from Moshi. fromJson
 * gathers the fields into nullable locals and records in a bit mask which of dev_info and
 * broadcasting_mode were seen. That mask picks either the plain constructor or a reflective
 * default-filling constructor, which is cached in constructorRef.
 */
package com.ui.unifi.play.binme.data.mqtt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MqttGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MqttGroup>() {
    /**
     * selectName returns the index of the matched key in this list, and the when branches 0 to 5
     * in fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("group_id",
        "name",
        "group_index",
        "dev_count",
        "dev_info",
        "broadcasting_mode")

    /**
     * Shared by group_id and name, and both of them reject a JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "groupId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "index")

    private val listOfMqttGroupDeviceAdapter: JsonAdapter<List<MqttGroupDevice>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MqttGroupDevice::class.java),
        emptySet(), "devices")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "broadcastingMode")

    @Volatile
    private var constructorRef: Constructor<MqttGroup>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MqttGroup)"

    /**
     * A repeated key overwrites the earlier value, and keys not in options are skipped. Required
     * fields fail in one of two ways: a JSON null fails at once with unexpectedNull, and an absent
     * key fails after endObject with missingProperty.
     */
    override fun fromJson(reader: JsonReader): MqttGroup {
        var groupId: String? = null
        var name: String? = null
        var index: Int? = null
        var count: Int? = null
        var devices: List<MqttGroupDevice>? = null
        var broadcastingMode: String? = null
        // Each cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> groupId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("groupId", "group_id", reader)
                1 -> name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> index = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("index", "group_index", reader)
                3 -> count = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("count", "dev_count", reader)
                4 -> {
                    devices = listOfMqttGroupDeviceAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("devices", "dev_info", reader)
                    // Clears bit 4, the position of devices among the constructor parameters, so
                    // -1 becomes 0xffffffef. The bit is cleared only after a non-null list was
                    // read.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    broadcastingMode = nullableStringAdapter.fromJson(reader)
                    // Clears bit 5 even for a JSON null, so an explicit null is kept instead of
                    // being replaced by the default.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffcf is -1 with bits 4 and 5 cleared, which happens only when both optional keys
        // were seen. Because bit 4 is cleared only after a non-null assignment, the devices cast
        // below cannot fail.
        if (mask0 == 0xffffffcf.toInt()) {
            // All defaulted properties were present, so the primary constructor can be used.
            return MqttGroup(
                    groupId = groupId ?: throw Util.missingProperty("groupId", "group_id", reader),
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    index = index ?: throw Util.missingProperty("index", "group_index", reader),
                    count = count ?: throw Util.missingProperty("count", "dev_count", reader),
                    devices = devices as List<MqttGroupDevice>,
                    broadcastingMode = broadcastingMode
            )
        } else {
            // Missing properties take the defaults of the synthetic constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MqttGroup> = this.constructorRef
                    ?: MqttGroup::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // For example, JSON with dev_info but no broadcasting_mode leaves mask0 at 0xffffffef.
            // Bit 5 is still set, so the synthetic constructor uses broadcastingMode's declared
            // default, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    groupId ?: throw Util.missingProperty("groupId", "group_id", reader),
                    name ?: throw Util.missingProperty("name", "name", reader),
                    index ?: throw Util.missingProperty("index", "group_index", reader),
                    count ?: throw Util.missingProperty("count", "dev_count", reader),
                    devices,
                    broadcastingMode,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes every property, including a null broadcastingMode, in the same key order as options.
     */
    override fun toJson(writer: JsonWriter, value_: MqttGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("group_id")
        stringAdapter.toJson(writer, value_.groupId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("group_index")
        intAdapter.toJson(writer, value_.index)
        writer.name("dev_count")
        intAdapter.toJson(writer, value_.count)
        writer.name("dev_info")
        listOfMqttGroupDeviceAdapter.toJson(writer, value_.devices)
        writer.name("broadcasting_mode")
        nullableStringAdapter.toJson(writer, value_.broadcastingMode)
        writer.endObject()
    }
}
