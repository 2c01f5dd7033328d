/*
 * Sets the ConstraintLayout measurer as designInfoProvider semantics on a node. The file-level
 * suppressions let this code reach Measurer and designInfoProvider, which the library does not
 * make visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class DesignInfoSemantics(
    val measurer: Measurer,
    val kind: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Every branch assigns the same measurer to the same property, so the result does not
        // depend on kind.
        when (kind) {
            0 -> {
                receiver.designInfoProvider = measurer
            }
            1 -> {
                receiver.designInfoProvider = measurer
            }
            2 -> {
                receiver.designInfoProvider = measurer
            }
            else -> {
                receiver.designInfoProvider = measurer
            }
        }
    }
}
