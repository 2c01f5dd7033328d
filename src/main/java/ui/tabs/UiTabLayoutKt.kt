/*
 * Renders a horizontal row of equal-width selectable tabs, each showing an optional icon above an
 * optional single-line title. UiTabLayout turns the theme's dark flag and a TabStyle into one
 * TabLayoutColors set, a text style and a corner radius. It then draws a padded rounded container
 * and calls UiTab once for each entry in tabs.tabs. UiTab animates its own background and border
 * between selected and unselected colours, dims its content when disabled, and reports clicks
 * through a lambda that hands the whole tab to onTabClick. Selection state is read from the tab
 * objects; nothing here changes it.
 */
package ui.tabs

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.modifier.stateTestTag
import com.ui.core.ui.common.CommonIcon
import com.ui.core.ui.theme.UiTheme
import app.factory.CommonIconContent
import androidx.compose.ui.text.font.FontWeight
import app.theme.tokens.DarkColorTokens
import app.theme.tokens.ThemeColors
import app.ui.resources.StringResolver

/**
 * Draws one tab that fills the width it is given and is at least 32 dp tall, painting a filled
 * rounded rectangle plus a 1 dp rounded outline behind its content. The background moves between
 * colors.background and colors.unSelected, and the outline between colors.selectedBorder and a
 * fully transparent surface colour, both animated whenever selected flips. Clicks are ignored
 * while enabled is false, but the colours still follow selected.
 */
@Composable
internal fun UiTab(
    modifier: Modifier,
    title: String?,
    icon: CommonIcon?,
    selected: Boolean,
    onClick: () -> Unit,
    colors: TabLayoutColors,
    textStyle: TextStyle,
    enabled: Boolean,
    iconContentDescription: String?,
    cornerRadius: Dp,
) {
    // Target colours are remembered per selection state and colour set
    val backgroundColor by animateColorAsState(
        targetValue = remember(selected, colors) { if (selected) colors.background else colors.unSelected },
        label = "backgroundColorAnimation",
    )
    // Used as the unselected border target, so the outline fades out instead of vanishing at once;
    // it is also a remember key, so a theme change recomputes the target.
    val transparentColor = UiTheme.colors.transparentColor()
    val boarderColor by animateColorAsState(
        targetValue = remember(selected, colors, transparentColor) { if (selected) colors.selectedBorder else transparentColor },
        label = "boarderColorAnimation"
    )
    // The same radius drives the clip shape and the drawn rectangles, so the outline follows the
    // clipped edge.
    val containerShape = RoundedCornerShape(cornerRadius)
    val modifierWithBorder = modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .heightIn(32.dp)
        .clip(containerShape)
        .drawBehind {
            // Converted to pixels on each draw; for example, 6 dp at density 2 gives a 12 px
            // corner radius.
            val radius = CornerRadius(cornerRadius.toPx())
            drawRoundRect(color = backgroundColor, cornerRadius = radius)
            // The stroke is drawn after the fill so it sits on top; it is centred on the
            // rectangle's edge, so the outer half of its width is cut off by the clip above.
            drawRoundRect(color = boarderColor, cornerRadius = radius, style = Stroke(width = 1.dp.toPx()))
        }
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(
                color = colors.ripple
            ),
            enabled = enabled,
            onClick = { onClick() }
        )


    // Four cases come from selected and enabled, and a disabled tab uses the same colour at 30%
    // alpha; for example, a selected but disabled tab gets textSelected with alpha 0.3.
    val textColor = remember(selected, enabled, colors) {
        when {
            selected && enabled -> colors.textSelected
            selected -> colors.textSelected.copy(alpha = .3f)
            enabled -> colors.textUnselected
            else -> colors.textUnselected.copy(alpha = .3f)
        }
    }
    Box(
        modifier = modifierWithBorder,
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .let {
                    // Vertical padding is added only when an icon is present, so text-only tabs
                    // rely on the 32 dp minimum height of the outer box.
                    if (icon != null) {
                        it.padding(vertical = 6.dp)
                    } else {
                        it
                    }
                },
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon shares the text colour so both dim together when disabled.
            icon?.let {
                CommonIconContent(
                    it,
                    modifier = Modifier.size(24.dp),
                    tint = textColor,
                    contentDescription = iconContentDescription,
                )
            }
            // When both title and icon are null the column is empty and the tab is just the
            // coloured box.
            title?.let {
                // maxLines = 1 keeps every tab one line tall, and titles that are too long are
                // clipped rather than wrapped.
                Text(
                    text = it,
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    color = textColor,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = textStyle,
                )
            }
        }
    }


}

