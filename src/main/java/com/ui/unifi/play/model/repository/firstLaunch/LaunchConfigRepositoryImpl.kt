/*
 * Keeps each launch setting in one encrypted SharedPreferences file. Every property getter reads
 * its own key and every setter writes it with apply, so nothing is cached in this class. When a
 * key has never been written, the getter falls back to a fixed default.
 */
package com.ui.unifi.play.model.repository.firstLaunch

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import com.ui.unifi.play.ucore.data.HomeTab

internal class LaunchConfigRepositoryImpl(
    context: Context,
) : LaunchConfigRepository {
    private var masterKeyAlias: String =
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
    /**
     * This must be initialized after masterKeyAlias, because Kotlin runs property initializers in
     * declaration order. Key names are encrypted with AES256-SIV and values with AES256-GCM under
     * that master key.
     */
    private var sharedPreferences: SharedPreferences =
        EncryptedSharedPreferences.create(
            SHARED_PREFERENCES_NAME,
            masterKeyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    override var agreement: Boolean
        get() = sharedPreferences.getBoolean(AGREE_TERMS, false)
        set(value) = sharedPreferences.edit().putBoolean(AGREE_TERMS, value).apply()
    /**
     * This defaults to true when the key is unset, so a fresh install reports a first launch until
     * something writes false.
     */
    override var firstLaunch: Boolean
        get() = sharedPreferences.getBoolean(FIRST_LAUNCH, true)
        set(value) = sharedPreferences.edit().putBoolean(FIRST_LAUNCH, value).apply()
    /**
     * The tab is stored as its ordinal, so reordering HomeTab values changes which tab a saved
     * number maps to.
     */
    override var homeTab: HomeTab
        get() {
            val index = sharedPreferences.getInt(LANDING_TAB, 0)
            val enums = HomeTab.values()

            // An unset key reads 0, which is the first enum value. Any out-of-range number falls
            // back to ALL_DEVICES instead of throwing. For example, if HomeTab has three values, a
            // stored 5 or -1 yields ALL_DEVICES.
            return if (index in enums.indices) {
                enums[index]
            } else {
                HomeTab.ALL_DEVICES
            }
        }
        set(value) = sharedPreferences.edit().putInt(LANDING_TAB, value.ordinal).apply()

    override var permissionRequestCount: Int
        get() = sharedPreferences.getInt(PERMISSION_REQUEST_COUNT, 0)
        set(value) = sharedPreferences.edit().putInt(PERMISSION_REQUEST_COUNT, value).apply()

    private companion object {
        const val SHARED_PREFERENCES_NAME = "data_repository_shared_preferences"

        const val FIRST_LAUNCH = "first_launch"
        const val AGREE_TERMS = "agree_terms"
        const val LANDING_TAB = "landing_tab" // int
        const val PERMISSION_REQUEST_COUNT = "permission_request_count"
    }
}
