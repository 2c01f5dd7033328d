package com.ui.unifi.core.storage

/**
 * A string key-value store; a null value removes the key.
 */
interface Storage {
    fun getString(key: String): String?

    fun setString(key: String, value: String?)
}
