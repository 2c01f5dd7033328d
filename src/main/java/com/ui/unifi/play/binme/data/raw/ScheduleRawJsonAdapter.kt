/*
 * Converts ScheduleRaw to and from JSON objects with Moshi. fromJson reads known names into locals
 * and skips unknown ones. It records in a bit mask which defaulted parameters were present, then
 * builds the object with either the plain constructor or a cached reflective defaults constructor.
 * toJson writes all seven properties in a fixed order through the same three adapters.
 */
package com.ui.unifi.play.binme.data.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ScheduleRawJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScheduleRaw>() {
    /**
     * The order of names here sets the index that selectName returns, and the when branches in
     * fromJson rely on it, so reordering either side mismatches fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hour",
        "minute", "dayOfWeek", "repeatFor", "notAfter", "notBefore", "excludeDates")

    /**
     * Uses the boxed Integer type so a JSON null maps to a null Int; hour, minute and repeatFor
     * share this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "hour")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "dayOfWeek")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "excludeDates")

    /**
     * Set on the first read that lacks an optional field; Volatile makes it visible to other
     * threads, and a race between threads just repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ScheduleRaw>? = null

    /**
     * Capacity 33 is the exact length of "GeneratedJsonAdapter(ScheduleRaw)": 21 + 11 + 1.
     */
    public override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("ScheduleRaw").append(')') }

    public override fun fromJson(reader: JsonReader): ScheduleRaw {
        var hour: Int? = null
        var minute: Int? = null
        var dayOfWeek: String? = null
        var repeatFor: Int? = null
        var notAfter: String? = null
        var notBefore: String? = null
        var excludeDates: List<String>? = null
        // Each optional parameter that was read clears its default-value bit
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            // hour and minute have no default value, so they touch no mask bit, and they stay null
            // when absent.
            0 -> hour = nullableIntAdapter.fromJson(reader)
            1 -> minute = nullableIntAdapter.fromJson(reader)
            2 -> {
                dayOfWeek = nullableStringAdapter.fromJson(reader)
                // Bit positions follow parameter order: dayOfWeek is parameter 2, so its bit is
                // 0x4. An explicit JSON null still clears the bit, passing null instead of the
                // default.
                mask0 = mask0 and 0x4.inv()
            }
            3 -> {
                repeatFor = nullableIntAdapter.fromJson(reader)
                mask0 = mask0 and 0x8.inv()
            }
            4 -> {
                notAfter = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x10.inv()
            }
            5 -> {
                notBefore = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x20.inv()
            }
            6 -> {
                excludeDates = nullableListOfStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x40.inv()
            }
            -1 -> {
                // Unknown name, skip
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // Clearing all five optional bits from -1 leaves 0xffffff83, which means every defaulted
        // field was present, so the plain constructor is enough.
        return if (mask0 == 0xffffff83.toInt()) {
            ScheduleRaw(
                hour = hour,
                minute = minute,
                dayOfWeek = dayOfWeek,
                repeatFor = repeatFor,
                notAfter = notAfter,
                notBefore = notBefore,
                excludeDates = excludeDates
            )
        } else {
            // This is Kotlin's synthetic defaults constructor, which takes the seven values, then
            // the int mask and a marker; each set bit makes it use that parameter's declared
            // default.
            val localConstructor: Constructor<ScheduleRaw> = this.constructorRef ?:
                    ScheduleRaw::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
                    java.lang.Integer::class.java, String::class.java, java.lang.Integer::class.java,
                    String::class.java, String::class.java, List::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For example, JSON with only hour and minute leaves mask0 at -1, so all five optional
            // parameters take their defaults.
            localConstructor.newInstance(
                hour,
                minute,
                dayOfWeek,
                repeatFor,
                notAfter,
                notBefore,
                excludeDates,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ScheduleRaw?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, null or not; whether a null entry survives depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("hour")
        nullableIntAdapter.toJson(writer, value_.hour)
        writer.name("minute")
        nullableIntAdapter.toJson(writer, value_.minute)
        writer.name("dayOfWeek")
        nullableStringAdapter.toJson(writer, value_.dayOfWeek)
        writer.name("repeatFor")
        nullableIntAdapter.toJson(writer, value_.repeatFor)
        writer.name("notAfter")
        nullableStringAdapter.toJson(writer, value_.notAfter)
        writer.name("notBefore")
        nullableStringAdapter.toJson(writer, value_.notBefore)
        writer.name("excludeDates")
        nullableListOfStringAdapter.toJson(writer, value_.excludeDates)
        writer.endObject()
    }
}
