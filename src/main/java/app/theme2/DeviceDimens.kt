package app.theme2

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Sizes of a device item in the device lists (LocalDeviceDimens); the default is DeviceDimens(). */
class DeviceDimens(
    val contentEndPadding: Dp = 16.dp,
    val iconSpacing: Dp = 8.dp,
    val indicatorSize: Dp = 24.dp,
    val checkboxCornerRadius: Dp = 4.dp,
    val textSize: TextUnit = 14.sp,
    val lineHeight: TextUnit = 20.sp,
)

val LocalDeviceDimens: ProvidableCompositionLocal<DeviceDimens> = staticCompositionLocalOf { DeviceDimens() }
