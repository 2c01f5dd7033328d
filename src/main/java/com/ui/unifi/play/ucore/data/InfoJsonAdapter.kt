/*
 * Converts Info objects to and from JSON objects with Moshi, handing each field value to an
 * adapter fetched once from the Moshi instance when this adapter is built. fromJson accepts keys
 * in any order and matches each one by its position in options. It stores the value in a local and
 * clears one bit for that field in two int masks. If all 36 fields were read, it calls the Info
 * constructor directly; otherwise it passes the masks to a defaults constructor, looked up by
 * reflection and cached in constructorRef. toJson writes all 36 fields in the fixed order of
 * options, so option indices, mask bits and constructor argument order must stay aligned.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.ui.unifi.play.binme.data.mqtt.UpgradeStatus
import device.sync.SoundtrackPairingStatus

import java.lang.reflect.Constructor

@Suppress("WeakerAccess")
class InfoJsonAdapter(moshi: Moshi) : JsonAdapter<Info>() {
  /**
   * The index of each name is what selectName returns and also the bit position in the masks:
   * indices 0–31 map to bits of mask0, and 32–35 map to bits 0–3 of mask1. Adding or reordering a
   * name means updating the when branches, the mask constants and the constructor argument order
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("locating", "volume",
      "volumeLimit", "source", "service", "groupServiceConnectionStatus", "streamPlaying",
      "deviceName", "space", "upgradeStatus", "addedToAppleHome", "addedToAppleHomeGroup",
      "newFirmwareVersion", "hostingGroupId", "balance", "channels", "loudness", "activeGroup",
      "overheat", "maxVolume", "screenBrightness", "ledBrightness", "ledColor", "screenColor",
      "syncDevices", "persistentDashboard", "isTestingAlarm", "activeAlarm", "tempVolume",
      "activeQuietHour", "windDown", "equalizerEnabled", "locked", "subwoofer",
      "soundtrackPairingStatus", "soundtrackPairedZone")

  /**
   * The name argument only labels Moshi's error messages. This one adapter serves every non-null
   * Boolean field, not just locating.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "locating")

  /**
   * javaObjectType asks for the boxed Integer adapter, which can yield null; volume, volumeLimit
   * and tempVolume all share it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "volume")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "source")

  /**
   * Non-null String adapter shared by deviceName, space, ledColor and screenColor; a null result
   * is turned into an exception where it is used.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceName")

  private val nullableUpgradeStatusAdapter: JsonAdapter<UpgradeStatus?> =
      moshi.adapter(UpgradeStatus::class.java, emptySet(), "upgradeStatus")

  /**
   * Primitive int adapter shared by balance, maxVolume, screenBrightness and ledBrightness.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "balance")

  private val nullableAudioChannelAdapter: JsonAdapter<AudioChannel?> =
      moshi.adapter(AudioChannel::class.java, emptySet(), "channels")

  /**
   * Boxed Boolean so subwoofer can be null, unlike the primitive booleanAdapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "subwoofer")

  /**
   * The JSON key soundtrackPairingStatus is what options matches; the shorter property and local
   * names play no part in parsing.
   */
  private val sybPairingStatusAdapter: JsonAdapter<SoundtrackPairingStatus> =
      moshi.adapter(SoundtrackPairingStatus::class.java, emptySet(), "soundtrackPairingStatus")

  /**
   * Defaults constructor, looked up on the first read that leaves a field out. Volatile so a value
   * stored by one thread is seen by others; two racing threads may both look it up, and each
   * stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Info>? = null

  /**
   * The capacity 26 equals the length of the resulting text, so the builder never has to grow.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Info").append(')') }

  /**
   * Expects the reader at the start of a JSON object; beginObject throws on anything else,
   * including a top-level null.
   */
  override fun fromJson(reader: JsonReader): Info {
    // The false, 0 and null starting values are placeholders: if a key is missing, its mask bit
    // stays set and Info's default replaces whatever is passed in that position.
    var locating: Boolean? = false
    var volume: Int? = null
    var volumeLimit: Int? = null
    var source: String? = null
    var service: String? = null
    var groupServiceConnectionStatus: String? = null
    var streamPlaying: Boolean? = false
    var deviceName: String? = null
    var space: String? = null
    var upgradeStatus: UpgradeStatus? = null
    var addedToAppleHome: Boolean? = false
    var addedToAppleHomeGroup: Boolean? = false
    var newFirmwareVersion: String? = null
    var hostingGroupId: String? = null
    var balance: Int? = 0
    var channels: AudioChannel? = null
    var loudness: Boolean? = false
    var activeGroup: String? = null
    var overheat: Boolean? = false
    var maxVolume: Int? = 0
    var screenBrightness: Int? = 0
    var ledBrightness: Int? = 0
    var ledColor: String? = null
    var screenColor: String? = null
    var syncDevices: Boolean? = false
    var persistentDashboard: Boolean? = false
    var isTestingAlarm: Boolean? = false
    var activeAlarm: String? = null
    var tempVolume: Int? = null
    var activeQuietHour: String? = null
    var windDown: Boolean? = false
    var equalizerEnabled: Boolean? = false
    var locked: Boolean? = false
    var subwoofer: Boolean? = null
    var sybPairingStatus: SoundtrackPairingStatus? = null
    var soundtrackPairedZone: String? = null
    // A set bit marks a constructor parameter that was not read, so its default value applies.
    var mask0 = -1
    // mask1 uses only its lowest four bits, for fields 32–35; its upper 28 bits stay set, and the
    // completeness check after the loop relies on that.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index into options for a known key and -1 otherwise. A duplicate
      // key runs its branch again: the later value wins, and the bit, already cleared, stays
      // clear.
      when (reader.selectName(options)) {
        0 -> {
          // For required fields a JSON null is rejected with the exception from
          // Util.unexpectedNull, which names both the property and the JSON key, instead of
          // falling back to a default.
          locating = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locating",
              "locating", reader)
          // Clearing bit 0: -1 and 0xfffffffe gives 0xfffffffe, so the constructor treats locating
          // as supplied.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          volume = nullableIntAdapter.fromJson(reader)
          // Nullable fields accept JSON null, and reading null still clears bit 1. An explicit
          // null therefore reaches Info as null, while an absent key gets Info's default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          volumeLimit = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          source = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          service = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          groupServiceConnectionStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          streamPlaying = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "streamPlaying", "streamPlaying", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName",
              "deviceName", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          space = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("space", "space",
              reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          upgradeStatus = nullableUpgradeStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          addedToAppleHome = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "addedToAppleHome", "addedToAppleHome", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          addedToAppleHomeGroup = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "addedToAppleHomeGroup", "addedToAppleHomeGroup", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          newFirmwareVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          hostingGroupId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          balance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance", "balance",
              reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          channels = nullableAudioChannelAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          loudness = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loudness",
              "loudness", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          activeGroup = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          overheat = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("overheat",
              "overheat", reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          maxVolume = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxVolume",
              "maxVolume", reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          screenBrightness = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "screenBrightness", "screenBrightness", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          ledBrightness = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "ledBrightness", "ledBrightness", reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          ledColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ledColor",
              "ledColor", reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          screenColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenColor",
              "screenColor", reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          syncDevices = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "syncDevices", "syncDevices", reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          persistentDashboard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "persistentDashboard", "persistentDashboard", reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          isTestingAlarm = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isTestingAlarm", "isTestingAlarm", reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          activeAlarm = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          tempVolume = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          activeQuietHour = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          windDown = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("windDown",
              "windDown", reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          equalizerEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "equalizerEnabled", "equalizerEnabled", reader)
          // 0x7fffffff clears bit 31, the sign bit; the literal already fits an Int, so no toInt()
          // is needed.
          mask0 = mask0 and 0x7fffffff
        }
        32 -> {
          locked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locked",
              "locked", reader)
          // Index 32 restarts at bit 0 of mask1, and index 35 uses bit 3.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          subwoofer = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          // The error names soundtrackPairingStatus for both property and key, matching the Info
          // parameter name rather than the local variable.
          sybPairingStatus = sybPairingStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "soundtrackPairingStatus", "soundtrackPairingStatus", reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          soundtrackPairedZone = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops the unrecognised key and skipValue discards its whole value, including
          // nested objects or arrays, so unknown fields are ignored.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace so the reader can go on to whatever follows this
    // object.
    reader.endObject()
    // Fast path test: mask0 is 0 once all 32 of its fields were read, and mask1 equals 0xfffffff0
    // once bits 0–3 are cleared. Example: a payload without "subwoofer" leaves mask1 at
    // 0xfffffffd, so the else branch runs.
    if (mask0 == 0x0 && mask1 == 0xfffffff0.toInt()) {
      // Every local has been assigned from JSON here, so the casts to non-null types hold;
      // required values were null-checked when read.
      return Info(
          locating = locating as Boolean,
          volume = volume,
          volumeLimit = volumeLimit,
          source = source,
          service = service,
          groupServiceConnectionStatus = groupServiceConnectionStatus,
          streamPlaying = streamPlaying as Boolean,
          deviceName = deviceName as String,
          space = space as String,
          upgradeStatus = upgradeStatus,
          addedToAppleHome = addedToAppleHome as Boolean,
          addedToAppleHomeGroup = addedToAppleHomeGroup as Boolean,
          newFirmwareVersion = newFirmwareVersion,
          hostingGroupId = hostingGroupId,
          balance = balance as Int,
          channels = channels,
          loudness = loudness as Boolean,
          activeGroup = activeGroup,
          overheat = overheat as Boolean,
          maxVolume = maxVolume as Int,
          screenBrightness = screenBrightness as Int,
          ledBrightness = ledBrightness as Int,
          ledColor = ledColor as String,
          screenColor = screenColor as String,
          syncDevices = syncDevices as Boolean,
          persistentDashboard = persistentDashboard as Boolean,
          isTestingAlarm = isTestingAlarm as Boolean,
          activeAlarm = activeAlarm,
          tempVolume = tempVolume,
          activeQuietHour = activeQuietHour,
          windDown = windDown as Boolean,
          equalizerEnabled = equalizerEnabled as Boolean,
          locked = locked as Boolean,
          subwoofer = subwoofer,
          soundtrackPairingStatus = sybPairingStatus as SoundtrackPairingStatus,
          soundtrackPairedZone = soundtrackPairedZone
      )
    } else {
      // The parameter types follow Info's constructor in declaration order, then two Int masks and
      // the marker type of Kotlin's default-argument constructor. Primitive versus boxed types
      // must match each parameter's nullability exactly, or the lookup throws
      // NoSuchMethodException.
      val localConstructor: Constructor<Info> = this.constructorRef
          ?: Info::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
              Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
              String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
              String::class.java, String::class.java, UpgradeStatus::class.java,
              Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              AudioChannel::class.java, Boolean::class.javaPrimitiveType, String::class.java,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
              String::class.java, Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              String::class.java, Int::class.javaObjectType, String::class.java,
              Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType,
              SoundtrackPairingStatus::class.java, String::class.java, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Stores the found constructor so later reads with missing fields skip the
              // reflective lookup.
              this.constructorRef = it }
      // Arguments follow the lookup's order, then mask0, mask1 and a null marker. For each set
      // bit, Info's default replaces the placeholder passed in that position. Exceptions thrown
      // inside Info's constructor arrive wrapped in InvocationTargetException.
      return localConstructor.newInstance(
          locating,
          volume,
          volumeLimit,
          source,
          service,
          groupServiceConnectionStatus,
          streamPlaying,
          deviceName,
          space,
          upgradeStatus,
          addedToAppleHome,
          addedToAppleHomeGroup,
          newFirmwareVersion,
          hostingGroupId,
          balance,
          channels,
          loudness,
          activeGroup,
          overheat,
          maxVolume,
          screenBrightness,
          ledBrightness,
          ledColor,
          screenColor,
          syncDevices,
          persistentDashboard,
          isTestingAlarm,
          activeAlarm,
          tempVolume,
          activeQuietHour,
          windDown,
          equalizerEnabled,
          locked,
          subwoofer,
          sybPairingStatus,
          soundtrackPairedZone,
          mask0,
          mask1,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Info?) {
    // A null Info is rejected here; callers that need to write null wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 36 keys are written in options order whether or not they hold defaults. Nullable values
    // go to the writer as nulls, which it drops unless serializeNulls is enabled.
    writer.beginObject()
    writer.name("locating")
    booleanAdapter.toJson(writer, value.locating)
    writer.name("volume")
    nullableIntAdapter.toJson(writer, value.volume)
    writer.name("volumeLimit")
    nullableIntAdapter.toJson(writer, value.volumeLimit)
    writer.name("source")
    nullableStringAdapter.toJson(writer, value.source)
    writer.name("service")
    nullableStringAdapter.toJson(writer, value.service)
    writer.name("groupServiceConnectionStatus")
    nullableStringAdapter.toJson(writer, value.groupServiceConnectionStatus)
    writer.name("streamPlaying")
    booleanAdapter.toJson(writer, value.streamPlaying)
    writer.name("deviceName")
    stringAdapter.toJson(writer, value.deviceName)
    writer.name("space")
    stringAdapter.toJson(writer, value.space)
    writer.name("upgradeStatus")
    nullableUpgradeStatusAdapter.toJson(writer, value.upgradeStatus)
    writer.name("addedToAppleHome")
    booleanAdapter.toJson(writer, value.addedToAppleHome)
    writer.name("addedToAppleHomeGroup")
    booleanAdapter.toJson(writer, value.addedToAppleHomeGroup)
    writer.name("newFirmwareVersion")
    nullableStringAdapter.toJson(writer, value.newFirmwareVersion)
    writer.name("hostingGroupId")
    nullableStringAdapter.toJson(writer, value.hostingGroupId)
    writer.name("balance")
    intAdapter.toJson(writer, value.balance)
    writer.name("channels")
    nullableAudioChannelAdapter.toJson(writer, value.channels)
    writer.name("loudness")
    booleanAdapter.toJson(writer, value.loudness)
    writer.name("activeGroup")
    nullableStringAdapter.toJson(writer, value.activeGroup)
    writer.name("overheat")
    booleanAdapter.toJson(writer, value.overheat)
    writer.name("maxVolume")
    intAdapter.toJson(writer, value.maxVolume)
    writer.name("screenBrightness")
    intAdapter.toJson(writer, value.screenBrightness)
    writer.name("ledBrightness")
    intAdapter.toJson(writer, value.ledBrightness)
    writer.name("ledColor")
    stringAdapter.toJson(writer, value.ledColor)
    writer.name("screenColor")
    stringAdapter.toJson(writer, value.screenColor)
    writer.name("syncDevices")
    booleanAdapter.toJson(writer, value.syncDevices)
    writer.name("persistentDashboard")
    booleanAdapter.toJson(writer, value.persistentDashboard)
    writer.name("isTestingAlarm")
    booleanAdapter.toJson(writer, value.isTestingAlarm)
    writer.name("activeAlarm")
    nullableStringAdapter.toJson(writer, value.activeAlarm)
    writer.name("tempVolume")
    nullableIntAdapter.toJson(writer, value.tempVolume)
    writer.name("activeQuietHour")
    nullableStringAdapter.toJson(writer, value.activeQuietHour)
    writer.name("windDown")
    booleanAdapter.toJson(writer, value.windDown)
    writer.name("equalizerEnabled")
    booleanAdapter.toJson(writer, value.equalizerEnabled)
    writer.name("locked")
    booleanAdapter.toJson(writer, value.locked)
    writer.name("subwoofer")
    nullableBooleanAdapter.toJson(writer, value.subwoofer)
    writer.name("soundtrackPairingStatus")
    // soundtrackPairingStatus is non-null on Info, so it is written through the same non-null
    // adapter used to read it.
    sybPairingStatusAdapter.toJson(writer, value.soundtrackPairingStatus)
    writer.name("soundtrackPairedZone")
    nullableStringAdapter.toJson(writer, value.soundtrackPairedZone)
    // Reading this output back takes the direct constructor path only if every key is present;
    // with nulls dropped, the absent nullable keys get Info's defaults instead of null.
    writer.endObject()
  }
}
