/*
 * Converts Equalizer to and from JSON with Moshi, handing each field to an adapter built once from
 * the given Moshi instance. fromJson reads keys in any order and records which ones appeared in a
 * bit mask. It then calls the full constructor, or, if any key was missing, a default-filling
 * constructor found by reflection and cached across calls. toJson always writes all six keys in a
 * fixed order.
 */
package com.ui.unifi.play.equalizer.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.ui.unifi.play.ucore.data.AudioProfile
import java.lang.reflect.Constructor

/**
 * Moshi adapter for the [Equalizer] model.
 *
 * Nested types such as [EqualizerProfile], [EqualizerPreset] and [PresetTable] are handled
 * by adapters resolved from the given [Moshi] instance.
 */
class EqualizerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Equalizer>() {
    /**
     * Name order must match the when branches in fromJson: index 0 is enabled, through 5 for
     * activePreset. Names not listed select -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("enabled", "profiles", "activeProfile", "activeTable", "customPresets", "activePreset")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    private val listOfEqualizerProfileAdapter: JsonAdapter<List<EqualizerProfile>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, EqualizerProfile::class.java),
            emptySet(),
            "profiles",
        )

    private val audioProfileAdapter: JsonAdapter<AudioProfile> =
        moshi.adapter(AudioProfile::class.java, emptySet(), "activeProfile")

    private val presetTableAdapter: JsonAdapter<PresetTable> =
        moshi.adapter(PresetTable::class.java, emptySet(), "activeTable")

    private val listOfEqualizerPresetAdapter: JsonAdapter<List<EqualizerPreset>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, EqualizerPreset::class.java),
            emptySet(),
            "customPresets",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "activePreset")

    /**
     * Default-filling constructor, looked up on the first partial read and reused after that; a
     * race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Equalizer>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(Equalizer)"

    override fun fromJson(reader: JsonReader): Equalizer {
        // Starts as false rather than null because the default-filling constructor takes a
        // primitive boolean, and reflection cannot pass null there. When enabled is absent, its
        // mask bit stays set and the class default of true is used instead.
        var enabled: Boolean? = false
        var profiles: List<EqualizerProfile>? = null
        var activeProfile: AudioProfile? = null
        var activeTable: PresetTable? = null
        var customPresets: List<EqualizerPreset>? = null
        var activePreset: String? = null

        // All bits set: if bit n is still set, field n was not read and should take its default.
        // Each branch below clears its own bit.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for any field throws rather than falling back to the
                    // default; a repeated key overwrites the earlier value.
                    enabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                    mask = mask and 0x01.inv()
                }

                1 -> {
                    profiles = listOfEqualizerProfileAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("profiles", "profiles", reader)
                    mask = mask and 0x02.inv()
                }

                2 -> {
                    activeProfile = audioProfileAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("activeProfile", "activeProfile", reader)
                    mask = mask and 0x04.inv()
                }

                3 -> {
                    activeTable = presetTableAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("activeTable", "activeTable", reader)
                    mask = mask and 0x08.inv()
                }

                4 -> {
                    customPresets = listOfEqualizerPresetAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("customPresets", "customPresets", reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    activePreset = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("activePreset", "activePreset", reader)
                    mask = mask and 0x20.inv()
                }

                -1 -> {
                    // Unknown keys are consumed together with their values, so the loop stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -0x40 is -1 with its low six bits cleared, so this holds only when every key was read.
        // Example: JSON with only enabled and profiles gives -1 and 0x01.inv() and 0x02.inv() =
        // -4, so the else branch fills the other four fields from defaults.
        return if (mask == -0x40) {
            Equalizer(
                enabled = enabled!!,
                profiles = profiles as List<EqualizerProfile>,
                activeProfile = activeProfile as AudioProfile,
                activeTable = activeTable as PresetTable,
                customPresets = customPresets as List<EqualizerPreset>,
                activePreset = activePreset as String,
            )
        } else {
            // The parameter list is the six fields, then the Int mask, then the marker type; the
            // marker slot receives null in the call below.
            val localConstructor: Constructor<Equalizer> =
                constructorRef ?: Equalizer::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    AudioProfile::class.java,
                    PresetTable::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            localConstructor.newInstance(
                enabled,
                profiles,
                activeProfile,
                activeTable,
                customPresets,
                activePreset,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Equalizer?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Every key is written, including ones holding default values, so output that is read back
        // takes the full-constructor path.
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("profiles")
        listOfEqualizerProfileAdapter.toJson(writer, value_.profiles)
        writer.name("activeProfile")
        audioProfileAdapter.toJson(writer, value_.activeProfile)
        writer.name("activeTable")
        presetTableAdapter.toJson(writer, value_.activeTable)
        writer.name("customPresets")
        listOfEqualizerPresetAdapter.toJson(writer, value_.customPresets)
        writer.name("activePreset")
        stringAdapter.toJson(writer, value_.activePreset)
        writer.endObject()
    }
}
