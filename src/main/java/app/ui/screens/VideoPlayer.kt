/*
 * Plays a video from a URI. It builds an ExoPlayer that starts playback once it is prepared and
 * shows it in an Android view. The view's factory, release and update hooks go to
 * PlayerViewFactory and PlayerViewCallback, each given the same player.
 */
package app.ui.screens

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.ui.core.ui.theme.UiTheme

@Composable
fun VideoPlayer(
modifier: Modifier,
uri: Uri
) {

val context = LocalContext.current
// The player is keyed on uri, so a changed URI builds and prepares a new player on the next
// composition.
val player = remember(uri) {
ExoPlayer.Builder(context)
.build().apply {
setMediaItem(MediaItem.fromUri(uri))
prepare()
playWhenReady = true
}
}

AndroidView(
factory = PlayerViewFactory(
player,
UiTheme.colors.surfaces.layers.surface.toArgb()
),
modifier = modifier,
onRelease = PlayerViewCallback(
player,
0
),
update = PlayerViewCallback(
player,
1
)
)
}
