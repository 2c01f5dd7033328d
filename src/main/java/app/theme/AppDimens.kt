package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Sizes of the now-playing card: the cover, its gap to the texts, and the text sizes. */
class AppDimens(
    val coverPadding: Dp = 12.dp,
    val coverSize: Dp = 64.dp,
    val titleSize: TextUnit = 16.sp,
    val textPadding: Dp = 4.dp,
    val captionSize: TextUnit = 12.sp,
    val captionLineHeight: TextUnit = 16.sp,
)

private val defaultDimens = AppDimens()

@Composable
fun appDimens(): AppDimens = defaultDimens
