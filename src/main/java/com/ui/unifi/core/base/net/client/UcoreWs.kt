/*
 * Pairs an IWebSocket with an optional payload that defaults to null.
 */
package com.ui.unifi.core.base.net.client

data class UcoreWs<T>(val ws: IWebSocket, val data: T? = null) {
}
