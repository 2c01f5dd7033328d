/*
 * Holds every argument for one settings text-value row and passes them to UiSettingsTextValueItem
 * when invoked as a composable. The arguments are passed by position, so the property order must
 * stay in step with that function's parameters. The colours, error text and the three callbacks
 * may be null and are passed through as they are.
 */
package app.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.ui.core.ui.common.CommonIcon

class TextFieldPreviewLambda(
    private val modifier: Modifier,
    private val title: String,
    private val subtitle: String,
    private val hint: String,
    private val accentColor: Color?,
    private val iconIndex: Int,
    private val icon: CommonIcon,
    private val iconColor: Color?,
    private val content: ValueAlignment,
    private val enabled: Boolean,
    private val errorText: String?,
    private val onClick: (() -> Unit)?,
    private val onLongClick: (() -> Unit)?,
    private val onValueChange: (() -> Unit)?
) {

    @Composable
    operator fun invoke() {
        UiSettingsTextValueItem(
            modifier, title, subtitle, hint, accentColor, iconIndex, icon, iconColor, content, enabled, errorText, onClick, onLongClick, onValueChange
        )
    }
}
