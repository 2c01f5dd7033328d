/*
 * Holds a console's status as parsed from JSON; every field except ui is nullable, so absent or
 * null values stay null.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UcoreConsoleData(
  val isConfigured: Boolean?,
  val isRunning: Boolean?,
  val isInstalled: Boolean?,
  val required: Boolean?,
  val hardDriveRequired: Boolean?,
  val version: String?,
  val installState: ConsoleInstallDataState?,
  val state: ConsoleDataState?,
  val ui: ConsoleUiData
) {

}
