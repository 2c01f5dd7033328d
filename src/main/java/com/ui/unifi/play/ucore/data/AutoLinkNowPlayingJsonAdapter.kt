/*
 * Converts AutoLinkNowPlaying to and from Moshi JSON, mapping cover_path onto coverPath. fromJson
 * collects the six keys in any order and marks in a bitmask which defaulted ones appeared. It then
 * builds the object either directly or through a cached reflective defaults constructor. toJson
 * writes all six keys back in a fixed order.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AutoLinkNowPlayingJsonAdapter(moshi: Moshi) : JsonAdapter<AutoLinkNowPlaying>() {
  private val options: JsonReader.Options = JsonReader.Options.of("song", "artist", "album", "length",
      "current", "cover_path")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "song")

  /**
   * length and current are required: an explicit null throws unexpectedNull and an absent key
   * throws missingProperty.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "length")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "coverPath")

  @Volatile
  private var constructorRef: Constructor<AutoLinkNowPlaying>? = null

  override fun fromJson(reader: JsonReader): AutoLinkNowPlaying {
    var song: String? = null
    var artist: String? = null
    var album: String? = null
    var length: Int? = null
    var current: Int? = null
    var coverPath: String? = null
    reader.beginObject()
    // Bits 0, 1, 2 and 5 belong to song, artist, album and coverPath, the parameters with
    // defaults; a cleared bit means the key was present.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so "song": null gives null, while an
          // absent song key gives the default empty string.
          song = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          artist = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          album = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> length = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("length", "length",
            reader)
        4 -> current = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("current", "current",
            reader)
        5 -> {
          // The bit is cleared only after a non-null read, so the direct path's cast of coverPath
          // never sees null.
          coverPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverPath",
              "cover_path", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffd8 is -1 minus 1+2+4+32 = 0x27. With only album absent, the mask is 0xffffffdc, so
    // the reflective path runs and album becomes "".
    if (mask0 == 0xffffffd8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AutoLinkNowPlaying(
          song = song,
          artist = artist,
          album = album,
          length = length ?: throw Util.missingProperty("length", "length", reader),
          current = current ?: throw Util.missingProperty("current", "current", reader),
          coverPath = coverPath as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
      val localConstructor: Constructor<AutoLinkNowPlaying> = this.constructorRef ?:
          AutoLinkNowPlaying::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Integer.TYPE, Integer.TYPE, String::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // For positions whose bit is still set, the passed nulls are ignored and the declared
      // defaults are used instead.
      return localConstructor.newInstance(
          song,
          artist,
          album,
          length ?: throw Util.missingProperty("length", "length", reader),
          current ?: throw Util.missingProperty("current", "current", reader),
          coverPath,
          mask0,
          null
      )
    }
  }

  /**
   * Throws for a null value; song, artist and album go through nullableStringAdapter and so may be
   * written as null.
   */
  override fun toJson(writer: JsonWriter, value_: AutoLinkNowPlaying?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("song")
    nullableStringAdapter.toJson(writer, value_.song)
    writer.name("artist")
    nullableStringAdapter.toJson(writer, value_.artist)
    writer.name("album")
    nullableStringAdapter.toJson(writer, value_.album)
    writer.name("length")
    intAdapter.toJson(writer, value_.length)
    writer.name("current")
    intAdapter.toJson(writer, value_.current)
    writer.name("cover_path")
    stringAdapter.toJson(writer, value_.coverPath)
    writer.endObject()
  }

  /**
   * 40 is 21 characters of prefix, 18 of class name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AutoLinkNowPlaying").append(')') }
}
