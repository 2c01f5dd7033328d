/*
 * Draws one now-playing stream as a tappable card: a 42dp cover, a title and album line, a speaker
 * icon with the streamer name, and a 40dp play or pause button, with a thin progress bar drawn
 * over the bottom edge. CardItemView holds the model and both callbacks, and invoking it composes
 * the card from that model. Both handlers receive the same model, so the caller decides what a
 * card tap or a button tap does. The pink palette colors the icon, the name, the button and the
 * progress bar.
 */
package app.audio2

import com.ui.unifi.play.R
import app.palette.ColorPalettes
import app.palette.color4
import app.palette.color6
import com.ui.core.ui.theme.UiTheme as AppTheme
import app.ui.screens.RoundedImage
import app.ui.screens.withDpLineHeight
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Card content for a now-playing stream: cover, title and album, streamer name,
 * a play/stop button and a progress bar along the bottom edge.
 */
class CardItemView(
    val onCardClick: (NowPlayingUiState) -> Unit,
    val model: NowPlayingUiState,
    val modifier: Modifier,
    val onActionClick: (NowPlayingUiState, Boolean) -> Unit
) {

    /**
     * As an invoke operator, an instance is called like a composable function, for example
     * card(scope). Each recomposition reads the fields of the model held at construction.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val stream = model.audioStream
        val pallete = ColorPalettes.pinkPalette
        // This outer Box makes the whole card clickable. The Row sits at the top start, and the
        // progress bar aligns itself to the bottom start, so it overlays the lower part of the
        // row's 12dp padding.
        Box(
            modifier = Modifier.clickable(onClick = { onCardClick(model) }),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RoundedImage(
                    modifier = Modifier.size(42.dp),
                    imageUrl = stream.coverUrl,
                    imageUrlSignature = stream.coverUrlSignature
                )
                // weight(1F) gives this column all the width left after the 42dp cover and the
                // 40dp button, so long text cannot push the button out of the row.
                Column(modifier = Modifier.padding(horizontal = 12.dp).weight(1F)) {
                    // An empty title or album falls back to a localized label, so the line never
                    // shows a bare separator with nothing beside it.
                    val title = stream.title
                        .ifEmpty { stringResource(R.string.label_unknown) }
                    val album = stream.album
                        .ifEmpty { stringResource(R.string.label_noAlbum) }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Title and album share one Text with two spans, a bold title and a
                        // secondary-colored " • album" part, both with a 20dp line height. With
                        // maxLines = 1 and basicMarquee, an overflowing line scrolls sideways
                        // instead of wrapping.
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    style = with(AppTheme.typography.body.medium.copy(fontWeight = FontWeight.Bold)) {
                                        withDpLineHeight(20.dp).toSpanStyle()
                                    }
                                ) {
                                    append(title)
                                }
                                withStyle(
                                    style = with(AppTheme.typography.body.medium) {
                                        withDpLineHeight(20.dp).copy(
                                            color = AppTheme.colors.text.secondary
                                        ).toSpanStyle()
                                    }
                                ) {
                                    append(" • ")
                                    append(album)
                                }
                            },
                            modifier = Modifier
                                .basicMarquee()
                                .fillMaxWidth(),
                            maxLines = 1
                        )
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(R.drawable.ic_speaker),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = pallete.color6
                        )
                        // The streamer name is cut with an ellipsis rather than scrolled, unlike
                        // the title line above.
                        Text(
                            text = model.streamerName,
                            modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
                            color = pallete.color6,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 16.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
                // The icon shows the action available, not the current state: pause while the
                // stream plays, play while it is stopped.
                val btnIcon = if (stream.isStreamPlaying) {
                    R.drawable.ic_music_pause
                } else {
                    R.drawable.ic_music_play
                }
                // Only this Box uses the modifier passed in, so the caller's modifier affects the
                // action button alone. The click passes the playing flag read before any change.
                // For example, true reaches onActionClick while the stream plays and the pause
                // icon is shown.
                Box(
                    modifier = modifier
                        .size(40.dp)
                        .clickable(onClick = { onActionClick(model, model.audioStream.isStreamPlaying) }),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(btnIcon),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        tint = pallete.color6
                    )
                }
            }
            val trackColor = ColorPalettes.neutralPalette12.color4
            // The bound reference model::streamProgress works as a () -> Float, so the indicator
            // reads the progress when it draws. Material3 expects this value to be in the 0 to 1
            // range. The 12dp side padding lines the 2dp bar up with the row's content.
            LinearProgressIndicator(
                progress = model::streamProgress,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .height(2.dp)
                    .align(Alignment.BottomStart),
                color = pallete.color6,
                trackColor = trackColor
            )
        }
    }
}
