/*
 * Converts AutoLinkDevice objects to and from Moshi JSON, mapping snake_case keys such as sys_id,
 * firmware and now_playing onto the constructor parameters. fromJson reads keys in any order into
 * locals and records in a bitmask which defaulted parameters appeared. It then calls the
 * constructor directly, or calls a cached reflective defaults constructor when some were absent.
 * toJson writes every property back under its JSON key through the same delegate adapters.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.ui.unifi.play.equalizer.data.Equalizer
import java.lang.reflect.Constructor

class AutoLinkDeviceJsonAdapter(moshi: Moshi) : JsonAdapter<AutoLinkDevice>() {
  /**
   * selectName returns a key's index in this list, so the order here must match the branch numbers
   * in fromJson. It returns -1 for any key not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "mac", "platform",
      "sys_id", "guid", "firmware", "ip", "state", "username", "info", "equalizer", "extra_info",
      "now_playing", "boot_time", "updated_at", "adopted_at", "created_at")

  /**
   * Serves every non-nullable String property, not only id; the last argument only names the field
   * in Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by all nullable string properties, so a JSON null yields null instead of an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "platform")

  private val infoAdapter: JsonAdapter<Info> = moshi.adapter(Info::class.java, emptySet(), "info")

  private val equalizerAdapter: JsonAdapter<Equalizer> = moshi.adapter(Equalizer::class.java,
      emptySet(), "equalizer")

  private val nullableExtraInfoAdapter: JsonAdapter<ExtraInfo?> = moshi.adapter(ExtraInfo::class.java,
      emptySet(), "extraInfo")

  private val autoLinkNowPlayingAdapter: JsonAdapter<AutoLinkNowPlaying> =
      moshi.adapter(AutoLinkNowPlaying::class.java, emptySet(), "nowPlaying")

  /**
   * Caches the synthetic defaults constructor after the first lookup; Volatile makes the cached
   * value visible to other threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AutoLinkDevice>? = null

  /**
   * A required property given an explicit JSON null throws unexpectedNull at once. One whose key
   * never appears throws missingProperty once the object is closed. A duplicate key overwrites the
   * earlier value.
   */
  override fun fromJson(reader: JsonReader): AutoLinkDevice {
    var id: String? = null
    var name: String? = null
    var mac: String? = null
    var platform: String? = null
    var sysId: String? = null
    var guid: String? = null
    var firmwareVersion: String? = null
    var ip: String? = null
    var state: String? = null
    var username: String? = null
    var info: Info? = null
    var equalizer: Equalizer? = null
    var extraInfo: ExtraInfo? = null
    var nowPlaying: AutoLinkNowPlaying? = null
    var bootTime: String? = null
    var updatedAt: String? = null
    var adoptedAt: String? = null
    var createdAt: String? = null
    reader.beginObject()
    // Starts with every bit set. Each branch for a defaulted parameter clears the bit at that
    // parameter's position (platform 3, username 9, equalizer 11, extraInfo 12, bootTime 14), so a
    // bit still set means use the default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> mac = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mac", "mac",
            reader)
        3 -> {
          platform = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        // sys_id, updated_at, adopted_at and created_at leave the mask alone; when absent they
        // stay null and are passed as null on both paths.
        4 -> sysId = nullableStringAdapter.fromJson(reader)
        5 -> guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid",
            reader)
        6 -> firmwareVersion = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("firmwareVersion", "firmware", reader)
        7 -> ip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ip", "ip", reader)
        8 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
            reader)
        9 -> {
          username = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> info = infoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info", "info",
            reader)
        // The bit is cleared only after a non-null value is stored, so the direct path's cast of
        // equalizer never sees null.
        11 -> {
          equalizer = equalizerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("equalizer",
              "equalizer", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          extraInfo = nullableExtraInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> nowPlaying = autoLinkNowPlayingAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("nowPlaying", "now_playing", reader)
        14 -> {
          bootTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> updatedAt = nullableStringAdapter.fromJson(reader)
        16 -> adoptedAt = nullableStringAdapter.fromJson(reader)
        17 -> createdAt = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The required-property checks below run only after the whole object has been consumed.
    reader.endObject()
    // 0xffffa5f7 is -1 with bits 3, 9, 11, 12 and 14 cleared (0x8+0x200+0x800+0x1000+0x4000 =
    // 0x5a08), meaning every defaulted key was present. If only platform and boot_time are
    // missing, the mask is 0xffffe5ff and the reflective branch runs.
    if (mask0 == 0xffffa5f7.toInt()) {
      return AutoLinkDevice(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          mac = mac ?: throw Util.missingProperty("mac", "mac", reader),
          platform = platform,
      sysId = sysId,
          guid = guid ?: throw Util.missingProperty("guid", "guid", reader),
          firmwareVersion = firmwareVersion ?: throw Util.missingProperty("firmwareVersion",
              "firmware", reader),
          ip = ip ?: throw Util.missingProperty("ip", "ip", reader),
          state = state ?: throw Util.missingProperty("state", "state", reader),
          username = username,
          info = info ?: throw Util.missingProperty("info", "info", reader),
          equalizer = equalizer as Equalizer,
          extraInfo = extraInfo,
          nowPlaying = nowPlaying ?: throw Util.missingProperty("nowPlaying", "now_playing",
              reader),
          bootTime = bootTime,
          updatedAt = updatedAt,
          adoptedAt = adoptedAt,
          createdAt = createdAt
      )
    } else {
      // The arguments are the 18 properties, then the mask, then a null marker. The synthetic
      // constructor substitutes AutoLinkDevice's declared default for each defaulted parameter
      // whose bit is still set, so a null equalizer is acceptable here.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AutoLinkDevice> =
          this.constructorRef ?: AutoLinkDevice::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Info::class.java, Equalizer::class.java, ExtraInfo::class.java,
          AutoLinkNowPlaying::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          mac ?: throw Util.missingProperty("mac", "mac", reader),
          platform,
      sysId,
          guid ?: throw Util.missingProperty("guid", "guid", reader),
          firmwareVersion ?: throw Util.missingProperty("firmwareVersion", "firmware", reader),
          ip ?: throw Util.missingProperty("ip", "ip", reader),
          state ?: throw Util.missingProperty("state", "state", reader),
          username,
          info ?: throw Util.missingProperty("info", "info", reader),
          equalizer,
          extraInfo,
          nowPlaying ?: throw Util.missingProperty("nowPlaying", "now_playing", reader),
          bootTime,
          updatedAt,
          adoptedAt,
          createdAt,
          mask0,
          null
      )
    }
  }

  /**
   * A null value must be handled by wrapping the adapter in nullSafe(). Whether a key with a null
   * property is emitted depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: AutoLinkDevice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("mac")
    stringAdapter.toJson(writer, value_.mac)
    writer.name("platform")
    nullableStringAdapter.toJson(writer, value_.platform)
    writer.name("sys_id")
    nullableStringAdapter.toJson(writer, value_.sysId)
    writer.name("guid")
    stringAdapter.toJson(writer, value_.guid)
    writer.name("firmware")
    stringAdapter.toJson(writer, value_.firmwareVersion)
    writer.name("ip")
    stringAdapter.toJson(writer, value_.ip)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("username")
    nullableStringAdapter.toJson(writer, value_.username)
    writer.name("info")
    infoAdapter.toJson(writer, value_.info)
    writer.name("equalizer")
    equalizerAdapter.toJson(writer, value_.equalizer)
    writer.name("extra_info")
    nullableExtraInfoAdapter.toJson(writer, value_.extraInfo)
    writer.name("now_playing")
    autoLinkNowPlayingAdapter.toJson(writer, value_.nowPlaying)
    writer.name("boot_time")
    nullableStringAdapter.toJson(writer, value_.bootTime)
    writer.name("updated_at")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("adopted_at")
    nullableStringAdapter.toJson(writer, value_.adoptedAt)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.endObject()
  }

  /**
   * 36 is the exact length: 21 characters of prefix, 14 of class name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AutoLinkDevice").append(')') }
}
