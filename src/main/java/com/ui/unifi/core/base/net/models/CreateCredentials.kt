/*
 * Serializable model with two flags, withTurn and generateToken, that both default to true when
 * omitted.
 */
package com.ui.unifi.core.base.net.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateCredentials(
    val withTurn: Boolean = true,
    val generateToken: Boolean = true
)
