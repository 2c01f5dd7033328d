/*
 * Implements the core library's persistent store as fixed keys and per-console keys over a plain
 * string store. Every write goes through put, which first records the key in a newline-separated
 * list kept under KEYS and then writes the value. clear walks that list, removes each key and then
 * removes the list itself. Reads go straight to the store, so a key written to it without put is
 * left behind by clear.
 */
package com.ui.unifi.core.storage

/**
 * [UcoreStorage] over a [Storage]. Every key written is remembered under [KEYS], so [clear] can
 * remove them all.
 */
class UcoreStorageImpl(private val storage: Storage) : UcoreStorage {

    override val ssoEmail: String? get() = storage.getString(SSO_EMAIL)
    override val ssoPassword: String? get() = storage.getString(SSO_PASSWORD)
    override val ssoUsername: String? get() = storage.getString(SSO_USERNAME)
    override val ssoId: String? get() = storage.getString(SSO_ID)

    /**
     * The JvmName keeps this getter from clashing on the JVM with getTwoFaAuthCookie below, since
     * both would otherwise compile to getTwoFaAuthCookie().
     */
    @get:JvmName("twoFaAuthCookieValue")
    val twoFaAuthCookie: String? get() = storage.getString(TWO_FA_AUTH_COOKIE)

    fun getTwoFaAuthCookie(): String? = twoFaAuthCookie

    /** The SSO session cookie; kept under `sessionCookies`, the key SsoAwareStorage watches. */
    var sessionCookie: String?
        get() = storage.getString("sessionCookies")
        set(value) = put("sessionCookies", value)

    fun setTwoFaAuthCookie(value: String?) = put(TWO_FA_AUTH_COOKIE, value)

    fun setSsoCredentials(email: String?, password: String?, username: String?, id: String?) {
        put(SSO_EMAIL, email)
        put(SSO_PASSWORD, password)
        put(SSO_USERNAME, username)
        put(SSO_ID, id)
    }

    fun getPkceCodeVerifier(): String? = storage.getString(PKCE_CODE_VERIFIER)

    fun setPkceCodeVerifier(value: String?) = put(PKCE_CODE_VERIFIER, value)

    fun getDeviceName(): String? = storage.getString(DEVICE_NAME)

    fun setDeviceName(value: String?) = put(DEVICE_NAME, value)

    fun getDeviceModel(): String? = storage.getString(DEVICE_MODEL)

    fun setDeviceModel(value: String?) = put(DEVICE_MODEL, value)

    fun getDeviceId(): String? = storage.getString(DEVICE_ID)

    fun setDeviceId(value: String?) = put(DEVICE_ID, value)

    /**
     * Per-console values are keyed by prefix plus console id, so each console has its own entry
     * and every one is listed for clear. For example, id abc gives ucore.systemResponse.abc.
     */
    override fun storeSystemResponse(deviceId: String, response: String) = put("$SYSTEM_RESPONSE$deviceId", response)

    override fun getSystemResponse(deviceId: String): String? = storage.getString("$SYSTEM_RESPONSE$deviceId")

    override fun storeAnonymousDeviceId(deviceId: String, anonymousDeviceId: String) =
        put("$ANONYMOUS_DEVICE_ID$deviceId", anonymousDeviceId)

    override fun getAnonymousDeviceId(deviceId: String): String? = storage.getString("$ANONYMOUS_DEVICE_ID$deviceId")

    override fun storeSupportPin(deviceId: String, pin: String) = put("$SUPPORT_PIN$deviceId", pin)

    override fun getSupportPin(deviceId: String): String? = storage.getString("$SUPPORT_PIN$deviceId")

    override fun clear() {
        // Empty entries are dropped because splitting an empty list string yields one empty
        // string.
        storage.getString(KEYS)?.split('\n')?.filter { it.isNotEmpty() }?.forEach { storage.setString(it, null) }
        storage.setString(KEYS, null)
    }

    private fun put(key: String, value: String?) {
        // Writing null still records the key, and a repeated key is not appended twice. For
        // example, list "a" plus key b becomes "a\nb", and a second put of b leaves it unchanged.
        val keys = storage.getString(KEYS)?.split('\n')?.filter { it.isNotEmpty() }.orEmpty()
        if (key !in keys) storage.setString(KEYS, (keys + key).joinToString("\n"))
        // The list is written before the value, so a value stored here is already listed when it
        // lands.
        storage.setString(key, value)
    }

    companion object {
        private const val KEYS = "ucore.keys"
        private const val SSO_EMAIL = "ucore.ssoEmail"
        private const val SSO_PASSWORD = "ucore.ssoPassword"
        private const val SSO_USERNAME = "ucore.ssoUsername"
        private const val SSO_ID = "ucore.ssoId"
        private const val TWO_FA_AUTH_COOKIE = "ucore.twoFaAuthCookie"
        private const val PKCE_CODE_VERIFIER = "ucore.pkceCodeVerifier"
        private const val DEVICE_NAME = "ucore.deviceName"
        private const val DEVICE_MODEL = "ucore.deviceModel"
        private const val DEVICE_ID = "ucore.deviceId"
        private const val SYSTEM_RESPONSE = "ucore.systemResponse."
        private const val ANONYMOUS_DEVICE_ID = "ucore.anonymousDeviceId."
        private const val SUPPORT_PIN = "ucore.supportPin."
    }
}
