/*
 * Converts UcoreConsoleData to and from a JSON object with Moshi, handing each field to a per-type
 * adapter that is fetched once from the Moshi instance when this adapter is built. fromJson
 * matches each name against a prebuilt options table and collects values in locals, then builds
 * the data class after the object closes. toJson writes the nine names in one fixed order. Only ui
 * must be present and non-null; the other eight fields may be missing.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class UcoreConsoleDataJsonAdapter(moshi: Moshi) : JsonAdapter<UcoreConsoleData>() {

  /**
   * The position of each name here is the number selectName returns in fromJson, so reordering
   * this list means renumbering the when branches to match.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "isConfigured",
          "isRunning",
          "isInstalled",
          "required",
          "hardDriveRequired",
          "version",
          "installState",
          "state",
          "ui"
      )

  /**
   * One nullable Boolean adapter serves all five Boolean fields; the name argument is used in
   * error messages.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet()
          , "isConfigured")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "version")

  private val nullableConsoleInstallDataStateAdapter:
      JsonAdapter<ConsoleInstallDataState?> =
      moshi.adapter(ConsoleInstallDataState::class.java, emptySet(), "installState")

  private val nullableConsoleDataStateAdapter: JsonAdapter<ConsoleDataState?> =
      moshi.adapter(ConsoleDataState::class.java, emptySet(), "state")

  /**
   * Typed non-null, yet it can still return null for a JSON null, so fromJson checks its result.
   */
  private val consoleUiDataAdapter: JsonAdapter<ConsoleUiData> =
      moshi.adapter(ConsoleUiData::class.java, emptySet(), "ui")

  override fun toString(): String = "GeneratedJsonAdapter(${"UcoreConsoleData"})"

  /**
   * The reader must sit at the start of an object; if a name appears twice, the later assignment
   * overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): UcoreConsoleData {
    reader.beginObject()
    // Locals start null, so for input such as {"ui":{...}} the other eight fields end up null in
    // the result.
    var isConfigured: Boolean? = null
    var isRunning: Boolean? = null
    var isInstalled: Boolean? = null
    var required: Boolean? = null
    var hardDriveRequired: Boolean? = null
    var version: String? = null
    var installState: ConsoleInstallDataState? = null
    var state: ConsoleDataState? = null
    var ui: ConsoleUiData? = null
    while (reader.hasNext()) {
      // selectName gives the name's index in options, or -1 for a name not in the table.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name: skip it and its value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> isConfigured = this.nullableBooleanAdapter.fromJson(reader)
        1 -> isRunning = this.nullableBooleanAdapter.fromJson(reader)
        2 -> isInstalled = this.nullableBooleanAdapter.fromJson(reader)
        3 -> required = this.nullableBooleanAdapter.fromJson(reader)
        4 -> hardDriveRequired = this.nullableBooleanAdapter.fromJson(reader)
        5 -> version = this.nullableStringAdapter.fromJson(reader)
        6 -> installState = this.nullableConsoleInstallDataStateAdapter.fromJson(reader)
        7 -> state = this.nullableConsoleDataStateAdapter.fromJson(reader)
        // An explicit "ui": null fails here with unexpectedNull, which is a different error from
        // the missing-property one raised when ui never appears.
        8 -> ui = this.consoleUiDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "ui", "ui", reader
        )
      }
    }
    // Consumes the closing brace before construction, so a missing ui is reported after the whole
    // object has been read.
    reader.endObject()
    // ui is checked again here because the loop may never have met its name; for example
    // {"version":"1"} throws missingProperty.
    return UcoreConsoleData(
        isConfigured = isConfigured,
        isRunning = isRunning,
        isInstalled = isInstalled,
        required = required,
        hardDriveRequired = hardDriveRequired,
        version = version,
        installState = installState,
        state = state,
        ui = ui ?: throw Util.missingProperty("ui", "ui", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UcoreConsoleData?) {
    // Null input is rejected here, so callers must use the nullSafe() wrapper.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    // Names are written in the same order as the options table, so the output order does not
    // depend on the value.
    writer.beginObject()
    writer.name("isConfigured")
    this.nullableBooleanAdapter.toJson(writer, value_.isConfigured)
    writer.name("isRunning")
    this.nullableBooleanAdapter.toJson(writer, value_.isRunning)
    writer.name("isInstalled")
    this.nullableBooleanAdapter.toJson(writer, value_.isInstalled)
    writer.name("required")
    this.nullableBooleanAdapter.toJson(writer, value_.required)
    writer.name("hardDriveRequired")
    this.nullableBooleanAdapter.toJson(writer, value_.hardDriveRequired)
    writer.name("version")
    this.nullableStringAdapter.toJson(writer, value_.version)
    writer.name("installState")
    this.nullableConsoleInstallDataStateAdapter.toJson(writer, value_.installState)
    writer.name("state")
    this.nullableConsoleDataStateAdapter.toJson(writer, value_.state)
    writer.name("ui")
    this.consoleUiDataAdapter.toJson(writer, value_.ui)
    writer.endObject()
  }
}
