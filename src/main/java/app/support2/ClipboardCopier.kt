/*
 * Places the given text on the system clipboard as a plain-text clip labelled Email, replacing the
 * current clip.
 */
package app.support2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class ClipboardCopier(
    private val deps: SupportDependencies,
    private val text: String
) {

    suspend fun copy() {

        val cm = deps.context.getSystemService(Context.CLIPBOARD_SERVICE)
            as ClipboardManager

        val clip = ClipData.newPlainText("Email", text)

        cm.setPrimaryClip(clip)
    }

}
