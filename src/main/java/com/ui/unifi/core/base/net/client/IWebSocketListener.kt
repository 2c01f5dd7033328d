/*
 * Callbacks for websocket open, close, failure and incoming binary messages.
 */
package com.ui.unifi.core.base.net.client

import java.nio.ByteBuffer

interface IWebSocketListener {
    fun onOpen()
    fun onClosed()
    fun onFailure(error: Throwable)
    fun onMessage(message: ByteBuffer)
}
