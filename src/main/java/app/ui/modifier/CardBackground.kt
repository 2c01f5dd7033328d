package app.ui.modifier

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.ui.core.ui.theme.UiTheme

/** Draws the theme's card surface behind the content, clipped to the card corner radius. */
@Composable
fun Modifier.cardBackground(): Modifier {
    val shape = RoundedCornerShape(UiTheme.spacing.cornerRadius)
    return clip(shape).background(UiTheme.colors.surfaces.layers.card, shape)
}
