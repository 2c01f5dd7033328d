/*
 * Converts UploadedApp to and from JSON objects with Moshi. toJson writes all twelve properties in
 * a fixed order through delegate adapters built once in the constructor. fromJson accepts keys in
 * any order, skips unknown ones, and builds the object only after the whole JSON object is
 * consumed. Every property except permissions is required, so no defaults constructor or presence
 * mask is involved.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UploadedAppJsonAdapter(moshi: Moshi) : JsonAdapter<UploadedApp>() {
    /**
     * The index of each name here is what selectName returns, so the when branches 0 to 11 in
     * fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "packageName", "type", "state", "digest", "size", "version", "versionCode",
        "createdAt", "isAvailable", "activities", "permissions",
    )

    /**
     * One String adapter serves id, packageName, digest and version.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val fileTypeAdapter: JsonAdapter<FileType> = moshi.adapter(FileType::class.java, emptySet(), "type")

    private val fileStateAdapter: JsonAdapter<FileState> = moshi.adapter(FileState::class.java, emptySet(), "state")

    /**
     * Uses the primitive long type and is shared by size, versionCode and createdAt. A JSON null
     * for any of them is rejected in fromJson.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "size")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isAvailable")

    /**
     * The parameterized List<AppActivity> type lets Moshi resolve an element adapter for
     * AppActivity.
     */
    private val listOfAppActivityAdapter: JsonAdapter<List<AppActivity>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, AppActivity::class.java
        ), emptySet(), "activities"
    )

    private val nullableAppPermissionsAdapter: JsonAdapter<AppPermissions?> = moshi.adapter(AppPermissions::class.java, emptySet(), "permissions")

    /**
     * A null value throws instead of producing JSON null; wrap the adapter with nullSafe() to
     * allow nulls. A null permissions is still handed to its adapter, and whether the key is then
     * written depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: UploadedApp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("packageName")
        stringAdapter.toJson(writer, value_.packageName)

        writer.name("type")
        fileTypeAdapter.toJson(writer, value_.type)

        writer.name("state")
        fileStateAdapter.toJson(writer, value_.state)

        writer.name("digest")
        stringAdapter.toJson(writer, value_.digest)

        writer.name("size")
        longAdapter.toJson(writer, value_.size)

        writer.name("version")
        stringAdapter.toJson(writer, value_.version)

        writer.name("versionCode")
        longAdapter.toJson(writer, value_.versionCode)

        writer.name("createdAt")
        longAdapter.toJson(writer, value_.createdAt)

        writer.name("isAvailable")
        booleanAdapter.toJson(writer, value_.isAvailable)

        writer.name("activities")
        listOfAppActivityAdapter.toJson(writer, value_.activities)

        writer.name("permissions")
        nullableAppPermissionsAdapter.toJson(writer, value_.permissions)

        writer.endObject()
    }

    /**
     * Two failures are kept apart. A key present with value null fails at once through
     * unexpectedNull, while a key never seen fails after endObject through missingProperty. A
     * repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): UploadedApp {
        var id: String? = null
        var packageName: String? = null
        var type: FileType? = null
        var state: FileState? = null
        var digest: String? = null
        var size: Long? = null
        var version: String? = null
        var versionCode: Long? = null
        var createdAt: Long? = null
        var isAvailable: Boolean? = null
        var activities: List<AppActivity>? = null
        var permissions: AppPermissions? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    packageName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("packageName", "packageName", reader)
                }

                2 -> {
                    type = fileTypeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("type", "type", reader)
                }

                3 -> {
                    state = fileStateAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("state", "state", reader)
                }

                4 -> {
                    digest = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("digest", "digest", reader)
                }

                5 -> {
                    size = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("size", "size", reader)
                }

                6 -> {
                    version = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("version", "version", reader)
                }

                7 -> {
                    versionCode = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("versionCode", "versionCode", reader)
                }

                8 -> {
                    createdAt = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("createdAt", "createdAt", reader)
                }

                9 -> {
                    isAvailable = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isAvailable", "isAvailable", reader)
                }

                10 -> {
                    activities = listOfAppActivityAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("activities", "activities", reader)
                }

                // permissions is the only property that may be null or absent; either way it stays
                // null.
                11 -> {
                    permissions = nullableAppPermissionsAdapter.fromJson(reader)
                }

                -1 -> {
                    // selectName does not consume an unmatched name, so the name and its whole
                    // value are skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Named arguments are evaluated in source order, so the first absent property is the one
        // reported. For JSON missing both size and version, the error names size.
        return UploadedApp(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            packageName = packageName ?: throw Util.missingProperty("packageName", "packageName", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            digest = digest ?: throw Util.missingProperty("digest", "digest", reader),
            size = size ?: throw Util.missingProperty("size", "size", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            versionCode = versionCode ?: throw Util.missingProperty("versionCode", "versionCode", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            isAvailable = isAvailable ?: throw Util.missingProperty("isAvailable", "isAvailable", reader),
            activities = activities ?: throw Util.missingProperty("activities", "activities", reader),
            permissions = permissions,
        )
    }

    /**
     * Capacity 33 equals the length of the appended text.
     */
    override fun toString(): String {
        return buildString(33) { append("GeneratedJsonAdapter(UploadedApp)") }
    }
}
