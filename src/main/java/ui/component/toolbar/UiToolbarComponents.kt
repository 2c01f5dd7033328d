/*
 * Builds a toolbar: UiToolbarBase hands AppBar a padded row holding the navigation, title and
 * actions slots from left to right, and AppBar draws that row inside a Surface at a fixed height.
 * A slot passed as null draws nothing. Navigation and Actions give their content high content
 * alpha, while Title applies the theme's medium title text style.
 */
package ui.component.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ui.core.ui.theme.UiTheme

/**
 * The baseline UiToolbar.
 *
 * This UiToolbar stacks its content onto a single row of the given height within a [Surface]
 */
@Composable
fun AppBar(
    modifier: Modifier,
    backgroundColor: Color,
    contentColor: Color,
    elevation: Dp,
    height: Dp,
    content: @Composable RowScope.() -> Unit
) {
    Surface(
        modifier = modifier,
        color = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    ) {
        // The row spans the full width at exactly the given height and centers its children
        // vertically.
        Row(
            modifier = Modifier.fillMaxWidth().height(height),
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}

/**
 * Unless overridden, padding is 16 dp on every side and the height comes from
 * UiToolbarDefaults.ContainerSize, in dp.
 */
@Composable
fun UiToolbarBase(
    modifier: Modifier = Modifier,
    navigation: (@Composable () -> Unit)?,
    title: (@Composable () -> Unit)? = null,
    actions: (@Composable RowScope.() -> Unit)?,
    backgroundColor: Color = UiTheme.colors.surfaces.layers.surface,
    height: Dp = UiToolbarDefaults.ContainerSize.dp,
    contentColor: Color = LocalContentColor.current,
    paddingParam: PaddingValues = PaddingValues(16.dp),
    elevation: Dp = 0.dp
) = AppBar(modifier, backgroundColor, contentColor, elevation, height) {
    Row(
        modifier = Modifier.padding(paddingParam),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Navigation(navigation)
        if (title != null) {
            Title(title)
        }
        Actions(actions)
    }
}

@Composable
fun Actions(content: (@Composable RowScope.() -> Unit)?) {
    // A null actions slot returns before any layout, so no empty Row takes up space.
    if (content == null) {
        return
    }
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
        Row(verticalAlignment = Alignment.CenterVertically, content = content)
    }
}

@Composable
fun Navigation(content: (@Composable () -> Unit)?) {
    if (content == null) {
        return
    }
    // Navigation content is centered vertically against the start edge of its Box.
    Box(contentAlignment = Alignment.CenterStart) {
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high, content = content)
    }
}

@Composable
fun Title(content: @Composable () -> Unit) {
    // Text in the title slot picks up the theme's medium title style through ProvideTextStyle.
    ProvideTextStyle(UiTheme.typography.title.medium) {
        content()
    }
}
