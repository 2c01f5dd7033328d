/*
 * Routes preference changes to one of two owners chosen by kind: kind 0 refreshes an
 * EncryptedStorage space-name flow, and any other kind refreshes a PinRepository pin set; the
 * owner is cast unchecked, so kind must match it.
 */
package app.remote

import android.content.SharedPreferences
import kotlinx.coroutines.flow.update
import app.adminlock.PinRepository

class PreferenceChangeListener(
  val owner: Any,
  val kind: Int
) : SharedPreferences.OnSharedPreferenceChangeListener {
  override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
    when (kind) {
      0 -> {
        val storage = owner as EncryptedStorage
        if (key == "currentSpaceName") {
          storage.mutableSpaceNameFlow.update {
          // When the key is removed, getString returns null and the flow falls back to the default
          // name.
          sharedPreferences.getString("currentSpaceName", null) ?: "UniFi Play"
          };
        };
      }

      else -> {
        val repository = owner as PinRepository
    timber.log.Timber.d("onSharedPreferenceChanged: $key, ${repository.pinSharedPreferences.preferences.getString("DevicePin",null)}");

  if(key == "DevicePin"){
    // Stored JSON is parsed into a list and turned into a set, dropping duplicates; a missing
    // entry gives an empty set.
    repository.pinState.update{
      (repository.pinSharedPreferences.preferences.getString("DevicePin", null)
        ?.let{repository.pinAdapterLazy.value.fromJson(it)} as List<com.ui.unifi.play.adminlock.data.DevicePinDto>?)?.toSet() ?: emptySet()
    }}

      }
    }
  };
}
