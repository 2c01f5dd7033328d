package ui.component.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import ui.icons.IconSet

/**
 * Slot lambdas used by the toolbar and its side containers.
 */
object ToolbarSlotLambdas {

    /** Empty row content for toolbar slots */
    val emptyContent: @Composable RowScope.() -> Unit = {}

    /** Side container holding the "Save" text button */
    val navIconContent: @Composable RowScope.() -> Unit = { UiToolbarSideContainer(content = saveTextContent) }

    /** Icon button showing the mirrored right arrow */
    val infoIconContent: @Composable RowScope.() -> Unit = { UiToolbarIconButton(icon = IconSet.arrowRightMirrored) }

    /** Side container holding the arrow icon button */
    val backIconContent: @Composable RowScope.() -> Unit = { UiToolbarSideContainer(content = infoIconContent) }

    /** Side container holding the progress indicator and the disabled "Save" button */
    val iconButtonContent: @Composable RowScope.() -> Unit = { UiToolbarSideContainer(content = saveButtonContent) }

    /** Progress indicator next to a disabled "Save" button */
    val saveButtonContent: @Composable RowScope.() -> Unit = {
        UiToolbarProgressIndicator()
        UiToolbarTextButton(text = "Save", enabled = false)
    }

    /** Enabled "Save" text button */
    val saveTextContent: @Composable RowScope.() -> Unit = {
        UiToolbarTextButton(text = "Save")
    }
}
