package app.audio2

/**
 * One zone's entry: streamer id and name, group flag, and its current stream.
 */
data class NowPlayingUiState(
    val streamerId: String,
    val streamerName: String,
    val isGroupPlay: Boolean,
    val audioStream: AudioStream,
)