@Composable
internal fun UiTabLayout(
    modifier: Modifier,
    tabs: UiTabs,
    enabled: Boolean = true,
    style: TabStyle = TabStyle.DEFAULT,
    onTabClick: (UiTab) -> Unit
) {
    val themeColors = UiTheme.colors
    // Recomputed only when the theme colours or the style change. Each branch passes seven colours
    // to TabLayoutColors by position, so their order must match its constructor; swapping two of
    // them would still compile because all are colours.
    val colors = remember(themeColors, style) {
        when (style) {
            TabStyle.DEFAULT -> when (themeColors.isDark) {
                false -> TabLayoutColors(
                    themeColors.surfaces.layers.surface,
                    themeColors.text.secondary,
                    themeColors.text.primary,
                    themeColors.surfaces.layers.card,
                    themeColors.divider,
                    themeColors.transparentColor(),
                    themeColors.surfaces.layers.surface,
                )
                // The dark DEFAULT set swaps card and surface compared with the light branch and
                // uses black where the light branch uses divider.
                true -> TabLayoutColors(
                    themeColors.surfaces.layers.card,
                    themeColors.text.secondary,
                    themeColors.text.primary,
                    themeColors.surfaces.layers.surface,
                    Color.Black,
                    themeColors.transparentColor(),
                    themeColors.surfaces.layers.card,
                )
            }
            // The light and dark branches of DARK_BACKGROUND pass identical arguments, so isDark
            // has no effect on this style.
            TabStyle.DARK_BACKGROUND -> when (themeColors.isDark) {
                false -> TabLayoutColors(
                    themeColors.surfaces.layers.background,
                    themeColors.text.secondary,
                    themeColors.text.primary,
                    themeColors.surfaces.layers.surface,
                    themeColors.divider,
                    themeColors.transparentColor(),
                    themeColors.surfaces.layers.background,
                )
                true -> TabLayoutColors(
                    themeColors.surfaces.layers.background,
                    themeColors.text.secondary,
                    themeColors.text.primary,
                    themeColors.surfaces.layers.surface,
                    themeColors.divider,
                    themeColors.transparentColor(),
                    themeColors.surfaces.layers.background,
                )
            }
            TabStyle.BLUE_SELECTED_TAB -> when (themeColors.isDark) {
                // The light variant takes its third colour from DarkColorTokens rather than the
                // current theme, unlike every other branch.
                false -> TabLayoutColors(
                    themeColors.surfaces.layers.surface,
                    themeColors.text.secondary,
                    DarkColorTokens.text.primary,
                    themeColors.text.primary,
                    themeColors.divider,
                    themeColors.transparentColor(),
                    themeColors.surfaces.layers.surface,
                )
                true -> TabLayoutColors(
                    themeColors.surfaces.layers.background,
                    themeColors.text.secondary,
                    themeColors.text.primary,
                    themeColors.text.primary,
                    Color.Black,
                    themeColors.transparentColor(),
                    themeColors.surfaces.layers.background,
                )
            }
            // Both branches are identical; the first and fourth colours are transparent and the
            // sixth is text.primary, where every other style passes transparent as the sixth.
            TabStyle.BLUE_BORDER_SELECTED_TAB -> when (themeColors.isDark) {
                false -> TabLayoutColors(
                    themeColors.transparentColor(),
                    themeColors.text.secondary,
                    themeColors.text.primary,
                    themeColors.transparentColor(),
                    themeColors.divider,
                    themeColors.text.primary,
                    themeColors.surfaces.layers.card,
                )
                true -> TabLayoutColors(
                    themeColors.transparentColor(),
                    themeColors.text.secondary,
                    themeColors.text.primary,
                    themeColors.transparentColor(),
                    themeColors.divider,
                    themeColors.text.primary,
                    themeColors.surfaces.layers.card,
                )
            }
        }
    }
    val typography = UiTheme.typography
    // Only BLUE_SELECTED_TAB differs from the others, by making the label bold.
    val textStyle = remember(style) {
        when (style) {
            TabStyle.DEFAULT -> typography.label.medium
            TabStyle.DARK_BACKGROUND -> typography.label.medium
            TabStyle.BLUE_SELECTED_TAB -> typography.label.medium.copy(fontWeight = FontWeight.Bold)
            TabStyle.BLUE_BORDER_SELECTED_TAB -> typography.label.medium
        }
    }
    // BLUE_BORDER_SELECTED_TAB uses 8 dp and every other style 6 dp; this radius applies to each
    // tab, not to the outer container, whose radius comes from UiTheme.spacing.
    val cornerRadius = remember(style) {
        when (style) {
            TabStyle.DEFAULT -> 6.dp
            TabStyle.DARK_BACKGROUND -> 6.dp
            TabStyle.BLUE_SELECTED_TAB -> 6.dp
            TabStyle.BLUE_BORDER_SELECTED_TAB -> 8.dp
        }
    }
    // The container behind all tabs is painted with colors.selected, and the 5 dp Row padding
    // leaves a strip of it visible around the tabs.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(UiTheme.spacing.cornerRadius))
            .background(colors.selected)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(5.dp),
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(4.dp),
        ) {
            // Every tab gets weight 1f, so the row width minus the padding and the 4 dp gaps is
            // shared equally; for example, three tabs in a 310 dp row each get (310 − 10 − 8) / 3
            // ≈ 97.3 dp.
            tabs.tabs.forEach { tab ->
                var tabModifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .weight(1f)
                // A test tag is added only when the tab has an id, and stateTestTag also receives
                // the tab's selection flag.
                tab.testAutomationId?.let { tabModifier = tabModifier.stateTestTag(tab.selected, it) }
                // The title is resolved through StringResolver on every composition, and the click
                // lambda captures this tab, so onTabClick receives the object as it was when the
                // row was last composed.
                UiTab(
                    modifier = tabModifier,
                    title = tab.title?.let { StringResolver.resolve(it) },
                    icon = tab.icon,
                    selected = tab.selected,
                    onClick = {
                        onTabClick.invoke(tab)
                    },
                    colors = colors,
                    textStyle = textStyle,
                    enabled = enabled,
                    iconContentDescription = tab.iconContentDescription,
                    cornerRadius = cornerRadius,
                )

            }
        }
    }
}

// Fully transparent variant of the primary neutral background colour
fun ThemeColors.transparentColor() =
    surfaces.layers.surface.copy(alpha = .0f)
