package app.adminlock

import app.remote.PreferenceChangeListener
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.ui.unifi.play.adminlock.data.DevicePinDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PinRepository(
    val pinSharedPreferences: PinPreferences
) {
    /**
     * Moshi cannot infer List<DevicePinDto> from a class literal, so the generic type is
     * spelled out. It is built only on first use.
     */
    private val pinFlowLazy = lazy {
        Types.newParameterizedType(
            List::class.java,
            DevicePinDto::class.java
        )
    }
    val pinAdapterLazy = lazy {
        Moshi.Builder().build().adapter<List<DevicePinDto>>(pinFlowLazy.value)
    }
    val pinState = MutableStateFlow<Set<DevicePinDto>>(emptySet())
    val pinFlow = pinState.asStateFlow()
    private val listener = PreferenceChangeListener(this, 1)

    init {
        val preferences = pinSharedPreferences.preferences
        // The listener is registered before the stored value is read, so a change made after
        // registration is not missed.
        preferences.registerOnSharedPreferenceChangeListener(listener)

        // Restore the stored device PINs
        val json = preferences.getString("DevicePin", null)
        if (json != null) {
            // The JSON list is held as a set, so duplicate device/PIN pairs collapse. A JSON null
            // yields an empty set.
            pinState.update { pinAdapterLazy.value.fromJson(json)?.toSet() ?: emptySet() }
        }
    }
}
