/*
 * Converts Compliance to and from a JSON object with the keys desc and regulatory, delegating each
 * value to an adapter taken from the supplied Moshi. Reading collects values into locals as keys
 * arrive in any order and builds the object at the end, while writing puts both names out in a
 * fixed order.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ComplianceJsonAdapter(moshi: Moshi) : JsonAdapter<Compliance>() {
    /**
     * Each name's index here is the branch number matched in fromJson, so reordering this list
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("desc", "regulatory")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "desc")
    private val nullableListOfRegulatoryAdapter: JsonAdapter<List<Regulatory>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Regulatory::class.java
            ), emptySet(), "regulatory"
        )

    override fun fromJson(reader: JsonReader): Compliance {
        var desc: String? = null
        var regulatory: List<Regulatory>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A missing key leaves its local null. A repeated key overwrites the earlier value, so
            // the last one wins.
            when (reader.selectName(options)) {
                0 -> desc = nullableStringAdapter.fromJson(reader)
                1 -> regulatory = nullableListOfRegulatoryAdapter.fromJson(reader)
                -1 -> {
                    // selectName gives -1 for names not in options; the name and its whole value
                    // are skipped, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Compliance(desc, regulatory)
    }

    override fun toJson(writer: JsonWriter, value_: Compliance?) {
        // A null object is refused here; callers that need null output wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desc")
        nullableStringAdapter.toJson(writer, value_.desc)
        writer.name("regulatory")
        nullableListOfRegulatoryAdapter.toJson(writer, value_.regulatory)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(Compliance)"
}
