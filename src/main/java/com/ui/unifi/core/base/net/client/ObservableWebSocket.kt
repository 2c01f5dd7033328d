/*
 * Wraps an IWebSocket from a WsClient in Rx streams. The listener pushes lifecycle changes into a
 * BehaviorSubject of State and incoming frames into a single-subscriber processor. open returns
 * the instance only once the first reported state is OPEN, so send and close are usable after the
 * Single succeeds. data() and state() both read from these two streams.
 */
package com.ui.unifi.core.base.net.client

import io.reactivex.rxjava3.processors.UnicastProcessor
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.nio.ByteBuffer

/**
 * Private, so instances come only through open, which assigns webSocket before the caller gets the
 * instance.
 */
open class ObservableWebSocket private constructor(
    private val wsClient: WsClient,
    private val path: String,
    private val extraBinme: Boolean,
    private val pingIntervalTime: Long,
) {

    enum class State {
        OPEN,
        CLOSED,
    }

    companion object {
        /**
         * Open a new web socket. The operation is successful if the web socket is in [State.OPEN]
         * state. Otherwise the returned Single fails.
         */
        fun open(
            deviceClient: WsClient,
            path: String,
            extraBinme: Boolean,
            pingIntervalTime: Long = 30L
        ): Single<ObservableWebSocket> {
            return ObservableWebSocket(deviceClient, path, extraBinme, pingIntervalTime).openWebSocket()
        }
    }

    /**
     * Replays the latest state to new subscribers. It holds no value until a listener callback
     * fires, and it terminates on close or failure.
     */
    private val stateSubject: BehaviorSubject<State> = BehaviorSubject.create()

    /**
     * Allows a single subscriber, so data() can be subscribed only once. Frames that arrive before
     * that subscription are queued.
     */
    private val dataProcessor: UnicastProcessor<ByteBuffer> = UnicastProcessor.create(Flowable.bufferSize())

    /**
     * Assigned inside openWebSocket; calling send or close before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webSocket: IWebSocket

    fun send(data: ByteBuffer) {
        webSocket.send(data)
    }

    fun send(data: String) {
        webSocket.send(data)
    }

    private val webSocketListener = object : IWebSocketListener {
        override fun onOpen() {
            stateSubject.onNext(State.OPEN)
        }

        // If the socket never reached OPEN (for example, getValue is still null), the error is
        // wrapped in SocketOpenException, and openWebSocket's Single fails with it. The guard
        // stops a second terminal signal on an already finished subject.
        override fun onFailure(error: Throwable) {
            if (!stateSubject.hasComplete() && !stateSubject.hasThrowable()) {
                if (stateSubject.getValue() != State.OPEN) {
                    stateSubject.onError(SocketOpenException(error))
                } else {
                    stateSubject.onError(error)
                }
            }
            dataProcessor.onComplete()
        }

        override fun onClosed() {
            stateSubject.onNext(State.CLOSED)
            stateSubject.onComplete()
            dataProcessor.onComplete()
        }

        override fun onMessage(message: ByteBuffer) {
            dataProcessor.onNext(message)
        }
    }

    private fun openWebSocket(): Single<ObservableWebSocket> {
        return wsClient.webSocket(path, webSocketListener, extraBinme, pingIntervalTime)
            .flatMap { newWebSocket ->
                this.webSocket = newWebSocket
                // Takes only the first state. A failure before open reaches this point as the
                // subject's error.
                this.state()
                    .firstOrError()
                    .map { state ->
                        if (state != State.OPEN) {
                            throw IllegalStateException("Could not open web socket. Current state: $state")
                        }
                    }
            }
            .map { this }
    }

    open fun close() {
        webSocket.close()
    }

    open fun data(): Flowable<ByteBuffer> {
        // Emits nothing until both a frame and a state have arrived. A later CLOSED state is
        // combined with the last frame, so the flow ends with an error instead of completing.
        return Flowable.combineLatest(
            dataProcessor,
            stateSubject.toFlowable(BackpressureStrategy.LATEST),
            { data, state ->
                if (state != State.OPEN) {
                    throw IllegalStateException("Web socket is closed")
                }
                data
            }
        )
    }

    fun state(): Observable<State> = stateSubject
}
