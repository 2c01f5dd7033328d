/*
 * Converts a DefaultProfiles to and from a flat JSON object of fourteen optional keys. Each key is
 * read and written by one of three shared nullable adapters from Moshi, for Boolean, Int and
 * String. fromJson starts every field at null, fills a field only when its key appears, skips
 * unknown keys, and passes all fourteen values by position to the constructor. toJson writes the
 * keys in the same order as the options list. No key is required, so an empty object yields a
 * DefaultProfiles with every field null.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DefaultProfilesJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultProfiles>() {
    /**
     * The position of each name here is the index that the when branches in fromJson switch on, so
     * adding, removing or reordering a name must be matched in those branches; for example "mode"
     * is index 8 and is stored in mode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bledEnabled", "o", "v", "autoRotate", "brightness", "display", "locating",
        "memorizePlaylist", "mode", "playlistDigest", "playlistId", "rotate", "sleepMode", "volume",
    )

    /**
     * One Boolean? adapter serves all seven boolean fields; the name given here is only the
     * property name Moshi uses in its error messages.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType, emptySet(), "bledEnabled"
    )

    /**
     * Shared by the three Int fields v, brightness and volume.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(), "v"
    )

    /**
     * Shared by the four String fields mode, playlistDigest, playlistId and rotate.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "mode"
    )

    override fun fromJson(reader: JsonReader): DefaultProfiles {
        reader.beginObject()

        var bledEnabled: Boolean? = null
        var o: Boolean? = null
        var v: Int? = null
        var autoRotate: Boolean? = null
        var brightness: Int? = null
        var display: Boolean? = null
        var locating: Boolean? = null
        var memorizePlaylist: Boolean? = null
        var mode: String? = null
        var playlistDigest: String? = null
        var playlistId: String? = null
        var rotate: String? = null
        var sleepMode: Boolean? = null
        var volume: Int? = null

        // A key that appears twice overwrites the earlier value, so {"volume": 3, "volume": 7}
        // gives volume 7; a JSON null leaves the field null, the same as a missing key.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> bledEnabled = this.nullableBooleanAdapter.fromJson(reader)
                1 -> o = this.nullableBooleanAdapter.fromJson(reader)
                2 -> v = this.nullableIntAdapter.fromJson(reader)
                3 -> autoRotate = this.nullableBooleanAdapter.fromJson(reader)
                4 -> brightness = this.nullableIntAdapter.fromJson(reader)
                5 -> display = this.nullableBooleanAdapter.fromJson(reader)
                6 -> locating = this.nullableBooleanAdapter.fromJson(reader)
                7 -> memorizePlaylist = this.nullableBooleanAdapter.fromJson(reader)
                8 -> mode = this.nullableStringAdapter.fromJson(reader)
                9 -> playlistDigest = this.nullableStringAdapter.fromJson(reader)
                10 -> playlistId = this.nullableStringAdapter.fromJson(reader)
                11 -> rotate = this.nullableStringAdapter.fromJson(reader)
                12 -> sleepMode = this.nullableBooleanAdapter.fromJson(reader)
                13 -> volume = this.nullableIntAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // The arguments are positional, so their order must match the DefaultProfiles constructor
        // parameters.
        return DefaultProfiles(
            bledEnabled, o, v, autoRotate, brightness, display,
            locating, memorizePlaylist, mode, playlistDigest, playlistId, rotate, sleepMode, volume,
        )
    }

    override fun toJson(writer: JsonWriter, value: DefaultProfiles?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in options order; reading matches by name and does not depend on this
        // order.
        writer.beginObject()
        writer.name("bledEnabled")
        this.nullableBooleanAdapter.toJson(writer, value.bledEnabled)
        writer.name("o")
        this.nullableBooleanAdapter.toJson(writer, value.o)
        writer.name("v")
        this.nullableIntAdapter.toJson(writer, value.v)
        writer.name("autoRotate")
        this.nullableBooleanAdapter.toJson(writer, value.autoRotate)
        writer.name("brightness")
        this.nullableIntAdapter.toJson(writer, value.brightness)
        writer.name("display")
        this.nullableBooleanAdapter.toJson(writer, value.display)
        writer.name("locating")
        this.nullableBooleanAdapter.toJson(writer, value.locating)
        writer.name("memorizePlaylist")
        this.nullableBooleanAdapter.toJson(writer, value.memorizePlaylist)
        writer.name("mode")
        this.nullableStringAdapter.toJson(writer, value.mode)
        writer.name("playlistDigest")
        this.nullableStringAdapter.toJson(writer, value.playlistDigest)
        writer.name("playlistId")
        this.nullableStringAdapter.toJson(writer, value.playlistId)
        writer.name("rotate")
        this.nullableStringAdapter.toJson(writer, value.rotate)
        writer.name("sleepMode")
        this.nullableBooleanAdapter.toJson(writer, value.sleepMode)
        writer.name("volume")
        this.nullableIntAdapter.toJson(writer, value.volume)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("DefaultProfiles").append(')')
        }
    }
}
