/*
 * Draws a 20dp icon button, tinted with the theme's primary icon colour, that empties the given
 * text field state when tapped. It is laid out inside the row it was built with: 16dp from the
 * start edge and centred vertically.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.factory.CommonIconContent
import com.ui.core.ui.common.CommonIcon
import com.ui.core.ui.theme.UiTheme

@OptIn(ExperimentalFoundationApi::class)
class ClearTextButtonContent(
       val field:RowScope,
    val state:TextFieldState,
    val icon:CommonIcon,
) {
    @Composable
    operator fun  invoke(scope: AnimatedVisibilityScope) {
        IconButton(
            modifier = with(field) {
                Modifier.padding(start = 16.dp).size(size = 20.dp).align(Alignment.CenterVertically)
            },
            onClick =  remember(state) {
                val clearAction: ()->Unit = { state.clearText() }
                clearAction
            },
        ) {
            val icon = icon
            val tint = UiTheme.colors.icon.primary
            CommonIconContent(
                icon = icon,
                tint = tint,
            )
        }
    }
}
