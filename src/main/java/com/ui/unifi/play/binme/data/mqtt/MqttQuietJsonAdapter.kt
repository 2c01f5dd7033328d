package com.ui.unifi.play.binme.data.mqtt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes MqttQuiet as a JSON object with eight snake_case keys. fromJson stores each
 * recognised value and clears a bit in mask0 for every defaulted property it sees. Only id and
 * repeat are required. Once the object closes, a fully cleared set of default bits selects the
 * primary constructor. Otherwise the reflective default-argument constructor, cached in
 * constructorRef, receives the mask and fills in the absent defaults. toJson always writes all
 * eight keys, including those still holding their defaults.
 */
class MqttQuietJsonAdapter(moshi: Moshi) : JsonAdapter<MqttQuiet>() {
    @Volatile
    private var constructorRef: Constructor<MqttQuiet>? = null

    /**
     * Indices 0 to 7 from selectName follow this order, which also matches the constructor
     * parameter positions used for the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "id", "start_hour", "start_minute", "end_hour", "end_minute", "repeat", "wind_down")
    
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "startHour")
    
    /**
     * The element type is the boxed Integer, because a List<Int> holds objects on the JVM.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Integer::class.javaObjectType), emptySet(), "repeat")


    override fun fromJson(reader: JsonReader): MqttQuiet {
        var timestamp: Long = 0
        var id: String? = null
        var startHour: Int = 0
        var startMinute: Int = 0
        var endHour: Int = 0
        var endMinute: Int = 0
        var repeat: List<Int>? = null
        var windDown: Int = 0
        // Each cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    // Mask bits follow parameter position: timestamp is parameter 0, so its bit is
                    // 0x1.
                    mask0 = mask0 and 0x1.inv()
                }
                // id and repeat, at positions 1 and 6, have no defaults and therefore no mask
                // bits. For them a JSON null throws immediately.
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> {
                    startHour = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startHour", "start_hour", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    startMinute = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startMinute", "start_minute", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    endHour = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endHour", "end_hour", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    endMinute = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endMinute", "end_minute", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> repeat = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repeat", "repeat", reader)
                7 -> {
                    windDown = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("windDown", "wind_down", reader)
                    // windDown is parameter 7, giving bit 0x80.
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The default bits are 0x1+0x4+0x8+0x10+0x20+0x80 = 189, and -1 with them cleared is -190.
        // Any absent defaulted key leaves its bit set, so the flow falls through to the reflective
        // path.
        if (mask0 == -190) {
            return MqttQuiet(
                timestamp = timestamp,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                startHour = startHour,
                startMinute = startMinute,
                endHour = endHour,
                endMinute = endMinute,
                repeat = repeat ?: throw Util.missingProperty("repeat", "repeat", reader),
                windDown = windDown
            )
        }
        // The parameter list must mirror the synthetic constructor exactly: the eight property
        // types, then the Int mask, then the marker.
        val localConstructor: Constructor<MqttQuiet> = this.constructorRef
            ?: MqttQuiet::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The zero placeholders passed for absent fields are replaced inside the constructor
        // wherever their mask bit is still set. The final null fills the marker slot.
        return localConstructor.newInstance(
            timestamp,
            id ?: throw Util.missingProperty("id", "id", reader),
            startHour,
            startMinute,
            endHour,
            endMinute,
            repeat ?: throw Util.missingProperty("repeat", "repeat", reader),
            windDown,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: MqttQuiet?) {
        if (value == null) {
            // Only non-null values are accepted; nullSafe() is needed to write a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("start_hour")
        intAdapter.toJson(writer, value.startHour)
        writer.name("start_minute")
        intAdapter.toJson(writer, value.startMinute)
        writer.name("end_hour")
        intAdapter.toJson(writer, value.endHour)
        writer.name("end_minute")
        intAdapter.toJson(writer, value.endMinute)
        writer.name("repeat")
        listOfIntAdapter.toJson(writer, value.repeat)
        writer.name("wind_down")
        intAdapter.toJson(writer, value.windDown)
        writer.endObject()
    }

    /**
     * 31 is the exact length: 21 characters of prefix, 9 for "MqttQuiet" and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("MqttQuiet").append(')')
    }
}
