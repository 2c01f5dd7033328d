/*
 * Converts MqttSupportFileResult to and from a JSON object with a boolean status and a nullable
 * string filename. Status is required: a missing key or a JSON null for it throws. Filename may be
 * null or absent, and its presence is tracked in a bit mask. That mask picks either the primary
 * constructor or a cached synthetic default-argument constructor.
 */
package com.ui.unifi.play.binme.data.mqtt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MqttSupportFileResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MqttSupportFileResult>() {

    private val optionsField: JsonReader.Options = JsonReader.Options.of("status","filename")
    @kotlin.jvm.Volatile private var constructorRef: Constructor<MqttSupportFileResult>? = null

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "status")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "filename")

    override fun toJson(writer: JsonWriter, value_: MqttSupportFileResult?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("status"); booleanAdapter.toJson(writer, value_.status)
        // Whether a null filename appears in the output depends on the writer's serializeNulls
        // setting.
        writer.name("filename"); nullableStringAdapter.toJson(writer, value_.filename)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): MqttSupportFileResult {
        var status: Boolean? = null
        var filename: String? = null
        // Only bit 1, for filename, is ever cleared. Status is checked for null after the loop
        // instead of through the mask.
        var seenMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(optionsField)) {
                0 -> { status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader) }
                // An explicit null still clears the bit, so {"filename":null} keeps the null that
                // was read.
                1 -> { filename = nullableStringAdapter.fromJson(reader); seenMask = seenMask and 2.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Clearing bit 1 of -1 gives -3. For example, {"status":true} alone leaves the mask at -1
        // and takes the synthetic-constructor path.
        if (seenMask == -3) {
            // Only filename is optional; if mask==-3 then filename present (possibly null)
            return MqttSupportFileResult(status ?: throw Util.missingProperty("status", "status", reader), filename)
        }
        val ctor = constructorRef ?: MqttSupportFileResult::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // When filename absent, mask bit for it set; call default ctor
        return ctor.newInstance(status ?: throw Util.missingProperty("status", "status", reader), filename, seenMask, null)
    }

    override fun toString(): String = "GeneratedJsonAdapter(MqttSupportFileResult)"
}
