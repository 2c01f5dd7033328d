package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass

import com.ui.unifi.core.base.net.models.devices.ControllerType

/**
 * PLAY-specific console data type.
 */
@JsonClass(generateAdapter = true)
data class PlayConsoleDataType(
  override val isConfigured: Boolean? = null,
  override val isRunning: Boolean? = null,
  override val isInstalled: Boolean? = null,
  override val version: String? = null,
  override val required: Boolean? = null,
  override val harddriveRequired: Boolean? = null,
  override val installState: ConsoleInstallDataState? = null,
  override val state: ConsoleDataState? = null,
  override val ui: ConsoleUiData,
  override val controllerType: ControllerType = ControllerType.APOLLO,
) : UcoreConsoleDataType()
