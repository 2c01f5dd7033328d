/*
 * Holds a nullable controller and an observable playback error, both initially null.
 */
package app.ui.screens

import androidx.compose.runtime.mutableStateOf
import alarm.overlay.AlarmOverlayData

class PlayerStateHolder {
    var controller: AlarmOverlayData? = null
    val playbackError = mutableStateOf<Any?>(null)
}
