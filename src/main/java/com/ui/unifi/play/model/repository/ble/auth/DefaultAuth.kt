/*
 * Exposes one shared 32-byte array; arrays are mutable, so a write is seen by every user.
 */
package com.ui.unifi.play.model.repository.ble.auth

val DEFAULT_KEY = ByteArray(32)
