package app.ui.sheet

import a8.j_2
import a8.p_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import content.description.CommonString
import com.ui.core.ui.common.CommonIcon

/** Calls [UiDialogContent] again with the captured arguments. */
class DialogBottomUpdate(
    val modifier: Modifier,
    val text: String?,
    val primaryColor: Int,
    val secondaryColor: Int,
    val backgroundColor: Color,
    val style: CommonString,
    val callbackSlot: j_2,
    val icon: CommonIcon?,
    val onIconClick: () -> Unit,
    val iconDescription: String?,
    val iconSlot: p_2,
    val onActionClick: () -> Unit,
    val actionLabel: String?,
    val actionSlot: p_2,
    val onDismissRequest: () -> Unit,
    val title: String?,
    val message: String?,
    val content: ComposableLambda,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Positional, constructor order. Unlike DialogAlertUpdate, content comes last here, so
        // copying its argument list would misplace values of matching types.
        UiDialogContent(
            modifier, text, primaryColor, secondaryColor, backgroundColor, style, callbackSlot, icon, onIconClick, iconDescription, iconSlot, onActionClick, actionLabel, actionSlot, onDismissRequest, title, message, content,
        )
    }
}
