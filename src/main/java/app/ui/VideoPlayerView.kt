/*
 * Plays the bundled raw polygon video in a TextureVideoView inflated from a layout. The
 * constructor inflates and binds the view, then resets its player and prepares it with the
 * resource URI. setScaleType forwards to that same TextureVideoView through the binding.
 */
package app.ui

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.SingleChildBinding
import app.logging.AppLogger
import com.ui.unifi.play.R
import com.ui.unifi.play.view.TextureVideoView
import java.io.IOException

class VideoPlayerView(context: Context) : FrameLayout(context, null, 0) {
    val autoStart = true
    private val binding: SingleChildBinding


    /**
     * binding.secondary is the TextureVideoView passed to the binding in init, so the cast holds.
     */
    fun setScaleType(scaleType: ScaleType) {
        (binding.secondary as TextureVideoView).scaleType = scaleType
    }


    init {
            val view = LayoutInflater.from(context).inflate(2131558531, this, false)
            addView(view)
            val textureVideoView = ViewBindings.findChildViewById<TextureVideoView>(view, 2131362398)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".concat(view.resources.getResourceName(2131362398))
                )
            binding = SingleChildBinding(1, view as ConstraintLayout, textureVideoView)

            // Builds an android.resource URI from the package name and the raw resource id.
            val polygonUriString = "android.resource://" + context.packageName + "/" + R.raw.polygon
            val polygonUri = Uri.parse(polygonUriString)

        textureVideoView.apply {
            // The reset comes first, and mediaPlayer!! throws NullPointerException if it is still
            // null afterwards.
            resetPlayer()
            try {
                mediaPlayer!!.run {
                    setDataSource(context, polygonUri)
                }
                // Set only after setDataSource succeeds; prepare then runs synchronously in the
                // same try.
                dataSourceSet = true
                prepare()
            } catch (exception: IOException) {
                // An IOException from either step is only logged, leaving the player unprepared;
                // other exceptions propagate out of the constructor.
                AppLogger.log("setDataSource: ${exception.message}")
            }
        }
    }


}
