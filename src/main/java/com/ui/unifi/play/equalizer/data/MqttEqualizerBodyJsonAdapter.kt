/*
 * Converts the MQTT equalizer payload between JSON and MqttEqualizerBody, mapping snake_case keys
 * to properties and passing each value to a Moshi adapter for its type. One String adapter serves
 * both active_profile and active_preset. fromJson collects values into nullable locals and clears
 * a mask bit for each parameter that has a declared default. If every defaulted key was seen it
 * uses the direct constructor; otherwise it uses the cached reflective defaults constructor.
 * Required keys are checked on both paths.
 */
package com.ui.unifi.play.equalizer.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MqttEqualizerBodyJsonAdapter(moshi: Moshi) : JsonAdapter<MqttEqualizerBody>() {
    /**
     * The position of each name is its branch number in fromJson, from 0 for enabled to 5 for
     * active_preset.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "enabled", "profiles", "active_profile", "active_table",
        "custom_presets", "active_preset"
    )
    /**
     * Uses the boxed Boolean type so that a JSON null for enabled is accepted instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")
    private val listOfMqttEqualizerProfileAdapter: JsonAdapter<List<MqttEqualizerProfile>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MqttEqualizerProfile::class.java
            ), emptySet(), "profiles"
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "activeProfile")
    private val mqttPresetTableAdapter: JsonAdapter<MqttPresetTable> =
        moshi.adapter(MqttPresetTable::class.java, emptySet(), "activeTable")
    private val listOfMqttEqualizerPresetAdapter: JsonAdapter<List<MqttEqualizerPreset>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MqttEqualizerPreset::class.java
            ), emptySet(), "customPresets"
        )

    /**
     * Set on the first use of the defaults path and reused afterwards; volatile access lets other
     * threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MqttEqualizerBody>? = null

    override fun fromJson(reader: JsonReader): MqttEqualizerBody {
        var enabled: Boolean? = null
        var profiles: List<MqttEqualizerProfile>? = null
        var activeProfile: String? = null
        var activeTable: MqttPresetTable? = null
        var customPresets: List<MqttEqualizerPreset>? = null
        var activePreset: String? = null
        // Bits still set mark parameters left to their default values
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // There is no null check here, so an explicit null stays null, unlike the true
                    // that applies when the key is absent.
                    enabled = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    profiles = this.listOfMqttEqualizerProfileAdapter.fromJson(reader)
                    if (profiles == null) {
                        throw Util.unexpectedNull("profiles", "profiles", reader)
                    }
                    mask = mask and (2.inv())
                }
                2 -> {
                    // Required keys clear no mask bit because their parameters have no default;
                    // their presence is checked after the loop instead.
                    activeProfile = this.stringAdapter.fromJson(reader)
                    if (activeProfile == null) {
                        throw Util.unexpectedNull("activeProfile", "active_profile", reader)
                    }
                }
                3 -> {
                    activeTable = this.mqttPresetTableAdapter.fromJson(reader)
                    if (activeTable == null) {
                        throw Util.unexpectedNull("activeTable", "active_table", reader)
                    }
                }
                4 -> {
                    customPresets = this.listOfMqttEqualizerPresetAdapter.fromJson(reader)
                    if (customPresets == null) {
                        throw Util.unexpectedNull("customPresets", "custom_presets", reader)
                    }
                    mask = mask and (16.inv())
                }
                5 -> {
                    activePreset = this.stringAdapter.fromJson(reader)
                    if (activePreset == null) {
                        throw Util.unexpectedNull("activePreset", "active_preset", reader)
                    }
                }
            }
        }
        reader.endObject()
        // -20 is -1 with bits 0, 1 and 4 cleared, the bits for enabled, profiles and
        // custom_presets. A match means every defaulted key was read, so profiles and
        // customPresets are non-null.
        if (mask == -20) {
            // The checks run in this order, so a payload missing several required keys reports
            // active_profile first.
            if (activeProfile == null) {
                throw Util.missingProperty("activeProfile", "active_profile", reader)
            } else if (activeTable == null) {
                throw Util.missingProperty("activeTable", "active_table", reader)
            } else if (activePreset == null) {
                throw Util.missingProperty("activePreset", "active_preset", reader)
            } else {
                return MqttEqualizerBody(
                    enabled,
                    profiles!!,
                    activeProfile,
                    activeTable,
                    customPresets!!,
                    activePreset
                )
            }
        } else {
            // Example: a payload with every key except profiles leaves mask at -1 & ~1 & ~16 =
            // -18. Bit 1 stays set, and the constructor uses the empty-list default for profiles.
            val localConstructorRef =
                this.constructorRef ?: MqttEqualizerBody::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    List::class.java,
                    String::class.java,
                    MqttPresetTable::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // Required keys are checked again here because arguments are evaluated before the
            // reflective call, so a missing one throws rather than reaching the constructor as
            // null.
            return localConstructorRef.newInstance(
                enabled,
                profiles,
                activeProfile
                    ?: throw Util.missingProperty("activeProfile", "active_profile", reader),
                activeTable
                    ?: throw Util.missingProperty("activeTable", "active_table", reader),
                customPresets,
                activePreset
                    ?: throw Util.missingProperty("activePreset", "active_preset", reader),
                mask,
                null
            )!!
        }
    }

    override fun toJson(writer: JsonWriter, value: MqttEqualizerBody?) {
        // Null is refused rather than written, so callers that need it must wrap the adapter as
        // the message says.
        if (value == null) {
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Every property is written on each call, in the same key order as options.
            writer.beginObject()
            writer.name("enabled")
            this.nullableBooleanAdapter.toJson(writer, value.enabled)
            writer.name("profiles")
            this.listOfMqttEqualizerProfileAdapter.toJson(writer, value.profiles)
            writer.name("active_profile")
            this.stringAdapter.toJson(writer, value.activeProfile)
            writer.name("active_table")
            this.mqttPresetTableAdapter.toJson(writer, value.activeTable)
            writer.name("custom_presets")
            this.listOfMqttEqualizerPresetAdapter.toJson(writer, value.customPresets)
            writer.name("active_preset")
            this.stringAdapter.toJson(writer, value.activePreset)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return buildString(39) { append("GeneratedJsonAdapter(MqttEqualizerBody)") }
    }
}
