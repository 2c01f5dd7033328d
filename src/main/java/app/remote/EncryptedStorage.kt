package app.remote

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.ui.unifi.core.storage.Storage
import com.ui.unifi.play.PlayApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Encrypted key-value storage backed by EncryptedSharedPreferences.
 *
 * Keys are encrypted with AES256-SIV and values with AES256-GCM, using a master key
 * kept in the Android Keystore.
 *
 * Maintains an in-memory [spaceNameFlow] that a [PreferenceChangeListener] updates
 * when `currentSpaceName` changes.
 */
class EncryptedStorage(
  context: PlayApplication,
) : Storage {
  /**
   * The master key is created once and reused; renaming the "storage" file would leave existing
   * values unreachable.
   */
  val preferences = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC).let{
    EncryptedSharedPreferences.create(
      "storage",
      it,
      context,
      EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
      EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    );
  }

  val mutableSpaceNameFlow = MutableStateFlow("UniFi Play");
  val spaceNameFlow = mutableSpaceNameFlow.asStateFlow();

  init {
    preferences.registerOnSharedPreferenceChangeListener(
      PreferenceChangeListener(this, 0)
    );
  }

  /** Returns the stored `timestamp`, or [defaultValue] when it is missing or unreadable. */
  fun getTimestamp(defaultValue: Long): Long {
    // A non-numeric value such as "abc" throws inside runCatching, so defaultValue is returned.
    return runCatching {
      getString("timestamp")?.toLong()
    }.getOrNull() ?: defaultValue
  }

  override fun getString(key: String): String? {
    return preferences.getString(key, null);
  }

  override fun setString(key: String, value: String?) {
    // apply updates memory at once and writes to disk later.
    preferences.edit().putString(key, value).apply();
  }
}
