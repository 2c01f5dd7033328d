/*
 * A hand-written composable lambda body that takes a RowScope, the Composer and changed flags. The
 * non-zero case wraps a new ToolbarContent with caseId 0 in composableLambda and passes it to
 * UiToolbarSideContainer. So one instance nests the other, and both share the same onAction.
 */
package alarm.select

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.res.StringResources_androidKt
import app.equalizer.ui.MultiCaseFunction
import ui.component.toolbar.ToolbarButtons
import ui.component.toolbar.ToolbarSideContainerKt

// caseId 0 renders the side container's text button, any other value renders the toolbar's side container
class ToolbarContent(private val onAction: MultiCaseFunction, private val caseId: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        when (caseId) {
            0 -> {
                // When the changed flags match this mask and the composer reports skipping, the
                // whole group is skipped and nothing is emitted.
                if ((p3 and 0x51) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // The button's label comes from the string resource with this id, and tapping
                    // it calls onAction.
                    ToolbarButtons.textButton(StringResources_androidKt.stringResource(2131887032, p2, 0), null, false, onAction, p2, 0, 6)
                }
            }
            else -> {
                if ((p3 and 0x51) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    ToolbarSideContainerKt.UiToolbarSideContainer(null, ComposableLambdaKt.composableLambda(p2, 1401140411, true, ToolbarContent(onAction, 0)), p2, 48)
                }
            }
        }
    }
}
