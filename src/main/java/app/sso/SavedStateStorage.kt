/*
 * Reads and writes string values under the given key in the SavedStateHandle; setString with null
 * stores null under that key.
 */
package app.sso

import androidx.lifecycle.SavedStateHandle
import com.ui.unifi.core.storage.Storage

/**
 * [Storage] backed by a [SavedStateHandle].
 */
class SavedStateStorage(
    private val savedState: SavedStateHandle
) : Storage {

    override fun getString(key: String): String? = savedState.get<String>(key)

    override fun setString(key: String, value: String?) {
        savedState[key] = value
    }

}
