/*
 * Stores strings in the private "pin" SharedPreferences file. Reads return null for a missing key.
 * Writes go through the core-ktx edit block, where a null value removes the key.
 */
package app.adminlock

import android.content.Context
import androidx.core.content.edit
import com.ui.unifi.core.storage.Storage
import com.ui.unifi.play.PlayApplication

class PinPreferences(context: PlayApplication) :
    Storage {

    val preferences = context.getSharedPreferences("pin", Context.MODE_PRIVATE)

    override fun getString(key: String): String? {
        return preferences.getString(key, null)
    }

    override fun setString(key: String, value: String?) {
        preferences.edit {
            putString(key, value)
        }
    }
}
