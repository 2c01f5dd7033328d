/*
 * Reads and writes Configs as a JSON object, using one delegate adapter per field type taken from
 * the supplied Moshi. fromJson walks keys in any order into locals seeded like the constructor
 * defaults. It throws when connectBackend, timezone, ucore or hasExternalStorage is null, and when
 * any of the three strings is absent, before building the record. toJson writes all twelve names
 * in a fixed order.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.ui.unifi.core.base.net.models.devices.Hardware

class ConfigsJsonAdapter(moshi: Moshi) : JsonAdapter<Configs>() {
    /**
     * Position in this list is the branch number in fromJson; for example, "timezone" at index 4
     * lands in branch 4, so keep the two in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "connectBackend",
        "connectFrontend",
        "hardware",
        "timezone",
        "ucore",
        "hasExternalStorage",
        "assets",
        "playlists",
        "groups",
        "mobile",
        "adoption"
    )
    /**
     * javaObjectType requests the boxed Integer, so a JSON null for id can come back as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    /**
     * This single non-null String adapter is shared by connectBackend, timezone and ucore.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "connectBackend")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "connectFrontend")
    private val nullableHardwareAdapter: JsonAdapter<Hardware?> =
        moshi.adapter(Hardware::class.java, emptySet(), "hardware")
    /**
     * Used only for hasExternalStorage; fromJson turns a null result into an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "hasExternalStorage")
    private val nullableAssetsConfigAdapter: JsonAdapter<AssetsConfig?> =
        moshi.adapter(AssetsConfig::class.java, emptySet(), "assets")
    private val nullablePlaylistsAdapter: JsonAdapter<Playlists?> =
        moshi.adapter(Playlists::class.java, emptySet(), "playlists")
    private val nullableGroupsAdapter: JsonAdapter<Groups?> =
        moshi.adapter(Groups::class.java, emptySet(), "groups")
    private val nullableMobileAdapter: JsonAdapter<Mobile?> =
        moshi.adapter(Mobile::class.java, emptySet(), "mobile")
    private val nullableAdoptionAdapter: JsonAdapter<Adoption?> =
        moshi.adapter(Adoption::class.java, emptySet(), "adoption")
    
    override fun fromJson(reader: JsonReader): Configs {
        // Locals mirror the constructor defaults (id 0, hasExternalStorage false), so an absent
        // key gives the same value as the data class default. Required strings start null so that
        // their absence can be detected after the loop.
        var id: Int? = 0
        var connectBackend: String? = null
        var connectFrontend: String? = null
        var hardware: Hardware? = null
        var timezone: String? = null
        var ucore: String? = null
        var hasExternalStorage: Boolean = false
        var assets: AssetsConfig? = null
        var playlists: Playlists? = null
        var groups: Groups? = null
        var mobile: Mobile? = null
        var adoption: Adoption? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null replaces the 0 default with null; only a missing key keeps
                // 0.
                0 -> id = nullableIntAdapter.fromJson(reader)
                // A required string that is present but null fails at once through unexpectedNull,
                // while a missing one fails after the loop through missingProperty.
                1 -> connectBackend = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "connectBackend",
                    "connectBackend",
                    reader
                )
                2 -> connectFrontend = nullableStringAdapter.fromJson(reader)
                3 -> hardware = nullableHardwareAdapter.fromJson(reader)
                4 -> timezone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "timezone",
                    "timezone",
                    reader
                )
                5 -> ucore = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ucore",
                    "ucore",
                    reader
                )
                // Unlike id, a null here is an error because the property is a non-null Boolean;
                // an absent key keeps false.
                6 -> hasExternalStorage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "hasExternalStorage",
                    "hasExternalStorage",
                    reader
                )
                7 -> assets = nullableAssetsConfigAdapter.fromJson(reader)
                8 -> playlists = nullablePlaylistsAdapter.fromJson(reader)
                9 -> groups = nullableGroupsAdapter.fromJson(reader)
                10 -> mobile = nullableMobileAdapter.fromJson(reader)
                11 -> adoption = nullableAdoptionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"connectBackend":"a","ucore":"b"} gets through the loop but throws
        // missingProperty for timezone here.
        return Configs(
            id = id,
            connectBackend = connectBackend
                ?: throw Util.missingProperty("connectBackend", "connectBackend", reader),
            connectFrontend = connectFrontend,
            hardware = hardware,
            timezone = timezone
                ?: throw Util.missingProperty("timezone", "timezone", reader),
            ucore = ucore ?: throw Util.missingProperty("ucore", "ucore", reader),
            hasExternalStorage = hasExternalStorage,
            assets = assets,
            playlists = playlists,
            groups = groups,
            mobile = mobile,
            adoption = adoption
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: Configs?) {
        // A null object is refused; wrap with nullSafe to write null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names go out in the same order as the options list, and nullable fields pass null
        // straight to their adapters.
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("connectBackend")
        stringAdapter.toJson(writer, value_.connectBackend)
        writer.name("connectFrontend")
        nullableStringAdapter.toJson(writer, value_.connectFrontend)
        writer.name("hardware")
        nullableHardwareAdapter.toJson(writer, value_.hardware)
        writer.name("timezone")
        stringAdapter.toJson(writer, value_.timezone)
        writer.name("ucore")
        stringAdapter.toJson(writer, value_.ucore)
        writer.name("hasExternalStorage")
        booleanAdapter.toJson(writer, value_.hasExternalStorage)
        writer.name("assets")
        nullableAssetsConfigAdapter.toJson(writer, value_.assets)
        writer.name("playlists")
        nullablePlaylistsAdapter.toJson(writer, value_.playlists)
        writer.name("groups")
        nullableGroupsAdapter.toJson(writer, value_.groups)
        writer.name("mobile")
        nullableMobileAdapter.toJson(writer, value_.mobile)
        writer.name("adoption")
        nullableAdoptionAdapter.toJson(writer, value_.adoption)
        writer.endObject()
    }
    
    override fun toString() = "GeneratedJsonAdapter(Configs)"
}
