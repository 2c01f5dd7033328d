/*
 * Serializable model that holds only a url string, encoded and decoded by kotlinx.serialization.
 */
package com.ui.unifi.core.base.net.models

import kotlinx.serialization.Serializable

@Serializable
data class Gateway(val url : String)
