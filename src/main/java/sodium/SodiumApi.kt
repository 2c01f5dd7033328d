package sodium

/**
 * The sodium library handle the BLE crypto code holds; the calls themselves go through
 * org.libsodium.jni.SodiumJNI.
 */
interface SodiumApi {
    fun init(): Int
}
