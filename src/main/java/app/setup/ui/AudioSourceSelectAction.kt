package app.setup.ui

import com.ui.unifi.play.R

/**
 * Security of a Wi-Fi network typed in by hand; [key] is what the forms compare, [nameRes] the
 * row title.
 */
enum class AudioSourceSelectAction(val key: String, val nameRes: Int) {
    WPA("wpa", R.string.label_wpax),
    NONE("none", R.string.label_wpa),
}
