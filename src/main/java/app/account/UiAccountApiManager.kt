package app.account

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.sso.DeviceIdentifiers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Gives the sign-in screens the account store and the names this device signs in under.
 */
class UiAccountApiManager(context: Context) {

    val accountApiFlow: Flow<AccountApiClient> = flowOf(AccountApiClient(context.applicationContext))

    val deviceIdentifiers: DeviceIdentifiers? = DeviceIdentifiers(
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown",
        Build.MODEL ?: "Android",
        Build.MODEL ?: "Android",
    )
}
