/*
 * Exposes one shared SodiumApi whose init calls the native sodium_init on every call.
 */
package sodium

import org.libsodium.jni.SodiumJNI

object SodiumHolder {
    val instance: SodiumApi = object : SodiumApi {
        override fun init(): Int = SodiumJNI.sodium_init()
    }
}
