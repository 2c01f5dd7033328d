package visual

import android.net.Uri
import android.widget.VideoView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.screens.DeviceBackgroundType
import com.ui.unifi.play.R

/**
 * The looping background video behind a playing device: the card or the detail clip, by [type]
 * (the raw resources LambdaDispatcher kind 0 names). While [paused] the video is loaded but not
 * started.
 */
@Composable
fun PlayingBackground(modifier: Modifier, type: DeviceBackgroundType, paused: Boolean) {
    val res = when (type) {
        DeviceBackgroundType.DEVICE_CARD_BACKGROUND -> R.raw.device_background
        DeviceBackgroundType.DEVICE_DETAIL_BACKGROUND -> R.raw.device_detail_background
    }
    AndroidView(
        factory = { context ->
            VideoView(context).apply {
                setVideoURI(Uri.parse("android.resource://" + context.packageName + "/" + res))
                setOnPreparedListener { it.isLooping = true }
            }
        },
        modifier = modifier,
        update = { view -> if (paused) view.pause() else view.start() }
    )
}
