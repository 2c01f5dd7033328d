/*
 * Turns each combined metadata value into an AudioStream and emits it downstream. Playback
 * controls are chosen first by source type and then by content type. The cover URL, play state and
 * group flag come from the AmpDevice and Info fixed at construction, so one mapper describes a
 * single play state.
 */
package playback.stream

import app.audio2.AudioControl
import app.audio2.AudioSource2 as AudioSource
import app.audio2.AudioStream
import app.audio2.AudioStreamMetadata
import app.audio2.ContentType
import app.audio2.ForwardControl
import app.audio2.ModeOff
import app.audio2.ModeOn
import app.audio2.NextNavigation
import app.audio2.PlaybackControls
import app.audio2.PrevNavigation
import app.audio2.RewindControl
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.ucore.data.Info
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps combined metadata events into [AudioStream] objects, emitting null for unknown sources.
 */
internal class PlaybackEventMapper(
    private val downstream: FlowCollector<AudioStream?>,
    private val sourceType: AudioSource,
    private val scope: CoroutineScope,
    private val amp: AmpDevice,
    private val info: Info,
) : FlowCollector<AudioStreamMetadata> {

    override suspend fun emit(value: AudioStreamMetadata) {
        // An UNKNOWN source emits null downstream instead of a stream.
        val stream = if (sourceType != AudioSource.UNKNOWN) {
            buildStream(value)
        } else null
        downstream.emit(stream)
    }

    private fun buildStream(metadata: AudioStreamMetadata): AudioStream {
        val coverRaw = metadata.coverPathOrUrl
        // A relative cover path such as art/1.jpg is prefixed with http, the amp's ip and a slash.
        // Any value starting with "http", including https, is kept unchanged.
        val coverUrl = if (coverRaw.startsWith("http")) coverRaw else "http://${amp.ip}/$coverRaw"
        val playing = info.streamPlaying
        // A missing content type falls back to music-style controls.
        val contentType = metadata.contentType ?: ContentType.MUSIC
        val isSpotify = sourceType == AudioSource.SPOTIFY
        // The play control follows Info.streamPlaying from construction, not anything in the
        // metadata.
        val playMode: AudioControl = if (playing) ModeOn else ModeOff
        val controls = when (sourceType) {
            // AirPlay only gets a play control, whatever the content type.
            AudioSource.AIR_PLAY -> PlaybackControls(play = playMode, previous = null, next = null)
            else -> when (contentType) {
                // Previous follows the metadata, but next is always enabled for Spotify even when
                // allowNext is false.
                ContentType.MUSIC -> PlaybackControls(
                    play = playMode,
                    previous = PrevNavigation(metadata.allowPrevious),
                    next = NextNavigation(isSpotify || metadata.allowNext),
                )
                // Podcasts replace track navigation with forward and rewind controls.
                ContentType.PODCAST -> PlaybackControls(
                    play = playMode,
                    forward = ForwardControl,
                    rewind = RewindControl,
                )
                ContentType.ADVERTISEMENT, ContentType.UNKNOWN -> PlaybackControls(
                    play = playMode,
                    previous = null,
                    next = null,
                )
            }
        }
        // isNextAllowed keeps the raw metadata flag, so for Spotify it can be false while the next
        // control is enabled.
        return AudioStream(
            service = sourceType,
            title = metadata.title,
            artist = metadata.artist,
            album = metadata.album,
            length = metadata.length,
            current = metadata.current,
            coverUrl = coverUrl,
            streamingDeviceId = amp.id,
            isStreamPlaying = playing,
            isGroupPlay = amp.info.activeGroup != null,
            playbackControls = controls,
            isNextAllowed = metadata.allowNext,
        )
    }
}
