package com.ui.unifi.core.base.net.message

import java.nio.ByteBuffer

/**
 * Turns each binme message that arrives on a channel into a response and hands it on.
 */
abstract class ResponseMessageObserver<R : RegularResponse<*>> {
    abstract fun createResponse(): R

    abstract fun onResponse(response: R)

    fun appendData(data: ByteBuffer) {
        val response = createResponse()
        response.parse(data)
        onResponse(response)
    }
}
