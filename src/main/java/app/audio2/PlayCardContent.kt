/*
 * Renders a now-playing card from one AudioStream: a header with cover art, title line, artist and
 * album line and service logo, then a progress bar, elapsed and total times, and playback
 * controls. Every value is read from the state on each composition, and the card keeps no state of
 * its own. Taps on the header go to an ExternalLinkAction built from the context, while onClick
 * only reaches the playback controls.
 */
package app.audio2

import com.ui.unifi.play.R
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.nav.graph.ExternalLinkAction
import app.theme.appDimens
import app.ui.screens.RoundedImage

@Composable
fun ColumnScope.PlayCardContent(state: app.audio2.AudioStream, context: android.content.Context, onClick: (Any) -> Unit, ) {
	Column(
		Modifier.fillMaxWidth()
			.padding(16.dp),
		Arrangement.spacedBy(16.dp),
	) {
		// The header is tappable only for SPOTIFY streams; for any other service the clickable is
		// disabled and taps do nothing.
		Row(
			Modifier.fillMaxWidth().clickable(
				enabled = state.service == app.audio2.AudioSource2.SPOTIFY,
				onClick = ExternalLinkAction(context, 1),
			),
			Arrangement.Start,
			Alignment.CenterVertically,
		) {
			RoundedImage(
				Modifier.padding(end = appDimens().coverPadding,)
					.size(appDimens().coverSize),
				imageUrl = state.coverUrl,
				imageUrlSignature = state.coverUrlSignature,
			)
			Column(
				Modifier,
			) {
				// Only an empty string gets the fallback label, so a title made of spaces is shown
				// as it is.
				val coverTitleVal = if (state.title.length == 0) stringResource(R.string.unknown_cover) else state.title
				val artistTitleVal = if (state.artist.length == 0) stringResource(R.string.unknown_artist) else state.artist
				val albumTitleVal = if (state.album.length == 0) stringResource(R.string.unknown_album) else state.album

				app.nav.graph.TextComponents.BoldTitle(
					Modifier.basicMarquee(),
					coverTitleVal,
					unit = appDimens().titleSize,
				)
				// Artist and album are joined with a bullet, so when both are empty the line shows
				// both fallback labels.
				app.nav.graph.TextComponents.AlphaText(
					Modifier.padding(vertical = appDimens().textPadding),
					"$artistTitleVal \u2022 $albumTitleVal",
				)
				app.ui.screens.musicServiceLogo(
					Modifier.fillMaxWidth()
						.heightIn(min = 36.dp),
					state.service,
				)
			}
		}
		Column(
			Modifier,
		) {
			// Fraction played: current 30 and length 120 give 0.25. A length of zero or less shows
			// 0f, which avoids dividing by zero.
			LinearProgressIndicator(
				progress = if (state.length > 0) state.current.toFloat() / state.length else 0f,
				Modifier.fillMaxWidth().padding(vertical = appDimens().textPadding),
			)
			Row(
				Modifier.fillMaxWidth(),
				Arrangement.Start,
				Alignment.CenterVertically,
			) {
				Text(
					text = app.keys.TimeFormats.formatDuration(state.current),
					color = colorResource(id = R.color.textAlpha),
					fontSize = appDimens().captionSize,
					lineHeight = appDimens().captionLineHeight,
				)
				// The weighted spacer takes the leftover width, so elapsed time stays left and
				// total length sits at the right edge.
				androidx.compose.foundation.layout.Spacer(Modifier.weight(1f))
				Text(
					text = app.keys.TimeFormats.formatDuration(state.length),
					color = colorResource(id = R.color.textAlpha),
					fontSize = appDimens().captionSize,
					lineHeight = appDimens().captionLineHeight,
				)
			}
			Spacer(Modifier.height(8.dp))
			Row(
				Modifier.fillMaxWidth(),
				horizontalArrangement = Arrangement.Center,
			) {
				// onClick is passed on unchanged, and this composable never calls it itself.
				NowPlayingControls.PlaybackControls(
					Modifier,
					state.playbackControls,
					onClick,
				)
			}
		}
	}
}
