/*
 * Draws the logo for an audio source, left-aligned and vertically centered in a full-width box at
 * least 36dp tall. SOUNDTRACK and SPOTIFY each map to their own drawable, and any other source
 * leaves the box empty while it still takes up its minimum height.
 */
package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ui.unifi.play.R

import app.audio2.AudioSource2
import app.audio2.AudioSource2.SOUNDTRACK
import app.audio2.AudioSource2.SPOTIFY

@Composable
fun musicServiceLogo(
    modifier: Modifier,
    musicService: AudioSource2
) {
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .heightIn(min = 36.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        when (musicService) {
            SOUNDTRACK ->
                Image(
                    painter = painterResource(id = R.drawable.soundtrack_logo),
                    contentDescription = null,
                )
            // Spotify's logo is bounded to 67 by 20 dp, while the soundtrack logo draws at its own
            // size; both are decorative, with no content description.
            SPOTIFY ->
                Image(
                    modifier = Modifier
                        .sizeIn(maxWidth = 67.dp, maxHeight = 20.dp),
                    painter = painterResource(id = R.drawable.spotify_full_logo_white),
                    contentDescription = null,
                )

            else -> Unit
        }
    }
}
