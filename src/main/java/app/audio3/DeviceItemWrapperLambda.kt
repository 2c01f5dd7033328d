/*
 * Stores the seven arguments of a DeviceItem call and replays them unchanged in Content, so the
 * item can later be drawn from a parameterless call.
 */
package app.audio3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData

/**
 * Renders [DeviceItem] again with the arguments it was first called with.
 */
class DeviceItemWrapperLambda(
  private val modifier: Modifier,
  private val item: StateDeviceItemData,
  private val selected: Boolean,
  private val enabled: Boolean,
  private val visible: Boolean,
  private val expanded: Boolean,
  private val onClick: () -> Unit,
) {
  @Composable
  fun Content() {
    // The arguments are passed by position, so the field order must match DeviceItem's parameter
    // order.
    DeviceItem(
      modifier,
      item,
      selected,
      enabled,
      visible,
      expanded,
      onClick,
    )
  }
}
