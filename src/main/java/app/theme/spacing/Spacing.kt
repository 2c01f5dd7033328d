package app.theme.spacing

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Steps of one spacing direction. */
class SpacingScale(
    val extraSmall: Dp = 4.dp,
    val small: Dp = 8.dp,
    val medium: Dp = 16.dp,
    val large: Dp = 24.dp,
    val extraLarge: Dp = 32.dp,
)

/** Spacing and sizes of the theme (UiTheme.spacing). */
class Spacing(
    val horizontal: SpacingScale = SpacingScale(),
    val vertical: SpacingScale = SpacingScale(),
    val contentPadding: Dp = 16.dp,
    val iconSize: Dp = 24.dp,
    val iconButtonSize: Dp = 48.dp,
    val cornerRadius: Dp = 8.dp,
)
