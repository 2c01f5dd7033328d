/*
 * Reads and writes MqttAlarm JSON with Moshi, matching keys by index against a fixed options table
 * and handing each value to a shared per-type adapter. fromJson fills local variables and records
 * in a bit mask which defaulted properties arrived. If all of them arrived it calls the primary
 * constructor; otherwise it calls the Kotlin synthetic defaults constructor, found by reflection
 * and cached in constructorRef. toJson writes all eleven keys in declaration order. The options
 * order, the mask bits and the constructor parameter order must stay in step with MqttAlarm.
 */
package com.ui.unifi.play.binme.data.mqtt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MqttAlarmJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MqttAlarm>() {
    /**
     * selectName returns a key's index in this list, so the order here fixes the branch numbers in
     * fromJson; adding or reordering a key means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "create_ts",
            "last_modify_ts",
            "on",
            "alarm_id",
            "name",
            "hour",
            "minute",
            "sound",
            "repeat",
            "duration",
            "volume",
        )

    /**
     * Shared by both timestamp fields; in the same way the string adapter serves alarmId, name and
     * sound, and the int adapter serves hour, minute, duration and volume.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "createTimestampSeconds",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "on",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "alarmId",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "hour",
        )

    /**
     * The element type is the boxed Integer because a generic type argument cannot be a primitive.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Int::class.javaObjectType,
            ),
            emptySet(),
            "repeat",
        )

    @Volatile
    private var constructorRef: Constructor<MqttAlarm>? = null

    /**
     * Throws when a present key holds JSON null, or when alarm_id, name or repeat is absent;
     * unknown keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): MqttAlarm {
        // These starting values are placeholders: when a key is missing, its mask bit stays set
        // and the defaults constructor substitutes the class default, so a missing on becomes
        // true, not this false.
        var createTimestampSeconds: Long? = 0L
        var lastModifyTimestampSeconds: Long? = 0L
        var on: Boolean? = false
        var alarmId: String? = null
        var name: String? = null
        var hour: Int? = 0
        var minute: Int? = 0
        var sound: String? = null
        var repeat: List<Int>? = null
        var duration: Int? = 0
        var volume: Int? = 0
        // Bit i stands for constructor parameter i, and a set bit means the default is used. Only
        // bits of defaulted parameters are ever cleared, so 0x8, 0x10 and 0x100, for alarmId, name
        // and repeat, stay set.
        var mask: Int = -1          // start with all bits “on”
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Index -1 means the key is not in options; skipping both the name and the
                    // value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here is rejected rather than treated as absent, unlike a missing
                    // key, which falls back to the default.
                    createTimestampSeconds =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "createTimestampSeconds",
                            "create_ts",
                            reader,
                        )
                    // Clears bit 0, the position of createTimestampSeconds in the constructor,
                    // marking it as supplied.
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    lastModifyTimestampSeconds =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "lastModifyTimestampSeconds",
                            "last_modify_ts",
                            reader,
                        )
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    on = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "on",
                        "on",
                        reader,
                    )
                    mask = mask and 0x4.inv()
                }

                // No mask update here: alarmId has no default, so its presence is checked after
                // the loop with missingProperty instead.
                3 -> {
                    alarmId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "alarmId",
                        "alarm_id",
                        reader,
                    )
                }

                4 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader,
                    )
                }

                5 -> {
                    hour = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hour",
                        "hour",
                        reader,
                    )
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    minute = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "minute",
                        "minute",
                        reader,
                    )
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    sound = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sound",
                        "sound",
                        reader,
                    )
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    repeat = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "repeat",
                        "repeat",
                        reader,
                    )
                }

                9 -> {
                    duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "duration",
                        "duration",
                        reader,
                    )
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    volume = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "volume",
                        "volume",
                        reader,
                    )
                    mask = mask and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was present in the JSON
        if (mask == -1768) {
            // -1768 is -1 with bits 0x1, 0x2, 0x4, 0x20, 0x40, 0x80, 0x200 and 0x400 cleared:
            // 1+2+4+32+64+128+512+1024 = 1767, and -1 - 1767 = -1768. Reaching it proves every
            // defaulted local was assigned, which is why the !! operators and the cast of sound
            // cannot fail.
            return MqttAlarm(
                createTimestampSeconds = createTimestampSeconds!!,
                lastModifyTimestampSeconds = lastModifyTimestampSeconds!!,
                on = on!!,
                alarmId = alarmId ?: throw Util.missingProperty("alarmId", "alarm_id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                hour = hour!!,
                minute = minute!!,
                sound = sound as String,
                repeat = repeat ?: throw Util.missingProperty("repeat", "repeat", reader),
                duration = duration!!,
                volume = volume!!,
            )
        } else {
            // For example, a payload without hour leaves mask at -1768 | 0x20 = -1736, so
            // construction goes through the synthetic constructor, whose signature is the eleven
            // property types, then an int mask, then the marker type.
            @Suppress("UNCHECKED_CAST")
            val constructor =
                constructorRef ?: MqttAlarm::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType!!,
                    Long::class.javaPrimitiveType!!,
                    Boolean::class.javaPrimitiveType!!,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    java.lang.Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // Passes the raw locals, the mask and a null marker; any parameter whose bit is set in
            // mask is ignored and replaced by its declared default. Required properties are still
            // checked here and throw before the reflective call.
            return constructor.newInstance(
                createTimestampSeconds,
                lastModifyTimestampSeconds,
                on,
                alarmId ?: throw Util.missingProperty("alarmId", "alarm_id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                hour,
                minute,
                sound,
                repeat ?: throw Util.missingProperty("repeat", "repeat", reader),
                duration,
                volume,
                mask,      // mask_
                null,
            )

        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MqttAlarm?,
    ) {
        // Rejects null outright; callers that need nullable output must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, defaults included, in the same order as the options table, so
        // output read back by fromJson takes the direct constructor path.
        writer.beginObject()
        writer.name("create_ts")
        longAdapter.toJson(writer, value_.createTimestampSeconds)
        writer.name("last_modify_ts")
        longAdapter.toJson(writer, value_.lastModifyTimestampSeconds)
        writer.name("on")
        booleanAdapter.toJson(writer, value_.on)
        writer.name("alarm_id")
        stringAdapter.toJson(writer, value_.alarmId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("hour")
        intAdapter.toJson(writer, value_.hour)
        writer.name("minute")
        intAdapter.toJson(writer, value_.minute)
        writer.name("sound")
        stringAdapter.toJson(writer, value_.sound)
        writer.name("repeat")
        listOfIntAdapter.toJson(writer, value_.repeat)
        writer.name("duration")
        intAdapter.toJson(writer, value_.duration)
        writer.name("volume")
        intAdapter.toJson(writer, value_.volume)
        writer.endObject()
    }

    /**
     * The capacity of 31 equals the length of the fixed label.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(MqttAlarm)") }
}
