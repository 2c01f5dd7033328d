package com.ui.unifi.core.storage

// Test wiring, not a test: the console library's storage kept in memory.
class MemoryStorage(vararg entries: Pair<String, String?>) : Storage {
    private val values = hashMapOf(*entries)
    override fun getString(key: String): String? = values[key]
    override fun setString(key: String, value: String?) {
        values[key] = value
    }
}
