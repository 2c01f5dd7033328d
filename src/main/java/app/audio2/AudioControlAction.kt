/*
 * Builds a no-argument callback that later hands the captured control to the handler.
 */
package app.audio2

val AudioControlAction = { onAudioControl: (AudioControl) -> Unit, control: AudioControl ->
    fun() {
        onAudioControl(
            control
        )
    }
}
