/*
 * Forwards a SetEqDataEvent to the view model's refreshTrigger and suspends while emit runs.
 */
package app.devices.actions

import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel

private suspend fun DeviceDetailViewModel.emitEvent(event: SetEqDataEvent) {
  refreshTrigger.emit(event)

}
