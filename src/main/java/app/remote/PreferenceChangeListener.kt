package app.remote

import android.content.SharedPreferences
import kotlinx.coroutines.flow.update
import app.adminlock.PinRepository

/**
 * kind selects the owner: 0 means EncryptedStorage, anything else PinRepository.
 */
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
          "UniFi Play"
          };
        };
      }

      else -> {
        val repository = owner as PinRepository
    Ib.d.a.a("onSharedPreferenceChanged: $key, ${repository.pinStore.preferences.getString("DevicePin",null)}");

  // A missing DevicePin becomes an empty set; duplicate pins collapse into one.
  if(key == "DevicePin"){
    repository.devicePins.update{
      (repository.pinStore.preferences.getString("DevicePin", null)
        ?.let{repository.pinListAdapter.fromJson(it)} as List<String>?)?.toSet() ?: emptySet()
    }}

      }
    }
  };
}
