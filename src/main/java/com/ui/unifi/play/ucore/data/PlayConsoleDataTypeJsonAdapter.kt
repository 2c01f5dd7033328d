/*
 * Converts PlayConsoleDataType to and from a JSON object with Moshi. The constructor builds the
 * name table and the per-type delegate adapters once, and both directions reuse them. fromJson
 * reads keys in any order into locals and then builds the data class. toJson writes all ten names
 * in a fixed order.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import com.ui.unifi.core.base.net.models.devices.ControllerType

class PlayConsoleDataTypeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlayConsoleDataType>() {
  /**
   * selectName returns a position in this list, so the when branches 0 to 9 must keep the same
   * order; for example, "version" selects 3.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "isConfigured", "isRunning", "isInstalled", "version",
      "required", "harddriveRequired", "installState", "state",
      "ui", "controllerType",
    )

  /**
   * This one boxed Boolean adapter serves all five nullable Boolean fields, so a JSON null reads
   * back as null rather than false.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isConfigured")
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "version")
  private val nullableConsoleInstallDataStateAdapter: JsonAdapter<ConsoleInstallDataState?> =
    moshi.adapter(ConsoleInstallDataState::class.java, emptySet(), "installState")
  private val nullableConsoleDataStateAdapter: JsonAdapter<ConsoleDataState?> =
    moshi.adapter(ConsoleDataState::class.java, emptySet(), "state")
  private val consoleUiDataAdapter: JsonAdapter<ConsoleUiData> =
    moshi.adapter(ConsoleUiData::class.java, emptySet(), "ui")
  /**
   * The adapter type is nullable, but fromJson still rejects an explicit null for this key.
   */
  private val controllerTypeAdapter: JsonAdapter<ControllerType?> =
    moshi.adapter(ControllerType::class.java, emptySet(), "controllerType")

  override fun fromJson(reader: JsonReader): PlayConsoleDataType? {
    reader.beginObject()
    var isConfigured: Boolean? = null
    var isRunning: Boolean? = null
    var isInstalled: Boolean? = null
    var version: String? = null
    var required: Boolean? = null
    var harddriveRequired: Boolean? = null
    var installState: ConsoleInstallDataState? = null
    var state: ConsoleDataState? = null
    var ui: ConsoleUiData? = null
    var controllerType: ControllerType? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key must have both its name and its value skipped, or the next selectName
          // would start mid-value.
          reader.skipName()
          reader.skipValue()
        }
        // A key that appears twice is simply overwritten, so its last value wins.
        0 -> isConfigured = this.nullableBooleanAdapter.fromJson(reader)
        1 -> isRunning = this.nullableBooleanAdapter.fromJson(reader)
        2 -> isInstalled = this.nullableBooleanAdapter.fromJson(reader)
        3 -> version = this.nullableStringAdapter.fromJson(reader)
        4 -> required = this.nullableBooleanAdapter.fromJson(reader)
        5 -> harddriveRequired = this.nullableBooleanAdapter.fromJson(reader)
        6 -> installState = this.nullableConsoleInstallDataStateAdapter.fromJson(reader)
        7 -> state = this.nullableConsoleDataStateAdapter.fromJson(reader)
        // An explicit null for ui fails here, while a missing ui key fails later when the object
        // is built.
        8 -> ui = this.consoleUiDataAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("ui", "ui", reader)
        // Only an explicit null throws; a missing key leaves the local null, and it falls back to
        // APOLLO below.
        9 -> controllerType = this.controllerTypeAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("controllerType", "controllerType", reader)
      }
    }
    reader.endObject()
    // For example, input of only {"ui":{...}} yields eight null fields, the parsed ui and
    // controllerType APOLLO; input with no ui key throws a missing-property error.
    return PlayConsoleDataType(
      isConfigured = isConfigured,
      isRunning = isRunning,
      isInstalled = isInstalled,
      version = version,
      required = required,
      harddriveRequired = harddriveRequired,
      installState = installState,
      state = state,
      ui = ui ?: throw Util.missingProperty("ui", "ui", reader),
      controllerType = controllerType ?: ControllerType.APOLLO,
    )
  }

  override fun toJson(writer: JsonWriter, value: PlayConsoleDataType?) {
    // Nullable values are accepted only through a nullSafe wrapper, which handles null before this
    // adapter is called.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each of the ten names is written even when its value is null, and the delegate adapters
    // write the values.
    writer.beginObject()
    writer.name("isConfigured")
    this.nullableBooleanAdapter.toJson(writer, value.isConfigured)
    writer.name("isRunning")
    this.nullableBooleanAdapter.toJson(writer, value.isRunning)
    writer.name("isInstalled")
    this.nullableBooleanAdapter.toJson(writer, value.isInstalled)
    writer.name("version")
    this.nullableStringAdapter.toJson(writer, value.version)
    writer.name("required")
    this.nullableBooleanAdapter.toJson(writer, value.required)
    writer.name("harddriveRequired")
    this.nullableBooleanAdapter.toJson(writer, value.harddriveRequired)
    writer.name("installState")
    this.nullableConsoleInstallDataStateAdapter.toJson(writer, value.installState)
    writer.name("state")
    this.nullableConsoleDataStateAdapter.toJson(writer, value.state)
    writer.name("ui")
    this.consoleUiDataAdapter.toJson(writer, value.ui)
    writer.name("controllerType")
    this.controllerTypeAdapter.toJson(writer, value.controllerType)
    writer.endObject()
  }

  /**
   * This text identifies the adapter when it is printed or logged.
   */
  override fun toString(): String = "GeneratedJsonAdapter(PlayConsoleDataType)"
}
