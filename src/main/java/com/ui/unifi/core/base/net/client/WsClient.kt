/*
 * Contract for opening a web socket at a path; it reports events through the given listener.
 */
package com.ui.unifi.core.base.net.client

import io.reactivex.rxjava3.core.Single

interface WsClient {
    fun webSocket(
        path: String,
        listener: IWebSocketListener,
        extraBinme: Boolean = false,
        pingIntervalTime: Long = 30L
    ): Single<out IWebSocket>
}
