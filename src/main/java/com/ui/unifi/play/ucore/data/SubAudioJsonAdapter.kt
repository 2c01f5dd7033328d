/*
 * Converts SubAudio to and from JSON objects with Moshi. fromJson reads the known keys through one
 * string adapter and one shared int adapter, skips any other key, and records which of the four
 * properties appeared as cleared bits in a mask. When all four appear it calls the plain
 * constructor. Otherwise it looks up the defaults-filling constructor by reflection, caches it,
 * and passes it the mask. toJson writes all four keys in a fixed order.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * JSON Adapter for [SubAudio].
 */
class SubAudioJsonAdapter(moshi: Moshi) : JsonAdapter<SubAudio>() {

  /**
   * Holds the reflected defaults constructor once found; volatile so other threads see it, and two
   * threads racing only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SubAudio>? = null

  /**
   * The order of the keys matters: selectName returns the index in this list, and the when
   * branches in fromJson match on it.
   */
  private val options = JsonReader.Options.of(
    "deviceId",
    "crossover",
    "level",
    "phase"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceId")

  /**
   * One adapter serves crossover, level and phase alike.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "crossover")

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("SubAudio").append(')')
  }

  override fun fromJson(reader: JsonReader): SubAudio {
    var crossover: Int = 0
    reader.beginObject()
    var level: Int = 0
    var phase: Int = 0
    var deviceId: String? = null
    // Each cleared bit marks a property read from the JSON instead of taking its default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
          // Bit 0 tracks deviceId; the next branches clear bits 1 to 3 for crossover, level and
          // phase in the same way.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          crossover = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("crossover", "crossover", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          phase = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phase", "phase", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown keys give index -1 and are consumed, name and value, so hasNext moves on to
          // the following key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Clearing all four low bits, -1 becoming 0xfffffff0, means every key was read, so deviceId is
    // non-null here and the cast holds.
    if (mask0 == 0xfffffff0.toInt()) {
      return SubAudio(deviceId as String, crossover, level, phase)
    }
    // Some properties are missing: use the synthetic constructor that fills in the defaults.
    val localConstructor: Constructor<SubAudio> = this.constructorRef
      ?: SubAudio::class.java.getDeclaredConstructor(
        String::class.java,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
    // Each bit still set picks the Kotlin default for that parameter; for example, reading only
    // deviceId leaves 0xfffffffe, so crossover becomes 80 and level and phase 0.
    return localConstructor.newInstance(deviceId, crossover, level, phase, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: SubAudio?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("crossover")
    intAdapter.toJson(writer, value_.crossover)
    writer.name("level")
    intAdapter.toJson(writer, value_.level)
    writer.name("phase")
    intAdapter.toJson(writer, value_.phase)
    writer.endObject()
  }
}
