package app.support2

import java.io.FilterOutputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.security.PublicKey
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec

/**
 * Encrypts what is written to it for the holder of [publicKey]. Plain header: the length of the
 * wrapped key, a fresh AES-256 key OAEP-wrapped with the public key, the 12-byte IV; everything
 * after it is AES/GCM cipher text. The 128-bit tag is written only on close, which also closes
 * [out].
 */
class ButtonBlock(publicKey: PublicKey, out: OutputStream) : FilterOutputStream(out) {

    init {
        val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        val wrapped = Cipher.getInstance("RSA/ECB/OAEPPadding")
            .apply { init(Cipher.ENCRYPT_MODE, publicKey) }
            .doFinal(key.encoded)
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        out.write(ByteBuffer.allocate(4).putInt(wrapped.size).array())
        out.write(wrapped)
        out.write(iv)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            .apply { init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv)) }
        this.out = CipherOutputStream(out, cipher)
    }

    override fun write(b: ByteArray, off: Int, len: Int) = out.write(b, off, len)
}
