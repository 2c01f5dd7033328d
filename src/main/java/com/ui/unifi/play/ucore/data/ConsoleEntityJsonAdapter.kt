/*
 * Converts ConsoleEntity to and from a JSON object with Moshi. fromJson matches each key against
 * options by position and reads its value with one of the per-type adapters built at construction.
 * It also records in mask0 which defaulted parameters appeared, and rejects required fields that
 * are null or absent. When every defaulted parameter was present it calls the constructor
 * directly; otherwise it calls the Kotlin defaults constructor through reflection, cached in
 * constructorRef. toJson writes all 21 properties in the same key order.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConsoleEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ConsoleEntity>() {
    /**
     * selectName returns a key's position in this list, or -1 for an unknown key. That position is
     * the when-branch number in fromJson and, for defaulted parameters, also the mask0 bit, so
     * reordering names here means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "owner",
        "lastConnectionStateChange", "hardwareId", "name", "mac", "addresses", "version",
        "isConnected", "isUpdating", "consoles", "apps", "location", "hardware", "ncaToken",
        "availableConsoles", "timezone", "isSelected", "ipAddress", "accessType",
        "accessTypeUpdateTime")

    /**
     * One adapter per Java type is shared by every property of that type, so stringAdapter also
     * reads hardwareId and version. The last argument names a property only for Moshi's error
     * reporting.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "owner")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "lastConnectionStateChange")

    /**
     * This is the same String type as stringAdapter but declared nullable, so name, mac, ncaToken,
     * timezone and ipAddress can hold JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "addresses")

    private val nullableListOfUcoreConsoleDataTypeAdapter:
        JsonAdapter<List<UcoreConsoleDataType>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UcoreConsoleDataType::class.java),
        emptySet(), "consoles")

    private val nullableConsoleLocationDataAdapter: JsonAdapter<ConsoleLocationData?> =
        moshi.adapter(ConsoleLocationData::class.java, emptySet(), "location")

    private val nullableHardwareDataAdapter: JsonAdapter<HardwareData?> =
        moshi.adapter(HardwareData::class.java, emptySet(), "hardware")

    private val nullableAvailableConsolesDataAdapter: JsonAdapter<AvailableConsolesData?> =
        moshi.adapter(AvailableConsolesData::class.java, emptySet(), "availableConsoles")

    /**
     * javaObjectType requests the boxed Boolean so that isSelected can be null, unlike
     * booleanAdapter, which is built from the primitive type.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")

    private val nullableAccessTypeAdapter: JsonAdapter<AccessType?> =
        moshi.adapter(AccessType::class.java, emptySet(), "accessType")

    /**
     * The boxed Long lets accessTypeUpdateTime be null, while longAdapter serves the required
     * lastConnectionStateChange.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "accessTypeUpdateTime")

    @Volatile
    private var constructorRef: Constructor<ConsoleEntity>? = null

    /**
     * Capacity 35 is the exact length of "GeneratedJsonAdapter(ConsoleEntity)": 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("ConsoleEntity").append(')') }

    override fun fromJson(reader: JsonReader): ConsoleEntity {
        // Every local starts null, so after the loop a null required field means its key never
        // appeared in the object.
        var id: String? = null
        var owner: Boolean? = null
        var lastConnectionStateChange: Long? = null
        var hardwareId: String? = null
        var name: String? = null
        var mac: String? = null
        var addresses: List<String>? = null
        var version: String? = null
        var isConnected: Boolean? = null
        var isUpdating: Boolean? = null
        var consoles: List<UcoreConsoleDataType>? = null
        var apps: List<UcoreConsoleDataType>? = null
        var location: ConsoleLocationData? = null
        var hardware: HardwareData? = null
        var ncaToken: String? = null
        var availableConsoles: AvailableConsolesData? = null
        var timezone: String? = null
        var isSelected: Boolean? = null
        var ipAddress: String? = null
        var accessType: AccessType? = null
        var accessTypeUpdateTime: Long? = null
        // A cleared bit marks a parameter with a default value that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required field throws unexpectedNull for an explicit JSON null. A key that is
                // missing altogether is caught later by missingProperty.
                0 -> id =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> owner = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("owner",
                        "owner", reader)
                2 -> lastConnectionStateChange =
                    longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("lastConnectionStateChange",
                        "lastConnectionStateChange", reader)
                3 -> hardwareId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("hardwareId", "hardwareId", reader)
                // name is nullable but clears no mask bit, so an absent name is passed as plain
                // null on both constructor paths.
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> {
                    mac = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 5 tells the defaults constructor that mac came from the JSON,
                    // even when its value was null, so its default is not applied.
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> addresses = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("addresses", "addresses", reader)
                7 -> version =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)
                8 -> isConnected = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isConnected", "isConnected", reader)
                9 -> isUpdating = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isUpdating", "isUpdating", reader)
                10 -> {
                    consoles = nullableListOfUcoreConsoleDataTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    apps = nullableListOfUcoreConsoleDataTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    location = nullableConsoleLocationDataAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    hardware = nullableHardwareDataAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    ncaToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    availableConsoles = nullableAvailableConsolesDataAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    timezone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    isSelected = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    ipAddress = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    accessType = nullableAccessTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    accessTypeUpdateTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // endObject expects the closing brace, which is next once hasNext returns false.
        reader.endObject()
        // -2096161 is the complement of bit 5 plus bits 10 through 20 (32 + 2096128 = 2096160). It
        // matches only when mac and every parameter from consoles to accessTypeUpdateTime appeared
        // in the JSON.
        if (mask0 == -2096161) {
            // All parameters with defaults are set, invoke the constructor directly
            return ConsoleEntity(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                owner = owner ?: throw Util.missingProperty("owner", "owner", reader),
                lastConnectionStateChange = lastConnectionStateChange ?: throw
                    Util.missingProperty("lastConnectionStateChange", "lastConnectionStateChange",
                    reader),
                hardwareId = hardwareId ?: throw Util.missingProperty("hardwareId", "hardwareId",
                    reader),
                name = name,
                mac = mac,
                addresses = addresses ?: throw Util.missingProperty("addresses", "addresses", reader),
                version = version ?: throw Util.missingProperty("version", "version", reader),
                isConnected = isConnected ?: throw Util.missingProperty("isConnected", "isConnected",
                    reader),
                isUpdating = isUpdating ?: throw Util.missingProperty("isUpdating", "isUpdating",
                    reader),
                consoles = consoles,
                apps = apps,
                location = location,
                hardware = hardware,
                ncaToken = ncaToken,
                availableConsoles = availableConsoles,
                timezone = timezone,
                isSelected = isSelected,
                ipAddress = ipAddress,
                accessType = accessType,
                accessTypeUpdateTime = accessTypeUpdateTime
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<ConsoleEntity> = this.constructorRef
            ?: ConsoleEntity::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                List::class.java,
                List::class.java,
                ConsoleLocationData::class.java,
                HardwareData::class.java,
                String::class.java,
                AvailableConsolesData::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                AccessType::class.java,
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The defaults constructor takes every property, then mask0 and a null marker, and
        // substitutes the declared default for each parameter whose bit is still set. For example,
        // JSON with every key except mac leaves bit 5 set, giving mask0 = -2096161 + 32 =
        // -2096129, so mac gets its default and all other values are used as read. The
        // getDeclaredConstructor type list must match this argument order. Required fields still
        // throw missingProperty if absent.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            owner ?: throw Util.missingProperty("owner", "owner", reader),
            lastConnectionStateChange ?: throw
                Util.missingProperty("lastConnectionStateChange", "lastConnectionStateChange",
                reader),
            hardwareId ?: throw Util.missingProperty("hardwareId", "hardwareId", reader),
            name,
            mac,
            addresses ?: throw Util.missingProperty("addresses", "addresses", reader),
            version ?: throw Util.missingProperty("version", "version", reader),
            isConnected ?: throw Util.missingProperty("isConnected", "isConnected", reader),
            isUpdating ?: throw Util.missingProperty("isUpdating", "isUpdating", reader),
            consoles,
            apps,
            location,
            hardware,
            ncaToken,
            availableConsoles,
            timezone,
            isSelected,
            ipAddress,
            accessType,
            accessTypeUpdateTime,
            mask0,
            null
        )
    }

    /**
     * A null value throws instead of writing JSON null; wrapping the adapter with nullSafe()
     * allows null.
     */
    override fun toJson(writer: JsonWriter, value_: ConsoleEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is written as a name, then its value, in options order. For nullable
        // properties, whether a null pair stays in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("owner")
        booleanAdapter.toJson(writer, value_.owner)
        writer.name("lastConnectionStateChange")
        longAdapter.toJson(writer, value_.lastConnectionStateChange)
        writer.name("hardwareId")
        stringAdapter.toJson(writer, value_.hardwareId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("mac")
        nullableStringAdapter.toJson(writer, value_.mac)
        writer.name("addresses")
        listOfStringAdapter.toJson(writer, value_.addresses)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("isConnected")
        booleanAdapter.toJson(writer, value_.isConnected)
        writer.name("isUpdating")
        booleanAdapter.toJson(writer, value_.isUpdating)
        writer.name("consoles")
        nullableListOfUcoreConsoleDataTypeAdapter.toJson(writer, value_.consoles)
        writer.name("apps")
        nullableListOfUcoreConsoleDataTypeAdapter.toJson(writer, value_.apps)
        writer.name("location")
        nullableConsoleLocationDataAdapter.toJson(writer, value_.location)
        writer.name("hardware")
        nullableHardwareDataAdapter.toJson(writer, value_.hardware)
        writer.name("ncaToken")
        nullableStringAdapter.toJson(writer, value_.ncaToken)
        writer.name("availableConsoles")
        nullableAvailableConsolesDataAdapter.toJson(writer, value_.availableConsoles)
        writer.name("timezone")
        nullableStringAdapter.toJson(writer, value_.timezone)
        writer.name("isSelected")
        nullableBooleanAdapter.toJson(writer, value_.isSelected)
        writer.name("ipAddress")
        nullableStringAdapter.toJson(writer, value_.ipAddress)
        writer.name("accessType")
        nullableAccessTypeAdapter.toJson(writer, value_.accessType)
        writer.name("accessTypeUpdateTime")
        nullableLongAdapter.toJson(writer, value_.accessTypeUpdateTime)
        writer.endObject()
    }
}
