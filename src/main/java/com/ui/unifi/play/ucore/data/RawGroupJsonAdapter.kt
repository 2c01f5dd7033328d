/*
 * Converts RawGroup to and from JSON with Moshi, using one field adapter per distinct field type.
 * fromJson matches each key to a slot in options, keeps the values in nullable locals and builds
 * the group after endObject. id, name, devices, type and index are required: a JSON null throws
 * unexpectedNull at once, and an absent key throws missingProperty at construction. The other six
 * fields accept either null or absence and stay null. toJson writes all eleven keys in the order
 * of options.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.ui.unifi.play.device.data.local.entity.DeviceEntity

class RawGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RawGroup>() {
    /**
     * Index order must match the when branches in fromJson, from 0 for id through 10 for
     * broadcastingMode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "logo", "devices",
        "children", "parent", "supportedActions", "type", "categories", "index",
        "broadcastingMode")

    /**
     * Shared by the two required strings, id and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableLogoAdapter: JsonAdapter<Logo?> = moshi.adapter(Logo::class.java,
        emptySet(), "logo")

    /**
     * The element type goes through Types.newParameterizedType because List::class.java alone
     * carries no element type.
     */
    private val listOfRawGroupDeviceAdapter: JsonAdapter<List<RawGroupDevice>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RawGroupDevice::class.java),
        emptySet(), "devices")

    private val nullableListOfDeviceEntityAdapter: JsonAdapter<List<DeviceEntity>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DeviceEntity::class.java),
        emptySet(), "children")

    /**
     * Shared by parent and broadcastingMode, the two strings that may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "parent")

    private val nullableListOfSupportedActionAdapter: JsonAdapter<List<SupportedAction>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SupportedAction::class.java),
        emptySet(), "supportedActions")

    private val groupTypeAdapter: JsonAdapter<GroupType> = moshi.adapter(GroupType::class.java,
        emptySet(), "type")

    private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java),
        emptySet(), "categories")

    /**
     * Backs the required index; a missing or null value throws and is never turned into 0.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "index")

    override fun fromJson(reader: JsonReader): RawGroup {
        var id: String? = null
        var name: String? = null
        // For the optional fields, an absent key and an explicit null both leave the local null,
        // so the result cannot tell them apart.
        var logo: Logo? = null
        var devices: List<RawGroupDevice>? = null
        var children: List<DeviceEntity>? = null
        var parent: String? = null
        var supportedActions: List<SupportedAction>? = null
        var type: GroupType? = null
        var categories: List<Category>? = null
        var index: Int? = null
        var broadcastingMode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                }
                2 -> {
                    // No null check here, unlike the required branches.
                    logo = nullableLogoAdapter.fromJson(reader)
                }
                3 -> {
                    // devices may be an empty list but not null.
                    devices = listOfRawGroupDeviceAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("devices", "devices", reader)
                }
                4 -> {
                    children = nullableListOfDeviceEntityAdapter.fromJson(reader)
                }
                5 -> {
                    parent = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    supportedActions = nullableListOfSupportedActionAdapter.fromJson(reader)
                }
                7 -> {
                    type = groupTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                }
                8 -> {
                    categories = nullableListOfCategoryAdapter.fromJson(reader)
                }
                9 -> {
                    index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
                            reader)
                }
                10 -> {
                    // Kept as the raw string; toGroup maps it to StreamBroadcastingMode.
                    broadcastingMode = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped whatever its shape, so nested objects or arrays under
                    // unknown keys are consumed whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with id "g1", name "A", devices [], a valid type and index 0 and
        // nothing else yields a RawGroup whose six optional fields are all null.
        var result = RawGroup(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            logo = logo,
            devices = devices ?: throw Util.missingProperty("devices", "devices", reader),
            children = children,
            parent = parent,
            supportedActions = supportedActions,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            categories = categories,
            index = index ?: throw Util.missingProperty("index", "index", reader),
            broadcastingMode = broadcastingMode
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: RawGroup?) {
        // A null RawGroup throws here; nullSafe is needed to write a null group.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("logo")
        // Optional fields pass their nulls to the nullable adapters; whether the key then appears
        // in the output follows the writer's serializeNulls setting.
        nullableLogoAdapter.toJson(writer, value_.logo)
        writer.name("devices")
        listOfRawGroupDeviceAdapter.toJson(writer, value_.devices)
        writer.name("children")
        nullableListOfDeviceEntityAdapter.toJson(writer, value_.children)
        writer.name("parent")
        nullableStringAdapter.toJson(writer, value_.parent)
        writer.name("supportedActions")
        nullableListOfSupportedActionAdapter.toJson(writer, value_.supportedActions)
        writer.name("type")
        groupTypeAdapter.toJson(writer, value_.type)
        writer.name("categories")
        nullableListOfCategoryAdapter.toJson(writer, value_.categories)
        writer.name("index")
        intAdapter.toJson(writer, value_.index)
        writer.name("broadcastingMode")
        nullableStringAdapter.toJson(writer, value_.broadcastingMode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RawGroup)"
}
