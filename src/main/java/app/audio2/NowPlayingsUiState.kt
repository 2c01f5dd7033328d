/*
 * Wraps the zone states the pager shows, one page per item.
 */
package app.audio2

data class NowPlayingsUiState(
    val items: List<NowPlayingUiState>
)
