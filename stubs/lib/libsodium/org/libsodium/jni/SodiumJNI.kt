// Stand-in for libsodium-jni's SodiumJNI (the served jar has no native library for this machine), over Bouncy Castle.
package org.libsodium.jni

import java.security.SecureRandom
import java.util.Collections
import java.util.IdentityHashMap
import org.bouncycastle.crypto.digests.Blake2bDigest
import org.bouncycastle.crypto.engines.XSalsa20Engine
import org.bouncycastle.crypto.macs.Poly1305
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.crypto.params.ParametersWithIV
import org.bouncycastle.math.ec.rfc7748.X25519

/**
 * STAND-IN for libsodium-jni, whose served jar has no native library for this machine: the calls
 * the app makes into it, done with Bouncy Castle's implementations of the same primitives: X25519, BLAKE2b (crypto_generichash)
 * and XSalsa20-Poly1305 (crypto_secretbox, "easy" layout: MAC then ciphertext).
 */
object SodiumJNI {
    private const val KEY_BYTES = 32
    private const val MAC_BYTES = 16
    private const val HASH_BYTES = 32
    private const val STATE_BYTES = 384

    private val random = SecureRandom()

    /** Hash states by the state buffer the caller holds. */
    private val hashStates: MutableMap<ByteArray, Blake2bDigest> = Collections.synchronizedMap(IdentityHashMap())

    @JvmStatic fun sodium_init(): Int = 0

    @JvmStatic fun crypto_box_secretkeybytes(): Int = KEY_BYTES

    @JvmStatic fun crypto_box_publickeybytes(): Int = KEY_BYTES

    @JvmStatic fun crypto_box_macbytes(): Int = MAC_BYTES

    @JvmStatic fun crypto_scalarmult_bytes(): Int = KEY_BYTES

    @JvmStatic fun crypto_generichash_bytes(): Int = HASH_BYTES

    @JvmStatic fun crypto_generichash_statebytes(): Int = STATE_BYTES

    @JvmStatic fun randombytes(buffer: ByteArray, size: Int) {
        val bytes = ByteArray(size)
        random.nextBytes(bytes)
        bytes.copyInto(buffer)
    }

    @JvmStatic fun crypto_scalarmult_base(q: ByteArray, n: ByteArray): Int {
        X25519.scalarMultBase(n, 0, q, 0)
        return 0
    }

    /** -1 when the peer key gives the all-zero point, as libsodium does. */
    @JvmStatic fun crypto_scalarmult(q: ByteArray, n: ByteArray, p: ByteArray): Int =
        if (X25519.calculateAgreement(n, 0, p, 0, q, 0)) 0 else -1

    @JvmStatic fun crypto_generichash_init(state: ByteArray, key: ByteArray?, keyLength: Int, outLength: Int): Int {
        val digestKey = key?.takeIf { keyLength > 0 }?.copyOf(keyLength)
        hashStates[state] = Blake2bDigest(digestKey, outLength, null, null)
        return 0
    }

    @JvmStatic fun crypto_generichash_update(state: ByteArray, input: ByteArray, length: Int): Int {
        val digest = hashStates[state] ?: return -1
        digest.update(input, 0, length)
        return 0
    }

    @JvmStatic fun crypto_generichash_final(state: ByteArray, out: ByteArray, outLength: Int): Int {
        val digest = hashStates.remove(state) ?: return -1
        val hash = ByteArray(digest.digestSize)
        digest.doFinal(hash, 0)
        hash.copyInto(out, 0, 0, outLength)
        return 0
    }

    /** c = MAC(16) || XSalsa20(m); c must hold mlen + 16 bytes. */
    @JvmStatic fun crypto_secretbox_easy(c: ByteArray, m: ByteArray, mlen: Int, n: ByteArray, k: ByteArray): Int {
        val stream = stream(n, k)
        val polyKey = ByteArray(KEY_BYTES).also { stream.processBytes(ByteArray(KEY_BYTES), 0, KEY_BYTES, it, 0) }
        stream.processBytes(m, 0, mlen, c, MAC_BYTES)
        mac(polyKey, c, MAC_BYTES, mlen).copyInto(c, 0)
        return 0
    }

    /** -1 when the MAC does not match; m must hold clen - 16 bytes. */
    @JvmStatic fun crypto_secretbox_open_easy(m: ByteArray, c: ByteArray, clen: Int, n: ByteArray, k: ByteArray): Int {
        if (clen < MAC_BYTES) return -1
        val stream = stream(n, k)
        val polyKey = ByteArray(KEY_BYTES).also { stream.processBytes(ByteArray(KEY_BYTES), 0, KEY_BYTES, it, 0) }
        val expected = mac(polyKey, c, MAC_BYTES, clen - MAC_BYTES)
        if (!java.security.MessageDigest.isEqual(expected, c.copyOfRange(0, MAC_BYTES))) return -1
        stream.processBytes(c, MAC_BYTES, clen - MAC_BYTES, m, 0)
        return 0
    }

    private fun stream(nonce: ByteArray, key: ByteArray): XSalsa20Engine =
        XSalsa20Engine().apply { init(true, ParametersWithIV(KeyParameter(key), nonce)) }

    private fun mac(polyKey: ByteArray, data: ByteArray, offset: Int, length: Int): ByteArray {
        val poly = Poly1305()
        poly.init(KeyParameter(polyKey))
        poly.update(data, offset, length)
        return ByteArray(MAC_BYTES).also { poly.doFinal(it, 0) }
    }
}
