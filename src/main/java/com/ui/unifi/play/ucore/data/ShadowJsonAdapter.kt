/*
 * Converts Shadow values to and from JSON objects with Moshi, handling 34 keys. At construction it
 * takes one delegate adapter per property type from the Moshi instance. fromJson walks the object
 * key by key, storing each value and clearing that key's bit in mask0 (first 32 keys) or mask1
 * (last two). After the object closes, the masks choose the plain Shadow constructor when every
 * key was seen, or a reflective defaults constructor that lets Shadow fill in the absent
 * properties. toJson writes all 34 keys back in the same order as the options table.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Keeps no per-call state besides the cached constructor, so one instance serves repeated reads
 * and writes; the delegate adapters are fixed by the Moshi instance passed in.
 */
class ShadowJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Shadow>() {
    public override fun toString(): String {
        return "GeneratedJsonAdapter(Shadow)"
    }

    /**
     * selectName returns a key's position in this list, and fromJson's branches, the mask bits and
     * toJson's order all follow it: index n below 32 maps to bit n of mask0, and indexes 32 and 33
     * map to bits 0 and 1 of mask1. A new key must be appended here and added in each of those
     * places, plus the constructor parameter list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bled_enabled", "locating", "o",
            "autoRotate", "brightness", "display", "memorizePlaylist", "mode", "subMode",
            "playlistDigest", "playlistId", "layoutId", "rotate", "sleepMode", "volume",
            "currentHomePage", "autoReload", "appList", "cecAutoOn", "autoBrightness", "autoDim",
            "chargingStatus", "errorInfo", "evStationMode", "maxOutput", "maxCurrent", "displayLabel",
            "enableDisplayLabel", "derating", "fallbackSecurity", "signageScreenFit",
            "signageIdleTime", "appCount", "selectedUploadedApp")

    /**
     * One adapter per Kotlin type is shared by every property of that type; the third argument
     * only labels the lookup with the first property that uses it. javaObjectType requests boxed
     * Boolean, so a JSON null reads as null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "bled_enabled")

    /**
     * Serves brightness, volume, maxOutput and maxCurrent; the boxed type lets a JSON null through
     * as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "brightness")

    private val nullableDisplayModeAdapter: JsonAdapter<DisplayMode?> =
            moshi.adapter(DisplayMode::class.java, emptySet(), "mode")

    private val nullableDisplaySubModeAdapter: JsonAdapter<DisplaySubMode?> =
            moshi.adapter(DisplaySubMode::class.java, emptySet(), "subMode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "playlistDigest")

    private val nullableRawRotationAdapter: JsonAdapter<RawRotation?> =
            moshi.adapter(RawRotation::class.java, emptySet(), "rotate")

    /**
     * Built from the parameterized type List<InstalledApp>, so each element goes through Moshi's
     * adapter for InstalledApp.
     */
    private val nullableListOfInstalledAppAdapter: JsonAdapter<List<InstalledApp>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, InstalledApp::class.java),
                    emptySet(), "appList")

    private val nullableChargingStatusAdapter: JsonAdapter<ChargingStatus?> =
            moshi.adapter(ChargingStatus::class.java, emptySet(), "chargingStatus")

    private val nullableErrorInfoAdapter: JsonAdapter<ErrorInfo?> =
            moshi.adapter(ErrorInfo::class.java, emptySet(), "errorInfo")

    /**
     * Also used for fallbackSecurity, which shares the EVStationMode type.
     */
    private val nullableEVStationModeAdapter: JsonAdapter<EVStationMode?> =
            moshi.adapter(EVStationMode::class.java, emptySet(), "evStationMode")

    private val nullableContentFitAdapter: JsonAdapter<ContentFit?> =
            moshi.adapter(ContentFit::class.java, emptySet(), "signageScreenFit")

    private val nullableIdleTimeAdapter: JsonAdapter<IdleTime?> =
            moshi.adapter(IdleTime::class.java, emptySet(), "signageIdleTime")

    /**
     * Requested with the primitive int type and used only for appCount, the one property read as
     * non-null; fromJson turns a null result into an exception.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "appCount")

    private val nullableUploadedAppAdapter: JsonAdapter<UploadedApp?> =
            moshi.adapter(UploadedApp::class.java, emptySet(), "selectedUploadedApp")

    @Volatile
    private var constructorRef: Constructor<Shadow>? = null

    /**
     * Reads one JSON object from reader, which must be positioned at its start. An absent key
     * leaves its bit set so Shadow's own default applies, while a key holding null clears its bit
     * and passes null through. A repeated key overwrites the earlier value, and its bit is already
     * clear.
     */
    public override fun fromJson(reader: JsonReader): Shadow {
        var result_bled_enabled: Boolean? = null
        var result_locating: Boolean? = null
        var result_o: Boolean? = null
        var result_autoRotate: Boolean? = null
        var result_brightness: Int? = null
        var result_display: Boolean? = null
        var result_memorizePlaylist: Boolean? = null
        var result_mode: DisplayMode? = null
        var result_subMode: DisplaySubMode? = null
        var result_playlistDigest: String? = null
        var result_playlistId: String? = null
        var result_layoutId: String? = null
        var result_rotate: RawRotation? = null
        var result_sleepMode: Boolean? = null
        var result_volume: Int? = null
        var result_currentHomePage: String? = null
        var result_autoReload: Boolean? = null
        var result_appList: List<InstalledApp>? = null
        var result_cecAutoOn: Boolean? = null
        var result_autoBrightness: Boolean? = null
        var result_autoDim: Boolean? = null
        var result_chargingStatus: ChargingStatus? = null
        var result_errorInfo: ErrorInfo? = null
        var result_evStationMode: EVStationMode? = null
        var result_maxOutput: Int? = null
        var result_maxCurrent: Int? = null
        var result_displayLabel: String? = null
        var result_enableDisplayLabel: Boolean? = null
        var result_derating: Boolean? = null
        var result_fallbackSecurity: EVStationMode? = null
        var result_signageScreenFit: ContentFit? = null
        var result_signageIdleTime: IdleTime? = null
        // Starts at 0 rather than null because the fallback passes this into a primitive int
        // parameter, where null would fail; when appCount is absent its mask1 bit stays set,
        // telling the constructor to use Shadow's default for it.
        var result_appCount: Int? = 0
        var result_selectedUploadedApp: UploadedApp? = null
        // All bits start set, meaning absent, and each key read clears its own bit. Example: an
        // object holding only brightness and volume ends with mask0 = 0xFFFFBFEF, so bits 4 and 14
        // are clear and all the others ask for defaults.
        var mask0 = -1
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Matches the next key against options; -1 means it is none of the 34 listed.
            when (reader.selectName(options)) {
                -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                // Both the name and its value must be consumed to leave the reader at the next
                // key; unknown keys leave both masks untouched.
                reader.skipValue()
            }
            0 -> {
                result_bled_enabled = nullableBooleanAdapter.fromJson(reader)
                // Clears bit 0 (0x1) to record that bled_enabled was present, even when its value
                // was null.
                mask0 = mask0 and (0x1.inv())
            }
            1 -> {
                result_locating = nullableBooleanAdapter.fromJson(reader)
                mask0 = mask0 and (0x2.inv())
            }
            2 -> {
                result_o = nullableBooleanAdapter.fromJson(reader)
                mask0 = mask0 and (0x4.inv())
            }
            3 -> {
                result_autoRotate = nullableBooleanAdapter.fromJson(reader)
                mask0 = mask0 and (0x8.inv())
            }
            4 -> {
                result_brightness = nullableIntAdapter.fromJson(reader)
                mask0 = mask0 and (0x10.inv())
            }
            5 -> {
                result_display = nullableBooleanAdapter.fromJson(reader)
                mask0 = mask0 and (0x20.inv())
            }
            6 -> {
                result_memorizePlaylist = nullableBooleanAdapter.fromJson(reader)
                mask0 = mask0 and (0x40.inv())
            }
            7 -> {
                result_mode = nullableDisplayModeAdapter.fromJson(reader)
                mask0 = mask0 and (0x80.inv())
            }
            8 -> {
                result_subMode = nullableDisplaySubModeAdapter.fromJson(reader)
                mask0 = mask0 and (0x100.inv())
            }
            9 -> {
                result_playlistDigest = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and (0x200.inv())
            }
            10 -> {
                result_playlistId = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and (0x400.inv())
            }
            11 -> {
                result_layoutId = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and (0x800.inv())
            }
            12 -> {
                result_rotate = nullableRawRotationAdapter.fromJson(reader)
                mask0 = mask0 and (0x1000.inv())
            }
            13 -> {
                result_sleepMode = nullableBooleanAdapter.fromJson(reader)
                mask0 = mask0 and (0x2000.inv())
            }
            14 -> {
                result_volume = nullableIntAdapter.fromJson(reader)
                mask0 = mask0 and (0x4000.inv())
            }
            15 -> {
                result_currentHomePage = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and (0x8000.inv())
            }
            16 -> {
                result_autoReload = nullableBooleanAdapter.fromJson(reader)
                mask0 = mask0 and (0x10000.inv())
            }
            17 -> {
                result_appList = nullableListOfInstalledAppAdapter.fromJson(reader)
                mask0 = mask0 and (0x20000.inv())
            }
            18 -> {
                result_cecAutoOn = nullableBooleanAdapter.fromJson(reader)
                mask0 = mask0 and (0x40000.inv())
            }
            19 -> {
                result_autoBrightness = nullableBooleanAdapter.fromJson(reader)
                mask0 = mask0 and (0x80000.inv())
            }
            20 -> {
                result_autoDim = nullableBooleanAdapter.fromJson(reader)
                mask0 = mask0 and (0x100000.inv())
            }
            21 -> {
                result_chargingStatus = nullableChargingStatusAdapter.fromJson(reader)
                mask0 = mask0 and (0x200000.inv())
            }
            22 -> {
                result_errorInfo = nullableErrorInfoAdapter.fromJson(reader)
                mask0 = mask0 and (0x400000.inv())
            }
            23 -> {
                result_evStationMode = nullableEVStationModeAdapter.fromJson(reader)
                mask0 = mask0 and (0x800000.inv())
            }
            24 -> {
                result_maxOutput = nullableIntAdapter.fromJson(reader)
                mask0 = mask0 and (0x1000000.inv())
            }
            25 -> {
                result_maxCurrent = nullableIntAdapter.fromJson(reader)
                mask0 = mask0 and (0x2000000.inv())
            }
            26 -> {
                result_displayLabel = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and (0x4000000.inv())
            }
            27 -> {
                result_enableDisplayLabel = nullableBooleanAdapter.fromJson(reader)
                mask0 = mask0 and (0x8000000.inv())
            }
            28 -> {
                result_derating = nullableBooleanAdapter.fromJson(reader)
                mask0 = mask0 and (0x10000000.inv())
            }
            29 -> {
                result_fallbackSecurity = nullableEVStationModeAdapter.fromJson(reader)
                mask0 = mask0 and (0x20000000.inv())
            }
            30 -> {
                result_signageScreenFit = nullableContentFitAdapter.fromJson(reader)
                mask0 = mask0 and (0x40000000.inv())
            }
            31 -> {
                result_signageIdleTime = nullableIdleTimeAdapter.fromJson(reader)
                // 0x80000000 does not fit in Int, so Kotlin types the literal as Long; toInt()
                // gives Int.MIN_VALUE, so inv() yields 0x7FFFFFFF and clears only the sign bit.
                mask0 = mask0 and (0x80000000.toInt().inv())
            }
            32 -> {
                // appCount is the only key whose JSON null fails the read rather than being
                // stored.
                result_appCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "appCount", "appCount", reader)
                // From appCount onward the bits go into mask1, because the first 32 keys use up
                // all of mask0's bits.
                mask1 = mask1 and (0x1.inv())
            }
            33 -> {
                result_selectedUploadedApp = nullableUploadedAppAdapter.fromJson(reader)
                mask1 = mask1 and (0x2.inv())
            }
        }
    }
    // Consumes the closing brace; only after this are the masks final.
    reader.endObject()
    // mask0 == 0 means keys 0 to 31 were all read, and mask1 == -4 (all bits set except 0 and 1)
    // means appCount and selectedUploadedApp were too. Then no defaults are needed and the public
    // constructor is called; appCount is non-null here because reading it either stored a value or
    // threw.
    if (mask0 == 0 && mask1 == -4) {
        return Shadow(result_bled_enabled, result_locating, result_o, result_autoRotate,
                result_brightness, result_display, result_memorizePlaylist, result_mode,
                result_subMode, result_playlistDigest, result_playlistId, result_layoutId,
                result_rotate, result_sleepMode, result_volume, result_currentHomePage,
                result_autoReload, result_appList, result_cecAutoOn, result_autoBrightness,
                result_autoDim, result_chargingStatus, result_errorInfo, result_evStationMode,
                result_maxOutput, result_maxCurrent, result_displayLabel, result_enableDisplayLabel,
                result_derating, result_fallbackSecurity, result_signageScreenFit,
                result_signageIdleTime, result_appCount!!, result_selectedUploadedApp)
    } else {
        // Fallback when any key was absent. Shadow's defaults constructor takes the 34 properties,
        // then one Int mask per 32 parameters (mask0, mask1), then a marker. The types must match
        // Shadow's properties exactly and in order, with appCount as a primitive int; the List
        // parameter is erased to List::class.java.
        val localConstructor: Constructor<Shadow> = this.constructorRef ?:
                Shadow::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType, Int::class.javaObjectType,
                        Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                        DisplayMode::class.java, DisplaySubMode::class.java, String::class.java,
                        String::class.java, String::class.java, RawRotation::class.java,
                        Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                        Boolean::class.javaObjectType, List::class.java,
                        Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType, ChargingStatus::class.java, ErrorInfo::class.java,
                        EVStationMode::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                        String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                        EVStationMode::class.java, ContentFit::class.java, IdleTime::class.java,
                        Int::class.javaPrimitiveType, UploadedApp::class.java, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                    // Stores the constructor so later fallback reads skip the reflective lookup.
                    this@ShadowJsonAdapter.constructorRef = this
                }
        // Each set bit in the masks makes Shadow use the default for that parameter, and the
        // trailing null fills the marker slot. Example: an object lacking only o has mask0 = 0x4
        // and mask1 = -4, so only o takes its default.
        return localConstructor.newInstance(result_bled_enabled, result_locating, result_o,
                result_autoRotate, result_brightness, result_display, result_memorizePlaylist,
                result_mode, result_subMode, result_playlistDigest, result_playlistId, result_layoutId,
                result_rotate, result_sleepMode, result_volume, result_currentHomePage,
                result_autoReload, result_appList, result_cecAutoOn, result_autoBrightness,
                result_autoDim, result_chargingStatus, result_errorInfo, result_evStationMode,
                result_maxOutput, result_maxCurrent, result_displayLabel, result_enableDisplayLabel,
                result_derating, result_fallbackSecurity, result_signageScreenFit,
                result_signageIdleTime, result_appCount, result_selectedUploadedApp, mask0, mask1,
                null)
        }
    }

    /**
     * Writes value_ as one object with all 34 keys, each through the adapter fromJson uses for it,
     * and throws for a null value_. When the writer's serializeNulls is off, Moshi omits keys
     * whose value is null, so reading that output back leaves their bits set and Shadow's defaults
     * apply instead of null.
     */
    public override fun toJson(writer: JsonWriter, value_: Shadow?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bled_enabled")
        nullableBooleanAdapter.toJson(writer, value_.bled_enabled)
        writer.name("locating")
        nullableBooleanAdapter.toJson(writer, value_.locating)
        writer.name("o")
        nullableBooleanAdapter.toJson(writer, value_.o)
        writer.name("autoRotate")
        nullableBooleanAdapter.toJson(writer, value_.autoRotate)
        writer.name("brightness")
        nullableIntAdapter.toJson(writer, value_.brightness)
        writer.name("display")
        nullableBooleanAdapter.toJson(writer, value_.display)
        writer.name("memorizePlaylist")
        nullableBooleanAdapter.toJson(writer, value_.memorizePlaylist)
        writer.name("mode")
        nullableDisplayModeAdapter.toJson(writer, value_.mode)
        writer.name("subMode")
        nullableDisplaySubModeAdapter.toJson(writer, value_.subMode)
        writer.name("playlistDigest")
        nullableStringAdapter.toJson(writer, value_.playlistDigest)
        writer.name("playlistId")
        nullableStringAdapter.toJson(writer, value_.playlistId)
        writer.name("layoutId")
        nullableStringAdapter.toJson(writer, value_.layoutId)
        writer.name("rotate")
        nullableRawRotationAdapter.toJson(writer, value_.rotate)
        writer.name("sleepMode")
        nullableBooleanAdapter.toJson(writer, value_.sleepMode)
        writer.name("volume")
        nullableIntAdapter.toJson(writer, value_.volume)
        writer.name("currentHomePage")
        nullableStringAdapter.toJson(writer, value_.currentHomePage)
        writer.name("autoReload")
        nullableBooleanAdapter.toJson(writer, value_.autoReload)
        writer.name("appList")
        nullableListOfInstalledAppAdapter.toJson(writer, value_.appList)
        writer.name("cecAutoOn")
        nullableBooleanAdapter.toJson(writer, value_.cecAutoOn)
        writer.name("autoBrightness")
        nullableBooleanAdapter.toJson(writer, value_.autoBrightness)
        writer.name("autoDim")
        nullableBooleanAdapter.toJson(writer, value_.autoDim)
        writer.name("chargingStatus")
        nullableChargingStatusAdapter.toJson(writer, value_.chargingStatus)
        writer.name("errorInfo")
        nullableErrorInfoAdapter.toJson(writer, value_.errorInfo)
        writer.name("evStationMode")
        nullableEVStationModeAdapter.toJson(writer, value_.evStationMode)
        writer.name("maxOutput")
        nullableIntAdapter.toJson(writer, value_.maxOutput)
        writer.name("maxCurrent")
        nullableIntAdapter.toJson(writer, value_.maxCurrent)
        writer.name("displayLabel")
        nullableStringAdapter.toJson(writer, value_.displayLabel)
        writer.name("enableDisplayLabel")
        nullableBooleanAdapter.toJson(writer, value_.enableDisplayLabel)
        writer.name("derating")
        nullableBooleanAdapter.toJson(writer, value_.derating)
        writer.name("fallbackSecurity")
        nullableEVStationModeAdapter.toJson(writer, value_.fallbackSecurity)
        writer.name("signageScreenFit")
        nullableContentFitAdapter.toJson(writer, value_.signageScreenFit)
        writer.name("signageIdleTime")
        nullableIdleTimeAdapter.toJson(writer, value_.signageIdleTime)
        writer.name("appCount")
        // intAdapter takes a non-null Int, so appCount is always written as a number, never null.
        intAdapter.toJson(writer, value_.appCount)
        writer.name("selectedUploadedApp")
        nullableUploadedAppAdapter.toJson(writer, value_.selectedUploadedApp)
        writer.endObject()
    }
}
