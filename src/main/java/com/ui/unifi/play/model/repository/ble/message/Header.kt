package com.ui.unifi.play.model.repository.ble.message

/**
 * Common part of binme request and response headers: the id that pairs a reply with its request.
 */
open class Header(
    val requestId: String?,
)
