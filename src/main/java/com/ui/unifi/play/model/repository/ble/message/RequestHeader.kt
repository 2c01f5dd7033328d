/*
 * Request header that Message turns into JSON with Gson, so these private fields, including the
 * fixed type, appear in the output.
 */
package com.ui.unifi.play.model.repository.ble.message

class RequestHeader(
    private val path: String,
    private val method: String,
    requestId: String?,
    headers: Map<String, String>?

): Header( requestId) {
    private val headers: Map<String, String>? = headers
    private val type: String = "httpRequest"

}
