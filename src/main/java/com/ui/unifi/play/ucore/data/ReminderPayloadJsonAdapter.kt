/*
 * Reads and writes ReminderPayload JSON, where both keys are optional and may be null. While
 * reading, a bitmask records which keys appeared. If both did, the primary constructor is called.
 * Otherwise, Kotlin's default-arguments constructor is found by reflection and cached, so missing
 * parameters take their declared defaults.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ReminderPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<ReminderPayload>() {
    private val options = JsonReader.Options.of("state", "temperature")
    private val nullableGen2PoweringStateAdapter =
        moshi.adapter<Gen2PoweringState>(Gen2PoweringState::class.java, emptySet(), "state")
    /**
     * javaObjectType gives the boxed Integer type, so a JSON null becomes a null temperature
     * instead of failing.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "temperature")

    /**
     * Threads that race on the first lookup each store an equal constructor, and Volatile makes
     * the stored reference visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<ReminderPayload>? = null

    override fun fromJson(reader: JsonReader): ReminderPayload {
        // Cleared bits mark the parameters that were present in the JSON
        var mask: Int
        var state: Gen2PoweringState? = null
        var temperature: Int? = null
        reader.beginObject()
        // Every bit starts set; bit 0 stands for state and bit 1 for temperature.
        mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mask = mask and 1.inv()
                    state = nullableGen2PoweringStateAdapter.fromJson(reader)
                }

                1 -> {
                    mask = mask and 2.inv()
                    temperature = nullableIntAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 and 1 from -1 gives -4, meaning both keys were read. With only "state"
        // present the mask is -2, so control falls through to the reflective path.
        if (mask == -4) {
            return ReminderPayload(
                state = state,
                temperature = temperature
            )
        }
        // The parameters are state, temperature, the int mask and the marker type, matching
        // Kotlin's default-arguments constructor. A set bit in the mask makes that parameter take
        // its default.
        val reminderPayloadConstructor = constructorRef ?: ReminderPayload::class.java.getDeclaredConstructor(
            *arrayOf<Class<*>>(
                Gen2PoweringState::class.java,
                Int::class.javaObjectType,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER!!
            )
        ).also { constructorRef = it }
        // For {"temperature":5} the mask is -3, so state gets its default of null; the marker
        // argument is always null.
        return reminderPayloadConstructor.newInstance(
            state,
            temperature,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReminderPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are always written. Whether a null value appears in the output depends on the
        // writer's serializeNulls setting.
        writer.name("state")
        nullableGen2PoweringStateAdapter.toJson(writer, value_.state)
        writer.name("temperature")
        nullableIntAdapter.toJson(writer, value_.temperature)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter").append('(').append("ReminderPayload").append(')')
        }
    }
}
