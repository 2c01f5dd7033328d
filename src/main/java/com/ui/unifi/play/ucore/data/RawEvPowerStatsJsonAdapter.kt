/*
 * Converts RawEvPowerStats to and from a JSON object with Moshi, using one key per constructor
 * field. fromJson matches each key to an index in the options table and hands the value to the
 * adapter for that field's type, collecting results in locals. It then checks the four required
 * fields before building the object. toJson writes all seven keys in a fixed order. mac, instantA,
 * instantV and instantKW are required, while id, duration and meter may be absent or null.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RawEvPowerStatsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RawEvPowerStats>() {
    /**
     * Key order here fixes the indices 0 to 6 that selectName returns and that the when branches
     * in fromJson test, so adding or reordering a key means renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "id", "mac", "instantA", "instantV", "instantKW", "duration", "meter"
    )
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "id"
    )
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "mac"
    )
    /**
     * One Float adapter is shared by instantA, instantV and instantKW, since all three have the
     * same non-null type.
     */
    private val floatAdapter = moshi.adapter<Float>(
        Float::class.javaPrimitiveType!!,
        emptySet(),
        "instantA"
    )
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "duration"
    )
    private val nullableFloatAdapter = moshi.adapter<Float?>(
        Float::class.javaObjectType,
        emptySet(),
        "meter"
    )

    override fun toString(): String {
        return buildString(37) { append("GeneratedJsonAdapter(RawEvPowerStats)") }
    }

    override fun fromJson(reader: JsonReader): RawEvPowerStats {
        // Each local starts null, so after the loop null means the key never appeared; a key seen
        // twice keeps its last value.
        var id: String? = null
        var mac: String? = null
        var instantA: Float? = null
        var instantV: Float? = null
        var instantKW: Float? = null
        var duration: Int? = null
        var meter: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their value so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    mac = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here with unexpectedNull,
                    // which is separate from the missingProperty error raised after the loop when
                    // the key is absent.
                    if (mac == null) {
                        throw Util.unexpectedNull(
                            "mac",
                            "mac",
                            reader
                        )
                    }
                }
                2 -> {
                    instantA = this.floatAdapter.fromJson(reader)
                    if (instantA == null) {
                        throw Util.unexpectedNull(
                            "instantA",
                            "instantA",
                            reader
                        )
                    }
                }
                3 -> {
                    instantV = this.floatAdapter.fromJson(reader)
                    if (instantV == null) {
                        throw Util.unexpectedNull(
                            "instantV",
                            "instantV",
                            reader
                        )
                    }
                }
                4 -> {
                    instantKW = this.floatAdapter.fromJson(reader)
                    if (instantKW == null) {
                        throw Util.unexpectedNull(
                            "instantKW",
                            "instantKW",
                            reader
                        )
                    }
                }
                5 -> {
                    // duration and meter accept a JSON null and simply stay null when their keys
                    // are absent.
                    duration = this.nullableIntAdapter.fromJson(reader)
                }
                6 -> {
                    meter = this.nullableFloatAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // The nested checks report only the first missing required field, in the order mac,
        // instantA, instantV, instantKW; for example, an object with only "mac" and "instantV"
        // fails on instantA.
        if (mac == null) {
            throw Util.missingProperty(
                "mac",
                "mac",
                reader
            )
        } else {
            if (instantA == null) {
                throw Util.missingProperty(
                    "instantA",
                    "instantA",
                    reader
                )
            } else {
                if (instantV == null) {
                    throw Util.missingProperty(
                        "instantV",
                        "instantV",
                        reader
                    )
                } else {
                    if (instantKW == null) {
                        throw Util.missingProperty(
                            "instantKW",
                            "instantKW",
                            reader
                        )
                    } else {
                        return RawEvPowerStats(
                            id,
                            mac,
                            instantA,
                            instantV,
                            instantKW,
                            duration,
                            meter
                        )
                    }
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: RawEvPowerStats?) {
        // A null value is rejected; callers that need to write null must wrap the adapter with
        // nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every key is written, including a null id, duration or meter; whether those null entries
        // reach the output follows the writer's serializeNulls setting.
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.name("mac")
        this.stringAdapter.toJson(writer, value_.mac)
        writer.name("instantA")
        this.floatAdapter.toJson(writer, value_.instantA)
        writer.name("instantV")
        this.floatAdapter.toJson(writer, value_.instantV)
        writer.name("instantKW")
        this.floatAdapter.toJson(writer, value_.instantKW)
        writer.name("duration")
        this.nullableIntAdapter.toJson(writer, value_.duration)
        writer.name("meter")
        this.nullableFloatAdapter.toJson(writer, value_.meter)
        writer.endObject()
    }
}
