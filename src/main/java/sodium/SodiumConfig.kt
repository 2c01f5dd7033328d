package sodium

import org.libsodium.jni.SodiumJNI

/**
 * One-time sodium set-up; reading [value] runs it.
 */
object SodiumConfig {
    val value: Int by lazy { SodiumJNI.sodium_init() }
}
