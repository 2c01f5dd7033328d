/*
 * Header fields; each is nullable and defaults to null, giving PlayResponse its fallback header.
 */
package com.ui.unifi.play.binme

import com.ui.unifi.core.base.net.message.ResponseHeader

data class PlayResponseHeader(
    val id: String? = null,
    val type: BinmeMessageType? = null,
    val event: BinmeMessageName? = null,
    val timestamp: Long? = null
) : ResponseHeader
