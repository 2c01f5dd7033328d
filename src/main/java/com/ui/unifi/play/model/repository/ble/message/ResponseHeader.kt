/*
 * Gson target for a response header's JSON, with requestId passed to Header.
 */
package com.ui.unifi.play.model.repository.ble.message

class ResponseHeader (
    private val type: String,

    val statusCode: Int,
    requestId: String?,
    val action: String?,
    val modelKey: String,
): Header(requestId)
