/*
 * Reads and writes SpaceNameData as a JSON object with the keys id, spaceName and ssid, skipping
 * unknown keys. id and spaceName are required: a JSON null throws while reading, and a missing key
 * throws once the object ends. Only ssid has a mask bit (bit 2), so when ssid is absent the
 * reflective defaults constructor lets the class's default of null apply.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SpaceNameDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SpaceNameData>() {
    public override fun toString(): String {
        return "GeneratedJsonAdapter(SpaceNameData)"
    }

    /**
     * selectName returns 0, 1 or 2 by position in this list, and the when branches below rely on
     * that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "spaceName", "ssid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "ssid")

    @Volatile
    private var constructorRef: Constructor<SpaceNameData>? = null

    public override fun fromJson(reader: JsonReader): SpaceNameData {
        var result_id: String? = null
        var result_spaceName: String? = null
        var result_ssid: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                // id and spaceName get no mask bit: a JSON null throws here, and absence is caught
                // after endObject.
                result_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
            }
            1 -> {
                result_spaceName = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("spaceName", "spaceName", reader)
            }
            2 -> {
                result_ssid = nullableStringAdapter.fromJson(reader)
                // Clears bit 2, ssid's position among the constructor parameters, so -1 becomes
                // 0xfffffffb.
                mask0 = mask0 and (0xfffffffb.toInt())
            }
        }
    }
    reader.endObject()
    // Equal only when ssid was read, so every argument is known and the public constructor runs;
    // otherwise bit 2 stays set and the defaults constructor supplies ssid = null.
    return if (mask0 == 0xfffffffb.toInt()) {
        SpaceNameData(result_id ?: throw Util.missingProperty("id", "id", reader),
                result_spaceName ?: throw Util.missingProperty("spaceName", "spaceName", reader),
                result_ssid)
    } else {
        // The parameters are the three Strings, one Int mask and the marker, and the constructor
        // is cached in constructorRef.
        val localConstructor: Constructor<SpaceNameData> = this.constructorRef ?:
                SpaceNameData::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                    this@SpaceNameDataJsonAdapter.constructorRef = this
                }
        // The required fields are checked on this path too, so a missing id or spaceName throws on
        // both paths.
        localConstructor.newInstance(result_id ?: throw Util.missingProperty("id", "id",
                reader), result_spaceName ?: throw Util.missingProperty("spaceName", "spaceName",
                reader), result_ssid, mask0, null)
    }
}

/**
 * Writes all three keys in options order; a null ssid goes through the nullable adapter and is
 * written as null or omitted, depending on the writer's serializeNulls setting.
 */
public override fun toJson(writer: JsonWriter, value_: SpaceNameData?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("spaceName")
    stringAdapter.toJson(writer, value_.spaceName)
    writer.name("ssid")
    nullableStringAdapter.toJson(writer, value_.ssid)
    writer.endObject()
}
}
