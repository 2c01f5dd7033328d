/*
 * Holds the key material of one BLE authentication: a DiffieHellmanAuth client key and three
 * byte-array keys that start as DEFAULT_KEY. A derived key is stored through calculatedKey(...)
 * and becomes the send or receive key only when the matching apply method runs, so each direction
 * can switch on its own.
 */
package com.ui.unifi.play.model.repository.ble.state

import com.ui.unifi.play.model.repository.ble.auth.DEFAULT_KEY
import com.ui.unifi.play.model.repository.ble.auth.DiffieHellmanAuth

class AuthState {
    /**
     * Because this is lateinit, clientKey() throws UninitializedPropertyAccessException until
     * clientKey(...) has set it.
     */
    private lateinit var mClientKey: DiffieHellmanAuth
    private var mSendCryptKey = DEFAULT_KEY
    private var mReceiveCryptKey = DEFAULT_KEY
    private var mCalculatedKey = DEFAULT_KEY


    fun calculatedKey(): ByteArray =
        mCalculatedKey
    fun clientKey(): DiffieHellmanAuth =
        mClientKey
    fun receiveCryptKey(): ByteArray =
        mReceiveCryptKey
    fun sendCryptKey(): ByteArray =
        mSendCryptKey


    fun calculatedKey(mCalculatedKey: ByteArray): AuthState {
        this.mCalculatedKey = mCalculatedKey
        return this
    }

    fun clientKey(mClientKey: DiffieHellmanAuth): AuthState {
        this.mClientKey = mClientKey
        return this
    }

    fun receiveCryptKey(mReceiveCryptKey: ByteArray): AuthState {
        this.mReceiveCryptKey = mReceiveCryptKey
        return this
    }

    fun sendCryptKey(mSendCryptKey: ByteArray): AuthState {
        this.mSendCryptKey = mSendCryptKey
        return this
    }

    fun applyReceiveCryptKey() {
        mReceiveCryptKey = mCalculatedKey
    }

    fun applySendCryptKey() {
        mSendCryptKey = mCalculatedKey
    }
}
