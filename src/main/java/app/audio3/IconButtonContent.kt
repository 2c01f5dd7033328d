/*
 * Wraps IconActionButton and forwards every argument unchanged. Unlike ButtonContent, it also
 * takes an optional long-click handler, which may be null.
 */
package app.audio3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.ui.core.ui.common.CommonIcon
import content.description.CommonString

@Composable
fun IconButtonContent(
    modifier: Modifier,
    icon: CommonIcon?,
    label: CommonString?,
    enabled: Boolean,
    selected: Boolean,
    colors: ButtonColors?,
    padding: PaddingValues?,
    cornerSize: Dp,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
) {
    // onLongClick is passed on as is, including when it is null.
    IconActionButton(
        modifier = modifier,
        icon = icon,
        label = label,
        enabled = enabled,
        selected = selected,
        colors = colors,
        padding = padding,
        cornerSize = cornerSize,
        onClick = onClick,
        onLongClick = onLongClick
    )
}
