package com.ui.unifi.play.view

import logging.AppLogger
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import java.io.IOException
import app.ui.CompletionListener
import app.ui.PlaybackState
import app.ui.PreparedListener
import app.ui.ScaleType
import app.ui.TextureVideoViewListener
import app.ui.VideoSizeListener

/**
 * A TextureView that plays a video through a MediaPlayer, much like its VideoView counterpart.
 * The MediaPlayer state logic is managed by a set of variables.
 *
 *
 * Hints:
 * - play() only starts the video once a data source is set, the video is prepared and the view is available.
 * - If the video is already playing, calling play() does nothing.
 * - If the video was paused, calling play() resumes playback.
 * - If the video ended or was stopped, calling play() starts the video again from the beginning.
 */
class TextureVideoView : TextureView, TextureView.SurfaceTextureListener {
    var mediaPlayer: MediaPlayer? = null
    var videoWidth = 0f
    var videoHeight = 0f

    // Mutable variables
    var dataSourceSet = false
    var surfaceAvailable = false
    private var videoSurface: Surface? = null
    var prepared = false
    var playRequested = false

    private var scaleType: ScaleType? = null
    var playbackState: PlaybackState? = null

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        0
    ) {
        // resetPlayer creates the MediaPlayer on first use, so every later mediaPlayer!! depends
        // on this call running in the constructor.
        resetPlayer()
        scaleType =
            ScaleType.CENTER_CROP

        // The surface callbacks below set surfaceAvailable, and play() waits for it.
        setSurfaceTextureListener(this)
    }

    val duration: Int
        get() = mediaPlayer!!.duration

    /**
     * This method sets the data source of the video through an AssetFileDescriptor.
     *
     * @param afd An AssetFileDescriptor object.
     */
    fun setDataSource(afd: AssetFileDescriptor) {
        // Resetting clears prepared and playRequested, so a play() made before a new source must
        // be repeated after it.
        resetPlayer()
        try {
            // startOffset and length select the asset's bytes inside a possibly shared file
            // descriptor.
            val offset = afd.startOffset
            val length = afd.length
            mediaPlayer!!.setDataSource(
                afd.fileDescriptor,
                offset,
                length
            )
            // Set only after the player accepted the source; on IOException the flag keeps its
            // previous value.
            dataSourceSet = true
            prepare()
        } catch (e: IOException) {
            AppLogger.log("setDataSource: " + e.message)
        }
    }

    /**
     * This method sets the data source of the video through an URL or a system dependent absolute path.
     *
     * @param path The path of the video file.
     */
    fun setDataSource(path: String?) {
        resetPlayer()
        try {
            mediaPlayer!!.setDataSource(path)
            dataSourceSet = true
            prepare()
        } catch (e: IOException) {
            AppLogger.log("setDataSource: " + e.message)
        }
    }

    /**
     * This method configures the MediaPlayer for looping or non-looping media playback.
     *
     * @param looping A boolean. True if media playback should loop and false otherwise.
     */
    fun setLooping(looping: Boolean) {
        mediaPlayer!!.setLooping(looping)
    }

    /**
     * This method sets the scale type for the video.
     */
    fun setScaleType(scaleType: ScaleType) {
        this.scaleType = scaleType
    }

    /**
     * Reuses an existing player through reset(); dataSourceSet and surfaceAvailable are left as
     * they are.
     */
    fun resetPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer!!.reset()
        } else {
            mediaPlayer = MediaPlayer()
        }

        prepared = false
        playRequested = false
        playbackState = PlaybackState.UNINITIALIZED
    }

    fun play() {
        if (!dataSourceSet) {
            AppLogger.log("play: was called but data source was not set.")
            return
        }
        // Recorded before the prepared and surface checks so that onSurfaceTextureAvailable can
        // call play() again once the surface exists.
        playRequested = true

        if (!prepared) {
            AppLogger.log("play: was called but video is not prepared yet, waiting.")
            return
        }

        if (!surfaceAvailable) {
            AppLogger.log("play: was called but view is not available yet, waiting.")
            return
        }

        if (playbackState == PlaybackState.PLAY) {
            AppLogger.log("play: was called but video is already playing.")
            return
        }

        if (playbackState == PlaybackState.PAUSE) {
            AppLogger.log("play: was called but video is paused, resuming.")
            playbackState = PlaybackState.PLAY
            mediaPlayer!!.start()
            return
        }

        // END and STOP rewind to 0 before starting, so playback restarts instead of resuming.
        if (playbackState == PlaybackState.END || playbackState == PlaybackState.STOP) {
            AppLogger.log("play: was called but video already ended, starting over.")
            playbackState = PlaybackState.PLAY
            mediaPlayer!!.seekTo(0)
            mediaPlayer!!.start()
            return
        }

        // Reached from UNINITIALIZED, the first start after preparation.
        playbackState = PlaybackState.PLAY
        mediaPlayer!!.start()
    }

    fun prepare() {
        try {
            mediaPlayer!!.setOnVideoSizeChangedListener(VideoSizeListener(this))
            mediaPlayer!!.setOnCompletionListener(CompletionListener(this))

            // Preparation is asynchronous, so prepared is still false when this returns and play()
            // keeps waiting until it is set.
            mediaPlayer!!.prepareAsync()

            mediaPlayer!!.setOnPreparedListener(
                PreparedListener(
                    this
                )
            )
        } catch (e: IllegalArgumentException) {
            AppLogger.log("prepare: " + e.message)
        } catch (e: SecurityException) {
            AppLogger.log("prepare: " + e.message)
        } catch (e: IllegalStateException) {
            AppLogger.log("prepare: " + e.message)
        }
    }

    /* TextureView.SurfaceTextureListener methods */
    override fun onSurfaceTextureAvailable(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        // The player renders into a Surface wrapping this view's texture; without it the video has
        // no output.
        val s = Surface(surfaceTexture)
        videoSurface = s
        mediaPlayer!!.setSurface(s)
        surfaceAvailable = true

        // Carries out a play() request that arrived before the surface existed.
        if (dataSourceSet && playRequested && prepared) {
            AppLogger.log("onSurfaceTextureAvailable: View is available and play() was called.")
            play()
        }
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        surfaceAvailable = false
        mediaPlayer?.setSurface(null)
        videoSurface?.release()
        videoSurface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /* Auxiliar methods */
    fun setListener(listener: TextureVideoViewListener?) {
        // Listener events are not forwarded to the MediaPlayer.
    }
}
