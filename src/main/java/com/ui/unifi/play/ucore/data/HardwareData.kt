/*
 * Hardware details read by a generated Moshi adapter; every field is optional and defaults to
 * null.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HardwareData(val shortname: String? = null, val subtype: String? = null,
                        val name: String? = null, val firmwareVersion: String? = null)
