/*
 * Carries track details, cover location, content type, and whether skipping back or forward is
 * allowed.
 */
package app.audio2

data class AudioStreamMetadata(
    val title: String,
    val artist: String,
    val album: String,
    val length: Int,
    val current: Int,
    val coverPathOrUrl: String,
    val contentType: ContentType,
    val allowPrevious: Boolean,
    val allowNext: Boolean
)
