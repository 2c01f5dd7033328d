/*
 * Builds a login intent from a context, app name and entry id through
 * SsoLauncher.createLoginIntent, always passing 98.
 */
package app.sso

import android.content.Context
import android.content.Intent

private object SsoAccountCreator : (Context, String?, String?) -> Intent {
    override fun invoke(context: Context, appName: String?, entryId: String?): Intent {
        return SsoLauncher.createLoginIntent(context, 98, appName, entryId)
    }
}
