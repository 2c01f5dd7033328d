/*
 * Stores one set of arguments for UiDialogContent in an object that is itself a `@Composable () ->
 * Unit`, so the call can be kept and invoked later. Unlike the alert variant, it has no icon
 * content or content slot; it ends with a column-scoped content lambda.
 */
package app.ui.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import content.description.CommonString
import com.ui.core.ui.common.CommonIcon

/** Calls [UiDialogContent] again with the captured arguments. */
class DialogBottomUpdate(
    val modifier: Modifier,
    val text: String,
    val primaryColor: TextOverflow,
    val secondaryColor: Int,
    val backgroundColor: Color,
    val style: CommonString,
    val callbackSlot: (Int) -> Unit,
    val icon: CommonIcon,
    val onIconClick: () -> Unit,
    val iconDescription: String?,
    val iconSlot: @Composable (Modifier, String, () -> Unit) -> Unit,
    val onActionClick: () -> Unit,
    val actionLabel: String?,
    val actionSlot: @Composable (Modifier, String, () -> Unit) -> Unit,
    val onDismissRequest: () -> Unit,
    val title: String?,
    val message: String?,
    val content: @Composable ColumnScope.() -> Unit,
) : @Composable () -> Unit {

    /**
     * Each invoke emits UiDialogContent again with the same eighteen stored values.
     */
    @Composable
    override fun invoke() {
        // Positional arguments must follow UiDialogContent's parameter order, with content passed
        // last.
        UiDialogContent(
            modifier, text, primaryColor, secondaryColor, backgroundColor, style, callbackSlot, icon, onIconClick, iconDescription, iconSlot, onActionClick, actionLabel, actionSlot, onDismissRequest, title, message, content,
        )
    }
}
