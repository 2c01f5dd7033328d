/*
 * Keeps the per-connection BLE message counters and one AuthState that lives as long as this
 * State. Both sequences start at 0, and the increment methods lock on the instance and return the
 * new value, so the first call returns 1.
 */
package com.ui.unifi.play.model.repository.ble.state

class State {
    private var mReceiveSequence = 0
    private var mSendSequence = 0
    private val mAuthState = AuthState()

    fun receiveSequence(): Int =
        mReceiveSequence
    fun sendSequence(): Int =
        mSendSequence

    fun receiveSequence(mReceiveSequence: Int): State {
        this.mReceiveSequence = mReceiveSequence
        return this
    }

    fun sendSequence(mSendSequence: Int): State {
        this.mSendSequence = mSendSequence
        return this
    }

    fun authState(): AuthState {
        return mAuthState
    }

    /**
     * Same field as sendSequence(), but this setter returns nothing.
     */
    fun getMSendSequence(): Int {
        return mSendSequence
    }

    fun setMSendSequence(mSendSequence: Int) {
        this.mSendSequence = mSendSequence
    }

    @Synchronized
    fun incrementReceiveSequence(): Int {
        return ++mReceiveSequence
    }

    @Synchronized
    fun incrementSendSequence(): Int {
        return ++mSendSequence
    }
}
