/*
 * Parcelable set of supported modes, each paired with its own string value.
 */
package com.ui.unifi.play.ucore.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class SupportedMode(val value: String) : Parcelable {
  DigitalSignage("digitalSignage"),
  Web("web"),
  App("app"),
  Layout("layout"),
  Unknown(""),
}
