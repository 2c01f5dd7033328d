/*
 * Converts UnknownConsoleDataType to and from JSON objects with Moshi, covering the ten properties
 * listed in options. toJson writes every property in a fixed order through delegate adapters built
 * once in the constructor. fromJson reads keys in any order and records in a bitmask which ones
 * were present. When all ten were seen it calls the primary constructor directly; otherwise it
 * uses a constructor found by reflection that fills absent properties from their declared
 * defaults, cached in constructorRef after the first lookup.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.ui.unifi.core.base.net.models.devices.ControllerType
import java.lang.reflect.Constructor

class UnknownConsoleDataTypeJsonAdapter(moshi: Moshi) : JsonAdapter<UnknownConsoleDataType>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * and the mask bits (index n clears value 1 shl n) both depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isConfigured", "isRunning", "isInstalled", "version", "required", "harddriveRequired",
        "installState", "state", "ui", "controllerType",
    )

    /**
     * Shared by isConfigured, isRunning and isInstalled; like ui and controllerType, these reject
     * an explicit JSON null in fromJson rather than store it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isConfigured")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "version")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "required")

    private val nullableConsoleInstallDataStateAdapter:
            JsonAdapter<ConsoleInstallDataState?> = moshi.adapter(ConsoleInstallDataState::class.java, emptySet(), "installState")

    private val nullableConsoleDataStateAdapter: JsonAdapter<ConsoleDataState?> = moshi.adapter(ConsoleDataState::class.java, emptySet(), "state")

    private val consoleUiDataAdapter: JsonAdapter<ConsoleUiData> = moshi.adapter(ConsoleUiData::class.java, emptySet(), "ui")

    private val controllerTypeAdapter: JsonAdapter<ControllerType> = moshi.adapter(ControllerType::class.java, emptySet(), "controllerType")

    @Volatile
    private var constructorRef: Constructor<UnknownConsoleDataType>? = null

    /**
     * A null value throws instead of writing JSON null, so callers must wrap the adapter with
     * nullSafe(). Whether a null version or state appears as a key depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: UnknownConsoleDataType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("isConfigured")
        booleanAdapter.toJson(writer, value_.isConfigured)

        writer.name("isRunning")
        booleanAdapter.toJson(writer, value_.isRunning)

        writer.name("isInstalled")
        booleanAdapter.toJson(writer, value_.isInstalled)

        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)

        writer.name("required")
        nullableBooleanAdapter.toJson(writer, value_.required)

        writer.name("harddriveRequired")
        nullableBooleanAdapter.toJson(writer, value_.harddriveRequired)

        writer.name("installState")
        nullableConsoleInstallDataStateAdapter.toJson(writer, value_.installState)

        writer.name("state")
        nullableConsoleDataStateAdapter.toJson(writer, value_.state)

        writer.name("ui")
        consoleUiDataAdapter.toJson(writer, value_.ui)

        writer.name("controllerType")
        controllerTypeAdapter.toJson(writer, value_.controllerType)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UnknownConsoleDataType {
        // false is only a placeholder: if isConfigured is absent, its mask bit stays set and the
        // defaults constructor ignores this argument.
        var isConfigured: Boolean? = false
        var isRunning: Boolean? = false
        var isInstalled: Boolean? = false
        var version: String? = null
        var required: Boolean? = null
        var harddriveRequired: Boolean? = null
        var installState: ConsoleInstallDataState? = null
        var state: ConsoleDataState? = null
        var ui: ConsoleUiData? = null
        var controllerType: ControllerType? = null
        // Starts with all 32 bits set. Bits 10 and up are never cleared, which is why a complete
        // object ends at -1024.
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isConfigured = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isConfigured", "isConfigured", reader)

                    mask = mask and 1.inv()
                }

                1 -> {
                    isRunning = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isRunning", "isRunning", reader)

                    mask = mask and 2.inv()
                }

                2 -> {
                    isInstalled = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isInstalled", "isInstalled", reader)

                    mask = mask and 4.inv()
                }

                3 -> {
                    version = nullableStringAdapter.fromJson(reader)

                    mask = mask and 8.inv()
                }

                4 -> {
                    required = nullableBooleanAdapter.fromJson(reader)

                    mask = mask and 16.inv()
                }

                5 -> {
                    harddriveRequired = nullableBooleanAdapter.fromJson(reader)

                    mask = mask and 32.inv()
                }

                6 -> {
                    installState = nullableConsoleInstallDataStateAdapter.fromJson(reader)

                    mask = mask and 64.inv()
                }

                7 -> {
                    state = nullableConsoleDataStateAdapter.fromJson(reader)

                    mask = mask and 128.inv()
                }

                8 -> {
                    // A JSON null for ui is rejected here. If ui is absent, this check never runs,
                    // and that case is handled by the constructor chosen after the loop.
                    ui = consoleUiDataAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("ui", "ui", reader)

                    mask = mask and 256.inv()
                }

                9 -> {
                    controllerType = controllerTypeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("controllerType", "controllerType", reader)

                    mask = mask and 512.inv()
                }

                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so both the name
                    // and its whole value must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // If every key appears, the ten low bits are cleared and -1 and (not 1023) gives -1024. If
        // only version is missing, bit 3 (value 8) stays set, giving -1016, which takes the else
        // branch.
        if (mask == -1024) {
            @Suppress("UNCHECKED_CAST")
            return UnknownConsoleDataType(
                isConfigured!!,
                isRunning!!,
                isInstalled!!,
                version,
                required,
                harddriveRequired,
                installState,
                state,
                ui as ConsoleUiData,
                controllerType as ControllerType
            )
        } else {
            // Some fields were absent: use the synthetic defaults constructor with the presence mask.
            val localConstructor: Constructor<UnknownConsoleDataType> = this.constructorRef ?:
                    UnknownConsoleDataType::class.java.getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, String::class.java,
                        Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                        ConsoleInstallDataState::class.java, ConsoleDataState::class.java,
                        ConsoleUiData::class.java, ControllerType::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                        .also { this.constructorRef = it }

            // Arguments follow the looked-up parameter list: the ten values, then mask telling
            // which parameters take defaults, then null for the marker parameter.
            return localConstructor.newInstance(
                isConfigured, isRunning, isInstalled, version, required, harddriveRequired,
                installState, state, ui, controllerType, mask, null
            )
        }
    }

    /**
     * The builder's capacity of 44 equals the length of the appended text.
     */
    override fun toString(): String {
        return buildString(44) { append("GeneratedJsonAdapter(UnknownConsoleDataType)") }
    }
}
