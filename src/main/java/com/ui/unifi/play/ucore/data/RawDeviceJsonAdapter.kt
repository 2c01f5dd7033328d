/*
 * Converts the device record RawDevice to and from a JSON object with Moshi, delegating each field
 * to a Moshi adapter fetched once in the constructor. fromJson reads the object's members in any
 * order into local variables, throws for members that must be non-null but are absent or null, and
 * keeps a bit mask of which defaulted constructor parameters were actually read. When all of them
 * were read it calls the primary constructor directly; otherwise it calls Kotlin's synthetic
 * default-argument constructor through reflection and passes the mask. toJson writes every
 * property in a fixed order under its JSON name.
 */
package com.ui.unifi.play.ucore.data

import model.DeviceModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.ui.unifi.play.equalizer.data.Equalizer
import java.lang.reflect.Constructor

/**
 * JSON Moshi - Converter for [com.ui.unifi.play.ucore.data.RawDevice].
 */
public class RawDeviceJsonAdapter(moshi: Moshi) : JsonAdapter<RawDevice>() {
  /**
   * Cached result of the reflective lookup of the default-argument constructor, filled on first
   * use; concurrent callers may each do the lookup, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<RawDevice>? = null

  /**
   * The position of each name is the index that selectName returns, so the branches in fromJson
   * must stay in this exact order; note that "adopted_at" feeds adoptedAt and "firmware" feeds
   * firmwareVersion.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "model", "adopted_at", "extraInfo",
      "info", "equalizer", "firmware", "hostname", "ip", "lastBootTimestamp", "mac", "name", "online",
      "parent", "shadow", "state", "platform", "type", "newVersion", "snapshot", "featureFlags",
      "enableDisplayLabel", "displayLabel")

  /**
   * Shared by id, firmware, ip, mac and name; the last argument is only the property name Moshi
   * uses in error messages, and non-nullness is checked by fromJson after each read.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val modelAdapter: JsonAdapter<DeviceModel> = moshi.adapter(DeviceModel::class.java, emptySet(),
      "model")

  /**
   * Shared by every nullable String property (adoptedAt, hostname, parent, platform,
   * displayLabel).
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "adoptedAt")

  private val nullableExtraInfoAdapter: JsonAdapter<ExtraInfo?> = moshi.adapter(ExtraInfo::class.java, emptySet(), "extraInfo")

  private val infoAdapter: JsonAdapter<Info> = moshi.adapter(Info::class.java, emptySet(), "info")

  private val equalizerAdapter: JsonAdapter<Equalizer> = moshi.adapter(Equalizer::class.java, emptySet(), "equalizer")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "lastBootTimestamp")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "online")

  private val nullableShadowAdapter: JsonAdapter<Shadow?> = moshi.adapter(Shadow::class.java, emptySet(),
      "shadow")

  private val deviceStateAdapter: JsonAdapter<DeviceState> = moshi.adapter(DeviceState::class.java, emptySet(),
      "state")

  private val nullableTypeAdapter: JsonAdapter<Type?> = moshi.adapter(Type::class.java, emptySet(), "type")

  private val nullableVersionAdapter: JsonAdapter<Version?> = moshi.adapter(Version::class.java, emptySet(),
      "newVersion")

  private val nullableRawSnapshotAdapter: JsonAdapter<RawSnapshot?> = moshi.adapter(RawSnapshot::class.java, emptySet(), "snapshot")

  private val rawFeatureFlagsAdapter: JsonAdapter<RawFeatureFlags> = moshi.adapter(RawFeatureFlags::class.java, emptySet(), "featureFlags")

  /**
   * A JSON null for a required member throws unexpectedNull at once, while an absent member is
   * caught after the loop by missingProperty.
   */
  public override fun fromJson(reader: JsonReader): RawDevice {
    var id: String? = null
    var model: DeviceModel? = null
    var adoptedAt: String? = null
    var extraInfo: ExtraInfo? = null
    var info: Info? = null
    var equalizer: Equalizer? = null
    var firmwareVersion: String? = null
    var hostname: String? = null
    var ip: String? = null
    var lastBootTimestamp: Long? = null
    var mac: String? = null
    var name: String? = null
    var online: Boolean? = null
    var parent: String? = null
    var shadow: Shadow? = null
    var state: DeviceState? = null
    var platform: String? = null
    var type: Type? = null
    var newVersion: Version? = null
    var snapshot: RawSnapshot? = null
    var featureFlags: RawFeatureFlags? = null
    var enableDisplayLabel: Boolean? = null
    var displayLabel: String? = null
    reader.beginObject()
    // Starts with all bits set; reading a defaulted parameter clears the bit at that parameter's
    // constructor index, and a set bit left for the default-argument constructor asks for that
    // parameter's default value.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown member names are skipped along with their value, so extra server fields do not
          // fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          model = modelAdapter.fromJson(reader)
          if (model == null) {
            throw Util.unexpectedNull("model", "model", reader)
          }
        }
        2 -> adoptedAt = nullableStringAdapter.fromJson(reader)
        3 -> extraInfo = nullableExtraInfoAdapter.fromJson(reader)
        4 -> {
          info = infoAdapter.fromJson(reader)
          if (info == null) {
            throw Util.unexpectedNull("info", "info", reader)
          }
          // Bit 4 matches info's index (fifth) in the constructor's parameter list.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          equalizer = equalizerAdapter.fromJson(reader)
          if (equalizer == null) {
            throw Util.unexpectedNull("equalizer", "equalizer", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          firmwareVersion = stringAdapter.fromJson(reader)
          if (firmwareVersion == null) {
            throw Util.unexpectedNull("firmwareVersion",
                "firmware", reader)
          }
        }
        7 -> hostname = nullableStringAdapter.fromJson(reader)
        8 -> {
          ip = stringAdapter.fromJson(reader)
          if (ip == null) {
            throw Util.unexpectedNull("ip", "ip", reader)
          }
        }
        9 -> {
          lastBootTimestamp = nullableLongAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null replaces the
          // default with null instead of using it.
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          mac = stringAdapter.fromJson(reader)
          if (mac == null) {
            throw Util.unexpectedNull("mac", "mac", reader)
          }
        }
        11 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        12 -> {
          online = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> parent = nullableStringAdapter.fromJson(reader)
        14 -> shadow = nullableShadowAdapter.fromJson(reader)
        15 -> {
          state = deviceStateAdapter.fromJson(reader)
          if (state == null) {
            throw Util.unexpectedNull("state", "state", reader)
          }
        }
        16 -> {
          platform = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          type = nullableTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          newVersion = nullableVersionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> snapshot = nullableRawSnapshotAdapter.fromJson(reader)
        20 -> {
          featureFlags = rawFeatureFlagsAdapter.fromJson(reader)
          if (featureFlags == null) {
            throw Util.unexpectedNull("featureFlags", "featureFlags", reader)
          }
          mask0 = mask0 and 0xffEFFFFF.toInt()
        }
        21 -> enableDisplayLabel = nullableBooleanAdapter.fromJson(reader)
        22 -> displayLabel = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // The constant is -1 with bits 4, 5, 9, 12, 16, 17, 18 and 20 cleared: 0xff minus 0x30 gives
    // cf, 0xff minus 0x12 gives ed, and 0xff minus 0x17 gives e8. It matches only when info,
    // equalizer, lastBootTimestamp, online, platform, type, newVersion and featureFlags were all
    // present.
    if (mask0 == 0xffe8edcf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RawDevice(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          model = model ?: throw Util.missingProperty("model", "model", reader),
          adoptedAt = adoptedAt,
          extraInfo = extraInfo,
          info = info as Info,
          equalizer = equalizer as Equalizer,
          firmwareVersion = firmwareVersion ?: throw Util.missingProperty("firmwareVersion", "firmware",
              reader),
          hostname = hostname,
          ip = ip ?: throw Util.missingProperty("ip", "ip", reader),
          lastBootTimestamp = lastBootTimestamp,
          mac = mac ?: throw Util.missingProperty("mac", "mac", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          online = online,
          parent = parent,
          shadow = shadow,
          state = state ?: throw Util.missingProperty("state", "state", reader),
          platform = platform,
          type = type,
          newVersion = newVersion,
          snapshot = snapshot,
          featureFlags = featureFlags as RawFeatureFlags,
          enableDisplayLabel = enableDisplayLabel,
          displayLabel = displayLabel
      )
    }
    // The parameter types must mirror RawDevice's constructor in order, followed by the Int mask
    // and the marker type Kotlin appends to default-argument constructors; adding or reordering a
    // RawDevice property requires updating this list and the mask bits together.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<RawDevice> = this.constructorRef ?:
        RawDevice::class.java.getDeclaredConstructor(String::class.java, DeviceModel::class.java,
        String::class.java, ExtraInfo::class.java, Info::class.java, Equalizer::class.java,
        String::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
        String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java,
        Shadow::class.java, DeviceState::class.java, String::class.java, Type::class.java,
        Version::class.java, RawSnapshot::class.java, RawFeatureFlags::class.java,
        Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Defaulted parameters that were never read are passed as null and replaced by defaults
    // because their mask bits are still set; required properties are still checked here, and the
    // final null fills the marker parameter.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        model ?: throw Util.missingProperty("model", "model", reader),
        adoptedAt,
        extraInfo,
        info,
        equalizer,
        firmwareVersion ?: throw Util.missingProperty("firmwareVersion", "firmware", reader),
        hostname,
        ip ?: throw Util.missingProperty("ip", "ip", reader),
        lastBootTimestamp,
        mac ?: throw Util.missingProperty("mac", "mac", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        online,
        parent,
        shadow,
        state ?: throw Util.missingProperty("state", "state", reader),
        platform,
        type,
        newVersion,
        snapshot,
        featureFlags,
        enableDisplayLabel,
        displayLabel,
        mask0,
        null
    )
  }

  /**
   * Whether members whose value is null are written depends on the writer's serializeNulls
   * setting; the member order here is independent of the reader, which accepts any order.
   */
  public override fun toJson(writer: JsonWriter, value_: RawDevice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("model")
    modelAdapter.toJson(writer, value_.model)
    writer.name("adopted_at")
    nullableStringAdapter.toJson(writer, value_.adoptedAt)
    writer.name("extraInfo")
    nullableExtraInfoAdapter.toJson(writer, value_.extraInfo)
    writer.name("info")
    infoAdapter.toJson(writer, value_.info)
    writer.name("equalizer")
    equalizerAdapter.toJson(writer, value_.equalizer)
    writer.name("firmware")
    stringAdapter.toJson(writer, value_.firmwareVersion)
    writer.name("hostname")
    nullableStringAdapter.toJson(writer, value_.hostname)
    writer.name("ip")
    stringAdapter.toJson(writer, value_.ip)
    writer.name("lastBootTimestamp")
    nullableLongAdapter.toJson(writer, value_.lastBootTimestamp)
    writer.name("mac")
    stringAdapter.toJson(writer, value_.mac)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("online")
    nullableBooleanAdapter.toJson(writer, value_.online)
    writer.name("parent")
    nullableStringAdapter.toJson(writer, value_.parent)
    writer.name("shadow")
    nullableShadowAdapter.toJson(writer, value_.shadow)
    writer.name("state")
    deviceStateAdapter.toJson(writer, value_.state)
    writer.name("platform")
    nullableStringAdapter.toJson(writer, value_.platform)
    writer.name("type")
    nullableTypeAdapter.toJson(writer, value_.type)
    writer.name("newVersion")
    nullableVersionAdapter.toJson(writer, value_.newVersion)
    writer.name("snapshot")
    nullableRawSnapshotAdapter.toJson(writer, value_.snapshot)
    writer.name("featureFlags")
    rawFeatureFlagsAdapter.toJson(writer, value_.featureFlags)
    writer.name("enableDisplayLabel")
    nullableBooleanAdapter.toJson(writer, value_.enableDisplayLabel)
    writer.name("displayLabel")
    nullableStringAdapter.toJson(writer, value_.displayLabel)
    writer.endObject()
  }

  /**
   * The capacity 31 equals the length of the appended text, so the builder never grows.
   */
  public override fun toString(): String = StringBuilder(31).append("GeneratedJsonAdapter(RawDevice)").toString()
}
