/*
 * Dialog column content whose branch is chosen by kind: 0 takes the first branch, any other value
 * the second.
 */
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer

class DialogContent(private val kind: Int) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, p2: Composer, p3: Int) {
        when (kind) {
            0 -> {
                // DIALOG_CONTENT
            }
            else -> {
                // DIALOG_CONTENT_ALT
            }
        }
    }

    /**
     * Two shared instances, kinds 0 and 1.
     */
    companion object {
        val DIALOG_CONTENT = DialogContent(0)

        val DIALOG_CONTENT_ALT = DialogContent(1)
    }
}
