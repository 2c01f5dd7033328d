package ui.component.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import ui.icons.IconSet

/**
 * Slot lambdas used by the toolbar and its side containers.
 */
object ToolbarSlotLambdas {

    /** Empty row content for toolbar slots */
    @JvmField val emptyContent: @Composable RowScope.() -> Unit = {}

    /** Side container holding the "Save" text button */
    @JvmField val navIconContent: @Composable RowScope.() -> Unit = { UiToolbarSideContainer(content = saveTextContent) }

    /** Icon button showing the mirrored right arrow */
    @JvmField val infoIconContent: @Composable RowScope.() -> Unit = { UiToolbarIconButton(icon = IconSet.arrowRightMirrored) }

    /** Side container holding the arrow icon button */
    @JvmField val backIconContent: @Composable RowScope.() -> Unit = { UiToolbarSideContainer(content = infoIconContent) }

    /** Side container holding the progress indicator and the disabled "Save" button */
    @JvmField val iconButtonContent: @Composable RowScope.() -> Unit = { UiToolbarSideContainer(content = saveButtonContent) }

    /** Progress indicator next to a disabled "Save" button */
    @JvmField val saveButtonContent: @Composable RowScope.() -> Unit = {
        UiToolbarProgressIndicator()
        UiToolbarTextButton(text = "Save", enabled = false)
    }

    /** Enabled "Save" text button */
    @JvmField val saveTextContent: @Composable RowScope.() -> Unit = {
        UiToolbarTextButton(text = "Save")
    }
}
