/*
 * Declares the property set shared by console data variants and maps each concrete subclass to a
 * type name: PlayConsoleDataType gives "play" and any other subclass gives "unknown".
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.Json

import com.ui.unifi.core.base.net.models.devices.ControllerType

const val NAME_PLAY = "play"

const val NAME_UNKNOWN = "unknown"

sealed class UcoreConsoleDataType(
) {
  @Json(name = "consoleType")
  abstract val controllerType: ControllerType

  abstract val isConfigured: Boolean?
  abstract val isRunning: Boolean?
  abstract val isInstalled: Boolean?

  abstract val version: String?

  abstract val state: ConsoleDataState?
  abstract val installState: ConsoleInstallDataState?
  abstract val required: Boolean?
  abstract val harddriveRequired: Boolean?

  abstract val ui: ConsoleUiData


  private val type: String
    get() {
      // Any subclass other than PlayConsoleDataType, including UnknownConsoleDataType, falls
      // through to NAME_UNKNOWN.
      return when (this) {
        is PlayConsoleDataType -> NAME_PLAY
        else -> NAME_UNKNOWN
      }
    }
}
