/*
 * Converts DeviceEntry to and from JSON with Moshi. fromJson reads fields by their index in
 * options into locals and records in mask0 which fields with defaults were seen. If all of them
 * were seen, it calls the constructor directly. Otherwise it calls Kotlin's synthetic defaults
 * constructor by reflection, and caches that lookup in constructorCache. toJson writes the twelve
 * fields in declaration order. The field adapters are resolved from Moshi once, when the adapter
 * is built.
 */
package com.ui.unifi.play.support.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.ExtraInfo
import com.ui.unifi.play.ucore.data.Info
import com.ui.unifi.play.ucore.data.Version
import java.lang.reflect.Constructor
import model.DeviceModel

@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE", "DEPRECATION_ERROR")
public class SupportFileDataSource_DeviceEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SupportFileDataSource.DeviceEntry>() {
    /**
     * The order of these names fixes the indices that selectName returns and that the when
     * branches use. Positions 6, 7, 8 and 11 are also the mask0 bits that match the constructor
     * parameters, so reordering the names breaks both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "model", "name",
            "state", "ip", "mac", "online", "adoptedAt", "info", "extraInfo", "firmwareVersion",
            "newVersion")

    /**
     * The same String adapter serves all five String fields: id, name, ip, mac and
     * firmwareVersion.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val modelAdapter: JsonAdapter<DeviceModel> = moshi.adapter(DeviceModel::class.java,
            emptySet(), "model")

    private val stateAdapter: JsonAdapter<DeviceState> = moshi.adapter(DeviceState::class.java,
            emptySet(), "state")

    /**
     * This is the primitive Boolean adapter, so a JSON null for online fails instead of falling
     * back to false.
     */
    private val onlineAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "online")

    /**
     * This uses the boxed Long, so adoptedAt accepts a JSON null without an error.
     */
    private val adoptedAtAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "adoptedAt")

    private val infoAdapter: JsonAdapter<Info> = moshi.adapter(Info::class.java, emptySet(), "info")

    private val extraInfoAdapter: JsonAdapter<ExtraInfo> =
            moshi.adapter(ExtraInfo::class.java, emptySet(), "extraInfo")

    private val newVersionAdapter: JsonAdapter<Version?> =
            moshi.adapter(Version::class.java, emptySet(), "newVersion")

    /**
     * The field is volatile so other threads see the cached constructor. A race between threads
     * only repeats the reflective lookup.
     */
    @Volatile
    private var constructorCache: Constructor<SupportFileDataSource.DeviceEntry>? = null

    public override fun fromJson(reader: JsonReader): SupportFileDataSource.DeviceEntry {
        var id: String? = null
        var model: DeviceModel? = null
        var name: String? = null
        var state: DeviceState? = null
        var ip: String? = null
        var mac: String? = null
        // online starts as false, so the later online!! cannot fail even when the key is absent.
        var online: Boolean? = false
        var adoptedAt: Long? = null
        var info: Info? = null
        var extraInfo: ExtraInfo? = null
        var firmwareVersion: String? = null
        var newVersion: Version? = null
        // All bits start set. A set bit tells the synthetic constructor to use that parameter's
        // default, and reading a field clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for any other name.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are skipped, so extra JSON fields are
                    // tolerated.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required field throws unexpectedNull, which names the
                    // field.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    model = modelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model",
                            "model", reader)
                }
                2 -> {
                    name = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                }
                3 -> {
                    state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                            "state", reader)
                }
                4 -> {
                    ip = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ip", "ip", reader)
                }
                5 -> {
                    mac = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mac", "mac",
                            reader)
                }
                6 -> {
                    online = onlineAdapter.fromJson(reader) ?: throw Util.unexpectedNull("online",
                            "online", reader)
                    // $mask is inverted: a cleared bit marks a parameter that was read.
                    mask0 = mask0 and 1.shl(6).inv()
                }
                7 -> {
                    // An explicit null is accepted here and still clears the bit, so null is
                    // passed as a read value rather than as a default.
                    adoptedAt = adoptedAtAdapter.fromJson(reader)
                    mask0 = mask0 and 1.shl(7).inv()
                }
                8 -> {
                    info = infoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info", "info",
                            reader)
                    // $mask is inverted: a cleared bit marks a parameter that was read.
                    mask0 = mask0 and 1.shl(8).inv()
                }
                9 -> {
                    // extraInfo has no default and no mask bit, so if it is absent this only shows
                    // up after the object ends.
                    extraInfo = extraInfoAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("extraInfo", "extraInfo", reader)
                }
                10 -> {
                    firmwareVersion = idAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("firmwareVersion", "firmwareVersion", reader)
                }
                11 -> {
                    newVersion = newVersionAdapter.fromJson(reader)
                    mask0 = mask0 and 1.shl(11).inv()
                }
            }
        }
        reader.endObject()
        // This is true only when bits 6, 7, 8 and 11 are all cleared, which makes the target value
        // -1 - (64+128+256+2048) = -2497. Without "info", mask0 is -1 - (64+128+2048) = -2241, so
        // the reflective branch runs.
        if (mask0 == 1.shl(6).inv().and(1.shl(7).inv()).and(1.shl(8).inv()).and(1.shl(11).inv())) {
            // All parameters with defaults are set, invoke the constructor directly
            return SupportFileDataSource.DeviceEntry(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                model = model ?: throw Util.missingProperty("model", "model", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                state = state ?: throw Util.missingProperty("state", "state", reader),
                ip = ip ?: throw Util.missingProperty("ip", "ip", reader),
                mac = mac ?: throw Util.missingProperty("mac", "mac", reader),
                online = online!!,
                adoptedAt = adoptedAt,
                info = info as Info,
                extraInfo = extraInfo ?: throw Util.missingProperty("extraInfo", "extraInfo",
                        reader),
                firmwareVersion = firmwareVersion ?: throw Util.missingProperty("firmwareVersion",
                        "firmwareVersion", reader),
                newVersion = newVersion
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SupportFileDataSource.DeviceEntry> =
                this.constructorCache ?:
                    SupportFileDataSource.DeviceEntry::class.java.getDeclaredConstructor(String::class.java, DeviceModel::class.java, String::class.java, DeviceState::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Long::class.javaObjectType, Info::class.java, ExtraInfo::class.java, String::class.java, Version::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            // The parameter list is the twelve field types followed by the Int
                            // mask and the marker type, which together form the synthetic defaults
                            // constructor. It is looked up once and stored for later calls.
                            this.constructorCache = it }
            // A missing required field throws missingProperty while the arguments are built,
            // before the constructor runs. The final null fills the marker slot.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                model ?: throw Util.missingProperty("model", "model", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                state ?: throw Util.missingProperty("state", "state", reader),
                ip ?: throw Util.missingProperty("ip", "ip", reader),
                mac ?: throw Util.missingProperty("mac", "mac", reader),
                online,
                adoptedAt,
                info,
                extraInfo ?: throw Util.missingProperty("extraInfo", "extraInfo", reader),
                firmwareVersion ?: throw Util.missingProperty("firmwareVersion",
                        "firmwareVersion", reader),
                newVersion,
                mask0,
                null
            )
        }
    }

    /**
     * A null DeviceEntry is rejected. Nullable values must go through nullSafe(). Whether a null
     * adoptedAt or newVersion appears in the output depends on the writer's serializeNulls
     * setting.
     */
    public override fun toJson(writer: JsonWriter, value_: SupportFileDataSource.DeviceEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("model")
        modelAdapter.toJson(writer, value_.model)
        writer.name("name")
        idAdapter.toJson(writer, value_.name)
        writer.name("state")
        stateAdapter.toJson(writer, value_.state)
        writer.name("ip")
        idAdapter.toJson(writer, value_.ip)
        writer.name("mac")
        idAdapter.toJson(writer, value_.mac)
        writer.name("online")
        onlineAdapter.toJson(writer, value_.online)
        writer.name("adoptedAt")
        adoptedAtAdapter.toJson(writer, value_.adoptedAt)
        writer.name("info")
        infoAdapter.toJson(writer, value_.info)
        writer.name("extraInfo")
        extraInfoAdapter.toJson(writer, value_.extraInfo)
        writer.name("firmwareVersion")
        idAdapter.toJson(writer, value_.firmwareVersion)
        writer.name("newVersion")
        newVersionAdapter.toJson(writer, value_.newVersion)
        writer.endObject()
    }

    /**
     * The value 55 is only an initial capacity hint for the builder.
     */
    public override fun toString(): String = buildString(55) {
            append("GeneratedJsonAdapter(").append("SupportFileDataSource.DeviceEntry").append(')') }
}
