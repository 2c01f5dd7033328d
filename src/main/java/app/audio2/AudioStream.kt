/*
 * Holds the state of one device's audio stream; defaults may read earlier parameters, so the cover
 * signature follows title, artist, album and length, and the default play control follows the
 * playing flag.
 */
package app.audio2

/**
 * For example, title A, artist B, album C and length 200 give the signature ABC200.
 */
data class AudioStream(
    val service: AudioSource2 = AudioSource2.UNKNOWN,
    val title: String,
    val artist: String = "",
    val album: String = "",
    val length: Int,
    val current: Int,
    val coverUrl: String? = null,
    val coverUrlSignature: String? = "$title$artist$album$length",
    val streamingDeviceId: String,
    val isStreamPlaying: Boolean = false,
    val isGroupPlay: Boolean = false,
    val playbackControls: PlaybackControls = PlaybackControls(play=if (isStreamPlaying) ModeOn else ModeOff, previous = PrevNavigation(true), next=NextNavigation(true)),
    val isNextAllowed: Boolean = true,
)
