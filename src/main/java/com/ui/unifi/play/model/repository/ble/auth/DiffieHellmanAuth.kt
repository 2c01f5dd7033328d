/*
 * Derives a key shared with a peer through Curve25519 key agreement in libsodium. generateKeys
 * creates a random private key and its public key. generateDiffieHellmanSharedSecret combines that
 * private key with the peer's public key and hashes the result together with both public keys.
 * Both keys are lateinit, so generateKeys must run first.
 */
package com.ui.unifi.play.model.repository.ble.auth

import org.libsodium.jni.SodiumJNI
import sodium.SodiumApi
import sodium.SodiumConfig
import sodium.SodiumHolder

/**
 * Diffie-Hellman key agreement using libsodium
 */
class DiffieHellmanAuth {
    private lateinit var privateKey: ByteArray
    lateinit var publicKey: ByteArray

    private val sodium: SodiumApi

    init {
        SodiumConfig.value
        // libsodium requires sodium_init before any other call, such as randombytes.
        SodiumJNI.sodium_init()
        sodium = SodiumHolder.instance
    }

    private fun generatePrivateKey(): ByteArray {
        val privateKey = ByteArray(SodiumJNI.crypto_box_secretkeybytes())
        SodiumJNI.randombytes(privateKey, SodiumJNI.crypto_box_secretkeybytes())
        return privateKey
    }

    private fun generatePublicKey(hostPrivateKey: ByteArray): ByteArray {
        val publicKey = ByteArray(SodiumJNI.crypto_box_publickeybytes())
        SodiumJNI.crypto_scalarmult_base(publicKey, hostPrivateKey)
        return publicKey
    }

    fun generateDiffieHellmanSharedSecret(serverPublicKey: ByteArray): ByteArray {
        val ss = ByteArray(SodiumJNI.crypto_scalarmult_bytes())
        val scalarmultResult =
            SodiumJNI.crypto_scalarmult(ss, privateKey, serverPublicKey)
        // A nonzero return means libsodium rejected the peer key. Throwing keeps that output from
        // being hashed and returned.
        if (scalarmultResult != 0) {
            throw Exception("generateDiffieHellmanSharedSecret(), crypto_scalarmult error = $scalarmultResult")
        }
        val hash = ByteArray(SodiumJNI.crypto_generichash_bytes())
        val key: ByteArray? = ByteArray(0)
        val state = ByteArray(SodiumJNI.crypto_generichash_statebytes())
        SodiumJNI.crypto_generichash_init(state, key, 0, SodiumJNI.crypto_generichash_bytes())
        // The hash input order is the shared secret, then this side's public key, then the peer's
        // public key. The peer must hash in the same order to derive the same key.
        SodiumJNI.crypto_generichash_update(state, ss, ss.size)
        SodiumJNI.crypto_generichash_update(state, publicKey, publicKey.size)
        SodiumJNI.crypto_generichash_update(state, serverPublicKey, serverPublicKey.size)
        SodiumJNI.crypto_generichash_final(state, hash, SodiumJNI.crypto_generichash_bytes())
        return hash
    }

    fun generateKeys() {
        privateKey = generatePrivateKey()
        publicKey = generatePublicKey(privateKey)
    }
}
