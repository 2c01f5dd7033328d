/*
 * Draws a toolbar-height row with a centered bold title and optional back and close buttons. Each
 * button appears only when its callback is non-null. Back sits at the bottom-left and close at the
 * bottom-right, each an icon inside a fixed-size tap box. The caller picks the title font size and
 * may swap the close icon.
 */
package app.player.ui

import com.ui.unifi.play.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import com.ui.core.ui.theme.UiTheme
import ui.component.toolbar.UiToolbarDefaults
import ui.icons.IconSet
import com.ui.core.ui.theme.UiTheme as AppTheme

/**
 * iconRes changes only the close button's image; the back button always uses the left-arrow
 * drawable.
 */
@Composable
fun TitleBar(
    title: String,
    fontSize: TextUnit,
    @DrawableRes iconRes: Int = IconSet.closePrimaryFilled.resource,
    onBackClick: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = null
) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(UiToolbarDefaults.ContainerSize)) {
        // Leaving onBackClick null removes the back button entirely rather than showing a disabled
        // one.
        if (onBackClick != null) {
            Box(modifier = Modifier
                .align(Alignment.BottomStart)
                .size(AppTheme.dimens.iconButtonSize)
                .clickable { onBackClick() }, contentAlignment = Alignment.Center) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_left),
                    contentDescription = "back button",
                    modifier = Modifier.size(AppTheme.dimens.iconSize),
                    tint = UiTheme.colors.content.primary.icon
                )
            }
        }
        // Font size comes from the caller, while weight W700 and line height are fixed, overriding
        // the theme's heading style.
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = AppTheme.dimens.paddingSmall),
            text = title,
            textAlign = TextAlign.Center,
            style = UiTheme.typography.heading.medium.copy(
                color = UiTheme.colors.text.primary,
                fontSize = fontSize,
                fontWeight = FontWeight.W700,
                lineHeight = AppTheme.dimens.lineHeight
            )
        )
        // The tap target is iconButtonSize, while the drawn icon uses iconSize and is centered
        // within it.
        if (onCloseClick != null) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(AppTheme.dimens.iconButtonSize)
                    .clickable { onCloseClick() },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = "close button",
                    modifier = Modifier.size(AppTheme.dimens.iconSize),
                    tint = UiTheme.colors.content.primary.icon
                )
            }
        }
    }
}
