/*
 * Bundles the arguments for a volume setting row and, when invoked, forwards the first twelve of
 * them in declaration order to VolumeComponents.VolumeSettingItem. Because invoke is @Composable,
 * it can only be called from another composable function, which is where the row gets rendered.
 */
package app.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.alarm.settings.DeviceState2
import com.ui.core.ui.common.CommonIcon

class VolumeControlLambda(private val modifier: Modifier, private val enabled: Boolean, private val title: String, private val steps: Int, private val badgeCount: Int?, private val icon: CommonIcon, private val padding: PaddingValues, private val elevation: Float, private val colors: DeviceState2, private val onClick: Function0<Unit>, private val onVolumeChange: Function2<Float, Float, Unit>, private val onDismiss: Function0<Unit>, private val changedFlags: Int, private val changedFlags1: Int, private val flags: Int) {
    @Composable
    operator fun invoke() {
        VolumeComponents.VolumeSettingItem(
            modifier, enabled, title, steps, badgeCount, icon, padding, elevation, colors,
            onClick, onVolumeChange, onDismiss
        )
    }
}
