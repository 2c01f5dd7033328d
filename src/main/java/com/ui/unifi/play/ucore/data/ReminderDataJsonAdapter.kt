/*
 * Converts ReminderData to and from a JSON object with four required keys, delegating each value
 * to an adapter obtained from Moshi at construction. Moshi finds this adapter by class name
 * because of ReminderData's @JsonClass annotation, so it has no direct callers. Reading accepts
 * the keys in any order and ignores unknown ones. It fails on an explicit null and on a missing
 * key. Writing always emits id, type, target and payload in that order.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ReminderDataJsonAdapter(moshi: Moshi) : JsonAdapter<ReminderData>() {
    /**
     * The position of each name here is the index returned by selectName, so the when branches 0
     * to 3 must follow this order.
     */
    private val options = JsonReader.Options.of("id", "type", "target", "payload")
    /**
     * This one String adapter is shared by both id and target.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val reminderTypeAdapter =
        moshi.adapter<ReminderType>(ReminderType::class.java, emptySet(), "type")
    private val reminderPayloadAdapter =
        moshi.adapter<ReminderPayload>(ReminderPayload::class.java, emptySet(), "payload")

    override fun fromJson(reader: JsonReader): ReminderData {
        var id: String? = null
        var type: ReminderType? = null
        var target: String? = null
        var payload: ReminderPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                // An explicit JSON null throws here through unexpectedNull, while an absent key is
                // caught only after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )

                1 -> type = reminderTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type", reader
                )

                2 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "target", "target", reader
                )

                3 -> payload = reminderPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "payload", "payload", reader
                )

                -1 -> {
                    // Unknown entries are consumed and dropped, so {"extra":1} inside the object
                    // has no effect.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that never appeared leaves its local null, and missingProperty throws. If a key
        // appears twice, the later value wins.
        return ReminderData(
            id ?: throw Util.missingProperty("id", "id", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            target ?: throw Util.missingProperty("target", "target", reader),
            payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReminderData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        reminderTypeAdapter.toJson(writer, value_.type)
        writer.name("target")
        stringAdapter.toJson(writer, value_.target)
        writer.name("payload")
        reminderPayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter")
            append('(')
            append("ReminderData")
            append(')')
        }
    }
}
