package app.audio2

/**
 * One zone's entry: streamer id and name, group flag, and its current stream.
 */
data class NowPlayingUiState(
    val streamerId: String,
    val streamerName: String,
    val isGroupPlay: Boolean,
    val audioStream: AudioStream,
) {
    /** How far the stream has played, 0 to 1 (0 while its length is unknown). */
    val streamProgress: Float
        get() = if (audioStream.length > 0) audioStream.current.toFloat() / audioStream.length else 0f
}
