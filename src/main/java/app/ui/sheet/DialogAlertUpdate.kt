/*
 * Stores one set of arguments for UiDialogAlertContent in an object that is itself a `@Composable
 * () -> Unit`, so the call can be kept and invoked later like any composable lambda. Each invoke
 * passes all nineteen stored values back unchanged, including the icon content and its column
 * slot.
 */
package app.ui.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import content.description.CommonString
import content.description.ResIcon
import com.ui.core.ui.common.CommonIcon

/** Calls [UiDialogAlertContent] again with the captured arguments. */
class DialogAlertUpdate(
    val modifier: Modifier,
    val text: String,
    val primaryColor: TextOverflow,
    val secondaryColor: Int,
    val backgroundColor: Color,
    val content: ResIcon?,
    val contentSlot: @Composable ColumnScope.(ResIcon?) -> Unit,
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
) : @Composable () -> Unit {

    /**
     * Nothing is computed here; the result is whatever UiDialogAlertContent emits for the stored
     * values.
     */
    @Composable
    override fun invoke() {
        // Arguments are positional, so the property order must match UiDialogAlertContent's
        // parameter order exactly; swapping two values of the same type would compile but would
        // land in the wrong parameters.
        UiDialogAlertContent(
            modifier, text, primaryColor, secondaryColor, backgroundColor, content, contentSlot, style, callbackSlot, icon, onIconClick, iconDescription, iconSlot, onActionClick, actionLabel, actionSlot, onDismissRequest, title, message,
        )
    }
}
