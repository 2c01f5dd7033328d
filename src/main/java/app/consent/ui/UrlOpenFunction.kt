/*
 * Adapts openUrl to a one-argument URL callback by binding a context.
 */
package app.consent.ui

import android.content.Context
import app.util.openUrl

class UrlOpenFunction(
    private val context: Context
) : (String) -> Unit {

    override fun invoke(url: String) {
        openUrl(context, url)
    }

}
