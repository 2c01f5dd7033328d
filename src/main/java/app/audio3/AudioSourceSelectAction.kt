package app.audio3

import app.nav.graph.NavEventHandler
import com.ui.unifi.play.ucore.data.AudioSource

/** Returns an action that passes [source] to [onPlay]. */
internal fun audioSourceSelectAction(onPlay: NavEventHandler, source: AudioSource): () -> Unit =
    { onPlay(source) }
