/*
 * Converts AvailableConsolesData to and from a JSON object that has two keys, "consoles" and
 * "apps", each holding a list of ControllerType. One list adapter is obtained from Moshi when the
 * adapter is built, and it serves both keys for reading and for writing.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.ui.unifi.core.base.net.models.devices.ControllerType
import java.io.IOException

class AvailableConsolesDataJsonAdapter(moshi: Moshi) : JsonAdapter<AvailableConsolesData>() {
    /**
     * Each name's position here is the index that selectName returns, so the branches in fromJson
     * rely on this order: "consoles" is 0 and "apps" is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("consoles", "apps")
    private val nullableListOfControllerTypeAdapter: JsonAdapter<List<ControllerType>?>

    init {
        // At runtime MutableList is java.util.List, so this type describes List<ControllerType>
        // for the Moshi lookup.
        val type = Types.newParameterizedType(MutableList::class.java, ControllerType::class.java)
        nullableListOfControllerTypeAdapter = moshi.adapter(type, emptySet(), "consoles")
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AvailableConsolesData?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("consoles")
        nullableListOfControllerTypeAdapter.toJson(writer, value_.consoles)
        writer.name("apps")
        nullableListOfControllerTypeAdapter.toJson(writer, value_.apps)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AvailableConsolesData {
        var consoles: List<ControllerType>? = null
        var apps: List<ControllerType>? = null
        reader.beginObject()
        // If a key is missing, its list stays null. If a key appears more than once, the last
        // value read is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> consoles = nullableListOfControllerTypeAdapter.fromJson(reader)
                1 -> apps = nullableListOfControllerTypeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AvailableConsolesData(consoles, apps)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AvailableConsolesData)"
    }
}
