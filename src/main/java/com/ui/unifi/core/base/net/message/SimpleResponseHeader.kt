package com.ui.unifi.core.base.net.message

import kotlinx.serialization.Serializable

/**
 * Header of a binme reply to a request, as the console sends it over a data channel.
 */
@Serializable
data class SimpleResponseHeader(
    val id: String? = null,
    val type: String? = null,
    val statusCode: Int? = null,
) : ResponseHeader
