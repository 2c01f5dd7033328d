package app.factory

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.ui.core.ui.common.CommonIcon
import content.description.TintedResIcon

/**
 * Draws a CommonIcon. The colour is [tint] when given, else the icon's own Tint, else the current
 * content colour; the description is [contentDescription] when given, else the icon's own.
 */
@Composable
fun CommonIconContent(
    icon: CommonIcon,
    modifier: Modifier = Modifier,
    tint: Color? = null,
    contentDescription: String? = null,
) {
    val resIcon = icon as TintedResIcon
    Icon(
        painter = painterResource(resIcon.resource),
        contentDescription =
            contentDescription ?: resIcon.contentDescription?.toCharSequence(LocalContext.current)?.toString(),
        modifier = modifier,
        tint = tint ?: resIcon.tint?.tintColor?.invoke() ?: LocalContentColor.current,
    )
}

object CommonIconContent {
    /** The painter of an icon, for callers that draw it themselves. */
    @Composable
    fun painter(icon: CommonIcon): Painter = painterResource((icon as TintedResIcon).resource)
}
