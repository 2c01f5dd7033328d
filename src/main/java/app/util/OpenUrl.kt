package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens [url] in the app that handles it (a browser); a url without a scheme gets http. A failure
 * to start the activity, including no handler, is printed and swallowed (as BigKey.openUrl does).
 */
fun openUrl(context: Context, url: String) {
    val uri = Uri.parse(url).takeIf { !it.scheme.isNullOrBlank() } ?: Uri.parse("http://$url")
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
