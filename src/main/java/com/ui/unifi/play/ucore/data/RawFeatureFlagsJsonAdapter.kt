/*
 * Reads and writes RawFeatureFlags as JSON with Moshi while honoring the Kotlin default values
 * declared on its constructor. fromJson records which of the seven keys appeared in a bit mask.
 * When all seven appear, it calls the normal constructor. Otherwise it passes the values plus the
 * mask to the defaults-aware constructor, found by reflection and cached in constructorRef. toJson
 * writes all seven keys in a fixed order.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RawFeatureFlagsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RawFeatureFlags>() {

    @Volatile
    private var constructorRef: Constructor<RawFeatureFlags>? = null

    /**
     * The position of each key is both the index selectName returns and the mask bit cleared for
     * it, so key order, when branches and bits must change together.
     */
    private val options = JsonReader.Options.of(
        "cecSupported",
        "mode",
        "volume",
        "brightness",
        "evStationMode",
        "fallbackSecurity",
        "signageSupported"
    )

    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "cecSupported"
    )

    private val nullableRawModeFeatureFlagAdapter = moshi.adapter<RawModeFeatureFlag?>(
        RawModeFeatureFlag::class.java,
        emptySet(),
        "mode"
    )

    private val nullableRawVolumeFeatureFlagAdapter = moshi.adapter<RawVolumeFeatureFlag?>(
        RawVolumeFeatureFlag::class.java,
        emptySet(),
        "volume"
    )

    private val nullableRawBrightnessFeatureFlagAdapter = moshi.adapter<RawBrightnessFeatureFlag?>(
        RawBrightnessFeatureFlag::class.java,
        emptySet(),
        "brightness"
    )

    /**
     * Serves both evStationMode and fallbackSecurity, since both have type EvStationModesRaw.
     */
    private val nullableEvStationModesRawAdapter = moshi.adapter<EvStationModesRaw?>(
        EvStationModesRaw::class.java,
        emptySet(),
        "evStationMode"
    )

    override fun toString(): String {
        return buildString(37) { append("GeneratedJsonAdapter(RawFeatureFlags)") }
    }

    override fun fromJson(reader: JsonReader): RawFeatureFlags {
        // Starts with every bit set, and bit i is cleared when key i is read; a set bit among the
        // low seven marks a parameter whose declared default must be used.
        var mutableMode = -1
        // These initial values only fill argument slots; when the key is absent, its still-set
        // mask bit makes the constructor use the declared default instead.
        var cecSupported = false // Default to false if missing
        var mode: RawModeFeatureFlag? = null
        var volume: RawVolumeFeatureFlag? = null
        var brightness: RawBrightnessFeatureFlag? = null
        var evStationMode: EvStationModesRaw? = null
        var fallbackSecurity: EvStationModesRaw? = null
        var signageSupported = false // Default to false if missing

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for either boolean is an error, not a fallback to the default.
                    cecSupported = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cecSupported",
                        "cecSupported",
                        reader
                    )
                    mutableMode = mutableMode and -2 // Clear bit 0
                }

                1 -> {
                    // An explicit null here still clears the bit, which yields the same null the
                    // default would give.
                    mode = nullableRawModeFeatureFlagAdapter.fromJson(reader)
                    mutableMode = mutableMode and -3 // Clear bit 1
                }

                2 -> {
                    volume = nullableRawVolumeFeatureFlagAdapter.fromJson(reader)
                    mutableMode = mutableMode and -5 // Clear bit 2
                }

                3 -> {
                    brightness = nullableRawBrightnessFeatureFlagAdapter.fromJson(reader)
                    mutableMode = mutableMode and -9 // Clear bit 3
                }

                4 -> {
                    evStationMode = nullableEvStationModesRawAdapter.fromJson(reader)
                    mutableMode = mutableMode and 0xFFFFFFEF.toInt() // Clear bit 4
                }

                5 -> {
                    fallbackSecurity = nullableEvStationModesRawAdapter.fromJson(reader)
                    mutableMode = mutableMode and 0xFFFFFFDF.toInt() // Clear bit 5
                }

                6 -> {
                    signageSupported = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "signageSupported",
                        "signageSupported",
                        reader
                    )
                    mutableMode = mutableMode and 0xFFFFFFBF.toInt() // Clear bit 6
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only when all seven keys are present are exactly the low seven bits clear, giving -128.
        // For example, an object with only "mode" gives -1 and -3 = -3, so only bit 1 is clear and
        // every other field takes its default.
        if (mutableMode == 0xFFFFFF80.toInt()) { // All properties are present
            return RawFeatureFlags(
                cecSupported = cecSupported,
                mode = mode,
                volume = volume,
                brightness = brightness,
                evStationMode = evStationMode,
                fallbackSecurity = fallbackSecurity,
                signageSupported = signageSupported
            )
        } else {
            // Handle constructor call with defaults for missing properties
            // The mask indicates which parameters are provided. Defaults are used for others.
            val constructorArguments = arrayOf<Any?>(
                cecSupported,
                mode,
                volume,
                brightness,
                evStationMode,
                fallbackSecurity,
                signageSupported,
                mutableMode,
                null
            )

            // Find the constructor that matches the expected number of parameters and types
            val constructor =
                this.constructorRef ?: RawFeatureFlags::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, // cecSupported
                    RawModeFeatureFlag::class.java,   // mode
                    RawVolumeFeatureFlag::class.java, // volume
                    RawBrightnessFeatureFlag::class.java, // brightness
                    EvStationModesRaw::class.java,    // evStationMode
                    EvStationModesRaw::class.java,    // fallbackSecurity
                    Boolean::class.javaPrimitiveType, // signageSupported
                    Int::class.javaPrimitiveType,     // mask
                    Util.DEFAULT_CONSTRUCTOR_MARKER // Marker for default constructor
                ).also {
                    this.constructorRef = it // Cache the constructor if not already cached
                }

            // The argument array adds the mask and a null marker after the seven values, matching
            // the parameter list looked up above; newInstance wraps any exception the constructor
            // throws in InvocationTargetException.
            return constructor.newInstance(*constructorArguments)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RawFeatureFlags?) {
        // A null value is rejected; callers that need to write null must wrap the adapter with
        // nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // All keys are written, even null children; whether those null entries appear depends on
        // the writer's serializeNulls setting.
        writer.name("cecSupported")
        booleanAdapter.toJson(writer, value_.cecSupported)
        writer.name("mode")
        nullableRawModeFeatureFlagAdapter.toJson(writer, value_.mode)
        writer.name("volume")
        nullableRawVolumeFeatureFlagAdapter.toJson(writer, value_.volume)
        writer.name("brightness")
        nullableRawBrightnessFeatureFlagAdapter.toJson(writer, value_.brightness)
        writer.name("evStationMode")
        nullableEvStationModesRawAdapter.toJson(writer, value_.evStationMode)
        writer.name("fallbackSecurity")
        nullableEvStationModesRawAdapter.toJson(writer, value_.fallbackSecurity)
        writer.name("signageSupported")
        booleanAdapter.toJson(writer, value_.signageSupported)
        writer.endObject()
    }
}
