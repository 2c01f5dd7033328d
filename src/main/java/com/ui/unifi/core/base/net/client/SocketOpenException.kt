/*
 * Marks a failure that happened before the web socket reached OPEN.
 */
package com.ui.unifi.core.base.net.client

class SocketOpenException(cause: Throwable) : Exception(cause)
