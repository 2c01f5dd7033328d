/*
 * Holds an adoption protocol and host list, and either may be absent.
 */
package com.ui.unifi.play.ucore.data

data class Adoption(
    val protocol: String?,
    val hosts: List<String>?
)
