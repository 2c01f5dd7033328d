/*
 * Abstract Exception base that subclasses extend with their own message.
 */
package com.ui.unifi.core.base.net.client

abstract class ClientDisconnectedException(message: String) : Exception(message)
