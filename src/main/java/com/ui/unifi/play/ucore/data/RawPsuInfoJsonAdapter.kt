/*
 * Reads and writes RawPsuInfo as a JSON object whose keys are the short names in options. fromJson
 * stores each property in a nullable local while it walks the object, and builds the instance only
 * after endObject, so every property must both appear and be non-null. toJson emits all nine keys
 * in declaration order. One Int adapter serves all eight integer properties, and one String
 * adapter serves state.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RawPsuInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RawPsuInfo>() {

    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * in fromJson depend on it: "inVolt" is at position 2, so it sets inputVoltage.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "idx",
        "state",
        "inVolt",
        "outVolt",
        "outCurr",
        "power",
        "budget",
        "temp",
        "fan"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "index")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "state")

    override fun fromJson(reader: JsonReader): RawPsuInfo {
        // The locals start as null to mean "not seen yet"; a key that appears twice keeps its last
        // value.
        var index: Int? = null
        var state: String? = null
        var inputVoltage: Int? = null
        var outputVoltage: Int? = null
        var outputCurrent: Int? = null
        var power: Int? = null
        var budget: Int? = null
        var temperature: Int? = null
        var fanSpeed: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any key throws at once through Util.unexpectedNull, which names
                // both the property and the JSON key, instead of storing null.
                0 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "idx", reader)
                1 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                2 -> inputVoltage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inputVoltage", "inVolt", reader)
                3 -> outputVoltage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("outputVoltage", "outVolt", reader)
                4 -> outputCurrent = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("outputCurrent", "outCurr", reader)
                5 -> power = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("power", "power", reader)
                6 -> budget = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("budget", "budget", reader)
                7 -> temperature = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temperature", "temp", reader)
                8 -> fanSpeed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fanSpeed", "fan", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any property still null here was never present. For example, an object without "fan"
        // reaches fanSpeed and throws Util.missingProperty("fanSpeed", "fan", reader). The
        // properties are checked in order, so only the first missing one is reported.
        return RawPsuInfo(
            index = index ?: throw Util.missingProperty("index", "idx", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            inputVoltage = inputVoltage ?: throw Util.missingProperty("inputVoltage", "inVolt", reader),
            outputVoltage = outputVoltage ?: throw Util.missingProperty("outputVoltage", "outVolt", reader),
            outputCurrent = outputCurrent ?: throw Util.missingProperty("outputCurrent", "outCurr", reader),
            power = power ?: throw Util.missingProperty("power", "power", reader),
            budget = budget ?: throw Util.missingProperty("budget", "budget", reader),
            temperature = temperature ?: throw Util.missingProperty("temperature", "temp", reader),
            fanSpeed = fanSpeed ?: throw Util.missingProperty("fanSpeed", "fan", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RawPsuInfo?) {
        // Null input is rejected; a caller that must write null needs the nullSafe wrapper named
        // in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("idx")
        intAdapter.toJson(writer, value_.index)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("inVolt")
        intAdapter.toJson(writer, value_.inputVoltage)
        writer.name("outVolt")
        intAdapter.toJson(writer, value_.outputVoltage)
        writer.name("outCurr")
        intAdapter.toJson(writer, value_.outputCurrent)
        writer.name("power")
        intAdapter.toJson(writer, value_.power)
        writer.name("budget")
        intAdapter.toJson(writer, value_.budget)
        writer.name("temp")
        intAdapter.toJson(writer, value_.temperature)
        writer.name("fan")
        intAdapter.toJson(writer, value_.fanSpeed)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RawPsuInfo)"
}
