/*
 * Adapts a WebRtcClient to MediaStreamController. Most calls pass straight through, while streams
 * and events are converted into the controller's own types. Raw stream ids from getRemoteStreams
 * are wrapped in Msid as they are, but ids in stream events first go through Msid.sanitize.
 * sendSignallingCommand builds a JSON action, wraps it as a binary binme message and sends it over
 * the client's data channel.
 */
package com.ui.unifi.core.base.net.client

import com.ui.unifi.core.base.net.message.BinmeMessageHelper
import com.ui.unifi.core.base.net.webrtc.MediaStreamEvent
import com.ui.unifi.core.base.net.webrtc.WebRtcClient
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import logging.AppLogger
import org.json.JSONObject
import org.webrtc.DataChannel
import java.nio.ByteBuffer

/**
 * A high level MediaStreamController that wraps a WebRtcClient
 */
class WebRTCMediaStreamController(private val webRtcClient: WebRtcClient) : MediaStreamController {

    /**
     * Returns the client's Boolean result unchanged; enableTalkback below does the same.
     */
    override fun disableTalkback(msid: MediaStreamController.Msid): Boolean {
        return webRtcClient.disableMediaStreamTalkback(msid)
    }

    override fun enableTalkback(msid: MediaStreamController.Msid): Boolean {
        return webRtcClient.enableMediaStreamTalkback(msid)
    }

    override fun getConnectionId(): String {
        return webRtcClient.getConnectionId()
    }

    override fun getRemoteStream(msid: MediaStreamController.Msid): Single<MediaStreamController.RemoteStream> {
        return webRtcClient.getRemoteStream(msid)
    }

    /**
     * Maps each emitted set of raw ids to Msid values; toSet drops any entries that compare equal
     * after wrapping.
     */
    override fun getRemoteStreams(): Flowable<Set<MediaStreamController.Msid>> =
        webRtcClient.getRemoteStreams().map { streams ->
            streams
                .map { msid -> MediaStreamController.Msid(msid) }
                .toSet()
        }

    override fun isRemoteStreamOpened(msid: MediaStreamController.Msid): Flowable<Boolean> {
        return webRtcClient.remoteStreamOpened(msid)
    }

    override fun remoteStreamEvents(): Flowable<MediaStreamController.RemoteStreamEvent> {
        // Converts each added or removed event into the matching RemoteStreamEvent, passing its id
        // through Msid.sanitize.
        return webRtcClient.mediaStreamEvents().map { event ->
            when (event) {
                is MediaStreamEvent.StreamAdded -> {
                    MediaStreamController.RemoteStreamEvent.StreamAdded(
                        MediaStreamController.Msid.sanitize(event.msid)
                    )
                }
                is MediaStreamEvent.StreamRemoved -> {
                    MediaStreamController.RemoteStreamEvent.StreamRemoved(
                        MediaStreamController.Msid.sanitize(event.msid)
                    )
                }
            }
        }
    }

    override fun sendSignallingCommand(stream: MediaStreamController.RemoteStream, command: String) {
        // Builds an object with a type field set to the command and an msid field set to the
        // stream's id string.
        val action = JSONObject()
        action.put("type", command)
        action.put("msid", stream.msid.msid)
        AppLogger.log("Send action $action")
        // The JSON text is encoded with Kotlin's default UTF-8 before it is wrapped in a binme
        // envelope.
        val binmeMessage = BinmeMessageHelper.createBinaryBinmeMessage(ByteBuffer.wrap(action.toString().toByteArray()))
        // The true flag marks the buffer as binary data on the data channel.
        webRtcClient.sendSignallingCommand(DataChannel.Buffer(binmeMessage, true))
    }
}
