/*
 * Converts AppActivity to and from a JSON object with string keys icon, name and activity.
 * fromJson accepts the keys in any order and skips unknown ones. It throws if any of the three is
 * null or missing. toJson always writes them in the order icon, name, activity.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppActivityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppActivity>() {
    /**
     * selectName returns 0, 1 or 2 in this order, which fromJson's when maps to icon, name and
     * activity.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "name", "activity")
    /**
     * This one String adapter is requested under the field name icon, but it also reads and writes
     * name and activity.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "icon")

    override fun fromJson(reader: JsonReader): AppActivity {
        var icon: String? = null
        var name: String? = null
        var activity: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
                    reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                2 -> activity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activity",
                    "activity", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"icon":"a","name":"b"} passes the loop and then throws missingProperty for
        // activity here.
        return AppActivity(
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            activity = activity ?: throw Util.missingProperty("activity", "activity", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppActivity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("activity")
        stringAdapter.toJson(writer, value_.activity)
        writer.endObject()
    }

    /**
     * The capacity of 33 fits the fixed text GeneratedJsonAdapter(AppActivity) exactly.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AppActivity").append(')')
    }
}
