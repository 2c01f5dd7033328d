/*
 * Minimal websocket handle: send text or binary frames, close, or cancel.
 */
package com.ui.unifi.core.base.net.client

import java.nio.ByteBuffer

interface IWebSocket {
    fun cancel()
    fun close()
    fun send(data: String)
    fun send(data: ByteBuffer)
}
