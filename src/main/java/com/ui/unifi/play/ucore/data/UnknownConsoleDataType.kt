/*
 * Gives a fallback console variant whose defaults describe a console that is not configured,
 * running or installed, with controller type UNKNOWN.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass

import com.ui.unifi.core.base.net.models.devices.ControllerType

/**
 * Properties missing from the JSON take the defaults below. The default ui passes arguments to
 * ConsoleUiData by position, so reordering that constructor's parameters changes this value
 * without any error.
 */
@JsonClass(generateAdapter = true)
data class UnknownConsoleDataType(
  override val isConfigured: Boolean = false,
  override val isRunning: Boolean = false,
  override val isInstalled: Boolean = false,

  override val version: String? = null,

  override val required: Boolean? = null,
  override val harddriveRequired: Boolean? = null,

  override val installState: ConsoleInstallDataState? = null,
  override val state: ConsoleDataState? = null,

  override val ui: ConsoleUiData = ConsoleUiData(
      "/",
      "/dead/end",
      "/",
      null,
      0,
      "",
      null
  ),
  override val controllerType: ControllerType = ControllerType.UNKNOWN
) : UcoreConsoleDataType()
