/*
 * On each resume of the observed lifecycle, checks whether any listed device connects over
 * Bluetooth while fine or coarse location permission is not granted, and if so starts
 * SelectStandaloneDeviceCollector in a coroutine on the view model's scope. Every other lifecycle
 * event is ignored. The device list is read from the Compose State when the event arrives, so the
 * check uses its latest value.
 */
package app.devicesetup

import android.content.Context
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.ui.unifi.play.setup.SelectSetupStandaloneDeviceViewModel
import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.setup.ui.SelectStandaloneDeviceCollector
import kotlinx.coroutines.launch

class BluetoothPermissionObserver(
    val viewModel: SelectSetupStandaloneDeviceViewModel,
    val context: Context,
    val devicesState: State<List<StateDeviceItemData>>,
) : (LifecycleOwner, Lifecycle.Event) -> Unit {

    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Only when a Bluetooth device is listed and a location permission is missing
                if (devicesState.value.any { it.connectType == ConnectType.BlueTooth } &&
                    !(ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)
                ) {
                    // Each resume that passes the check launches a new coroutine, and because it
                    // belongs to viewModelScope it is not cancelled when the owner pauses.
                    viewModel.viewModelScope.launch { SelectStandaloneDeviceCollector(viewModel) }
                }
            }
            else -> Unit
        }
    }
}
