/*
 * Describes access to a connection's WebRTC media streams. Remote streams are keyed by a sanitized
 * Msid, announced through add and remove events, and wrapped in RemoteStream so video sinks can
 * attach. Talkback and signalling commands act on a stream, and getConnectionId identifies the
 * session.
 */
package com.ui.unifi.core.base.net.client

import timber.log.Timber
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlinx.serialization.Serializable
import org.json.JSONException
import org.webrtc.MediaStream
import org.webrtc.VideoSink

interface MediaStreamController {

    @Serializable
    data class Msid(val msid: String) {
        companion object {
            /**
             * Removes every occurrence of both prefixes, so the video and audio ids of one stream
             * collapse into one: video-stream.cam1 and audio-stream.cam1 both give cam1.
             */
            fun sanitize(msid: String): Msid {
                var rawMsid = msid
                rawMsid = rawMsid.replace("video-stream.", "")
                rawMsid = rawMsid.replace("audio-stream.", "")
                return Msid(rawMsid)
            }
        }
    }

    class RemoteStream(
            val msid: Msid,
            private val videoMediaStream: MediaStream,
            private val audioMediaStream: MediaStream,
    ) {
        companion object {
            private const val TRACK_INDEX = 0
        }

        /**
         * Only the first video track gets the sink; with no video track a warning is logged and
         * nothing attaches.
         */
        fun attach(player: VideoSink) {
            val videoTrack = videoMediaStream.videoTracks.getOrNull(TRACK_INDEX)
            videoTrack?.addSink(player) ?: run {
                Timber.w("Couldn't attach video sink! ${videoMediaStream.videoTracks}")
            }
        }


        /**
         * Mirrors attach, removing the sink from that same first track.
         */
        fun detach(player: VideoSink) {
            val videoTrack = videoMediaStream.videoTracks.getOrNull(TRACK_INDEX)
            videoTrack?.removeSink(player) ?: run {
                Timber.w("Couldn't detach video sink! ${videoMediaStream.videoTracks}")
            }
        }
    }

    sealed class RemoteStreamEvent {
        data class StreamAdded(val msid: Msid) : RemoteStreamEvent()
        data class StreamRemoved(val msid: Msid) : RemoteStreamEvent()
    }

    fun remoteStreamEvents(): Flowable<RemoteStreamEvent>
    fun getRemoteStreams(): Flowable<Set<Msid>>
    fun getRemoteStream(msid: Msid): Single<RemoteStream>
    fun isRemoteStreamOpened(msid: Msid): Flowable<Boolean>
    @Throws(JSONException::class)
    fun sendSignallingCommand(stream: RemoteStream, command: String)

    fun enableTalkback(msid: Msid): Boolean
    fun disableTalkback(msid: Msid): Boolean
    fun getConnectionId(): String
}
