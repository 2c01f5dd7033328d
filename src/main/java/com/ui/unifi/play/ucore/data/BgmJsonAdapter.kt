/*
 * Converts Bgm to and from a JSON object with one key per constructor property. A small set of
 * typed adapters is obtained from Moshi once, in init, and each is reused for every property of
 * its type. toJson writes all fifteen keys in a fixed order. fromJson gathers values into nullable
 * locals, rejects a JSON null for a required property as soon as it is read, and after the object
 * closes rejects any required property that never appeared. Only playlists and isAvailable may be
 * absent or null.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException

class BgmJsonAdapter(moshi: Moshi) : JsonAdapter<Bgm>() {
    /**
     * A name's position in this list is the value selectName returns, and the branches in fromJson
     * are keyed 0 to 14 by it. Reordering or inserting a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "digest", "hasAudio", "id", "isPreset", "m3u8Path",
        "metadata", "mime", "name", "path", "playlists", "size", "state", "thumbnails", "type",
        "isAvailable"
    )
    /**
     * Shared by all seven String properties, not only digest.
     */
    private val stringAdapter: JsonAdapter<String>
    /**
     * Shared by hasAudio and isPreset, which are both required.
     */
    private val booleanAdapter: JsonAdapter<Boolean>
    private val metadataAdapter: JsonAdapter<Metadata>
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?>

    private val longAdapter: JsonAdapter<Long>
    private val listOfThumbnailAdapter: JsonAdapter<List<Thumbnail>>
    private val fileTypeAdapter: JsonAdapter<FileType>
    /**
     * Kept apart from booleanAdapter because isAvailable is optional and needs an adapter that can
     * yield null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>

    init {
        // listType is reused. It first describes List<String> for playlists and is reassigned
        // below for thumbnails, so the playlists adapter must be obtained before that
        // reassignment.
        var listType = Types.newParameterizedType(MutableList::class.java, String::class.java)
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "digest")
        // Asking for the primitive boolean class gives the adapter for non-null booleans.
        booleanAdapter = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hasAudio")
        metadataAdapter = moshi.adapter(Metadata::class.java, emptySet(), "metadata")
        nullableListOfNullableStringAdapter = moshi.adapter(listType, emptySet(), "playlists")
        longAdapter = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "size")
        listType = Types.newParameterizedType(MutableList::class.java, Thumbnail::class.java)
        listOfThumbnailAdapter = moshi.adapter(listType, emptySet(), "thumbnails")
        fileTypeAdapter = moshi.adapter(FileType::class.java, emptySet(), "type")
        // javaObjectType is java.lang.Boolean. Its adapter accepts JSON null, so an explicit null
        // for isAvailable is read as null.
        nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAvailable")
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Bgm?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("digest")
        stringAdapter.toJson(writer, value_.digest)
        writer.name("hasAudio")
        booleanAdapter.toJson(writer, value_.hasAudio)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("isPreset")
        booleanAdapter.toJson(writer, value_.isPreset)
        writer.name("m3u8Path")
        stringAdapter.toJson(writer, value_.m3u8Path)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value_.metadata)
        writer.name("mime")
        stringAdapter.toJson(writer, value_.mime)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        // A null playlists or isAvailable value is written as a JSON null. JsonWriter drops such a
        // key unless serializeNulls is enabled on the writer.
        writer.name("playlists")
        nullableListOfNullableStringAdapter.toJson(writer, value_.playlists)
        writer.name("size")
        longAdapter.toJson(writer, value_.size)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("thumbnails")
        listOfThumbnailAdapter.toJson(writer, value_.thumbnails)
        writer.name("type")
        fileTypeAdapter.toJson(writer, value_.type)
        writer.name("isAvailable")
        nullableBooleanAdapter.toJson(writer, value_.isAvailable)
        writer.endObject()
    }

    /**
     * Every local starts as null, so after the loop null means the key was never seen. Each
     * required property is checked twice: once for an explicit JSON null while it is read, and
     * once for absence after the object closes.
     */
    override fun fromJson(reader: JsonReader): Bgm {
        var digest: String? = null
        var hasAudio: Boolean? = null
        var id: String? = null
        var isPreset: Boolean? = null
        var m3u8Path: String? = null
        var metadata: Metadata? = null
        var mime: String? = null
        var name: String? = null
        var path: String? = null
        var playlists: List<String?>? = null
        var size: Long? = null
        var state: String? = null
        var thumbnails: List<Thumbnail>? = null
        var type: FileType? = null

        var isAvailable: Boolean? = null
        reader.beginObject()
        // Keys may arrive in any order. A repeated key overwrites the earlier value, so the last
        // occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    digest = stringAdapter.fromJson(reader)
                    // A key that is present but holds JSON null fails here with unexpectedNull,
                    // which names the property. The same check repeats for every required property
                    // below.
                    if (digest == null) {
                        throw unexpectedNull("digest", "digest", reader)
                    }
                }

                1 -> {
                    hasAudio = booleanAdapter.fromJson(reader)
                    if (hasAudio == null) {
                        throw unexpectedNull("hasAudio", "hasAudio", reader)
                    }
                }

                2 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                }

                3 -> {
                    isPreset = booleanAdapter.fromJson(reader)
                    if (isPreset == null) {
                        throw unexpectedNull("isPreset", "isPreset", reader)
                    }
                }

                4 -> {
                    m3u8Path = stringAdapter.fromJson(reader)
                    if (m3u8Path == null) {
                        throw unexpectedNull("m3u8Path", "m3u8Path", reader)
                    }
                }

                5 -> {
                    metadata = metadataAdapter.fromJson(reader)
                    if (metadata == null) {
                        throw unexpectedNull("metadata", "metadata", reader)
                    }
                }

                6 -> {
                    mime = stringAdapter.fromJson(reader)
                    if (mime == null) {
                        throw unexpectedNull("mime", "mime", reader)
                    }
                }

                7 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw unexpectedNull("name", "name", reader)
                    }
                }

                8 -> {
                    path = stringAdapter.fromJson(reader)
                    if (path == null) {
                        throw unexpectedNull("path", "path", reader)
                    }
                }

                // playlists has no null check, so both a JSON null and a missing key leave it
                // null.
                9 -> playlists = nullableListOfNullableStringAdapter.fromJson(reader)
                10 -> {
                    size = longAdapter.fromJson(reader)
                    if (size == null) {
                        throw unexpectedNull("size", "size", reader)
                    }
                }

                11 -> {
                    state = stringAdapter.fromJson(reader)
                    if (state == null) {
                        throw unexpectedNull("state", "state", reader)
                    }
                }

                12 -> {
                    thumbnails = listOfThumbnailAdapter.fromJson(reader)
                    if (thumbnails == null) {
                        throw unexpectedNull("thumbnails", "thumbnails", reader)
                    }
                }

                13 -> {
                    type = fileTypeAdapter.fromJson(reader)
                    if (type == null) {
                        throw unexpectedNull("type", "type", reader)
                    }
                }

                // Like playlists, isAvailable is optional: a JSON null or a missing key leaves it
                // null.
                14 -> isAvailable = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // The unknown name is skipped together with its whole value, so extra keys are
                    // ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run in declaration order and stop at the first gap. For example,
        // {"digest":"a"} fails with missingProperty for hasAudio, the first required key that is
        // absent, rather than listing every missing key.
        if (digest == null) {
            throw missingProperty("digest", "digest", reader)
        }
        if (hasAudio == null) {
            throw missingProperty("hasAudio", "hasAudio", reader)
        }
        if (id == null) {
            throw missingProperty("id", "id", reader)
        }
        if (isPreset == null) {
            throw missingProperty("isPreset", "isPreset", reader)
        }
        if (m3u8Path == null) {
            throw missingProperty("m3u8Path", "m3u8Path", reader)
        }
        if (metadata == null) {
            throw missingProperty("metadata", "metadata", reader)
        }
        if (mime == null) {
            throw missingProperty("mime", "mime", reader)
        }
        if (name == null) {
            throw missingProperty("name", "name", reader)
        }
        if (path == null) {
            throw missingProperty("path", "path", reader)
        }
        if (size == null) {
            throw missingProperty("size", "size", reader)
        }
        if (state == null) {
            throw missingProperty("state", "state", reader)
        }
        if (thumbnails == null) {
            throw missingProperty("thumbnails", "thumbnails", reader)
        }
        if (type == null) {
            throw missingProperty("type", "type", reader)
        }
        // Each null check above ends in a throw, so here the required locals are smart-cast to
        // non-null and match Bgm's constructor. playlists and isAvailable pass through exactly as
        // they were read.
        return Bgm(
            digest, hasAudio, id, isPreset, m3u8Path, metadata, mime, name,
            path, playlists, size, state, thumbnails, type,
            isAvailable
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Bgm)"
    }
}
