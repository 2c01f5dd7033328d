/*
 * Maps a JSON object with one "token" string to a Token and back, skipping any other keys when
 * reading. A missing or null token makes the read fail instead of producing a Token.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util


class TokenJsonAdapter(moshi: Moshi) : JsonAdapter<Token>() {
    private val options: Options = Options.of("token")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    override fun fromJson(reader: JsonReader): Token? {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unmatched names are skipped along with their values, so
                    // {"token":"a","exp":1} still yields Token("a").
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
            }
        }
        reader.endObject()
        // Throws if the key never appeared; an explicit null was already rejected inside the loop.
        return Token(token = token ?: throw Util.missingProperty("token", "token", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Token?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    /**
     * The capacity of 27 is the label's exact length.
     */
    override fun toString(): String = StringBuilder(27).append("GeneratedJsonAdapter(Token)").toString()
}
