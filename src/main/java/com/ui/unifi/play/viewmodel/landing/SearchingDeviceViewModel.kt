/*
 * Checks the Wi-Fi and Bluetooth runtime permissions and the Bluetooth adapter state for the
 * device search screen, and signals the screen through one-shot events. checkPermissions pushes
 * its two permission results into state flows, and the init block combines them with the saved
 * space names. That combine emits RepeatScan whenever both permissions are granted and at least
 * one space exists. When Bluetooth is not on, checkPermissions also emits EnableBluetooth. The
 * companion's requestLocation works on its own: it asks the platform's settings client whether
 * location is usable and, when it is not, launches the resolution dialog.
 */
package com.ui.unifi.play.viewmodel.landing

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.console.tasks.MqttAwareViewModel
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import com.ui.unifi.play.R
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.utility.NetworkManager
import com.ui.unifi.play.utility.Utils
import com.ui.unifi.play.viewmodel.data.PermissionItemData
import com.ui.unifi.play.viewmodel.data.PermissionState
import com.ui.unifi.play.viewmodel.data.PermissionType
import com.ui.unifi.play.viewmodel.data.PermissionUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import logging.AppLogger
import onboarding.OnboardingRepository
import permission.PermissionUtils
import app.compat.WifiRepositoryHolder
import app.group.ui.EnableBluetooth
import app.group.ui.PermissionUiEvent
import app.group.ui.RepeatScan

@SuppressLint("MissingPermission")
class SearchingDeviceViewModel(
    consoleRepository: ConsoleRepository,
    private val application: Application,
    private val networkManager: NetworkManager,
    private val onboardingRepository: OnboardingRepository,
    private val coordinator: WifiRepositoryHolder
) : MqttAwareViewModel(application) {

    /**
     * Four permission cards in display order: network, Bluetooth, location and hotspot/Wi-Fi, each
     * starting in PermissionState.NONE. Only the last uses the open-settings label instead of the
     * grant label, and its description is the no-Wi-Fi-connected text.
     */
    private val permissionItems = listOf(
        PermissionItemData(
            PermissionType.NETWORK.id,
            R.drawable.ic_create_network_required,
            R.string.landing_perm_wifi_title,
            R.string.landing_perm_wifi_desc,
            R.string.landing_perm_grant,
            PermissionState.NONE
        ),
        PermissionItemData(
            PermissionType.BLUETOOTH.id,
            R.drawable.ic_create_bluetooth_required,
            R.string.landing_perm_bluetooth_title,
            R.string.landing_perm_bluetooth_desc,
            R.string.landing_perm_grant,
            PermissionState.NONE
        ),
        PermissionItemData(
            PermissionType.LOCATION.id,
            R.drawable.ic_create_gps_required,
            R.string.landing_perm_gps_title,
            R.string.landing_perm_gps_desc,
            R.string.landing_perm_grant,
            PermissionState.NONE
        ),
        PermissionItemData(
            PermissionType.WIFI.id,
            R.drawable.ic_create_wifi_required,
            R.string.landing_perm_hotspot_title,
            R.string.hotspot_device_no_wifi_connected,
            R.string.landing_perm_open_settings,
            PermissionState.NONE
        )
    )

    private val _uiState = MutableStateFlow(PermissionUiState(permissionItems))

    /**
     * With no replay and one extra slot that drops the oldest value, emit never suspends. If the
     * screen has not taken an event before the next one arrives, the older event is lost, and
     * events emitted while nobody collects are not kept.
     */
    private val events = MutableSharedFlow<PermissionUiEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val eventFlow = events.asSharedFlow()

    /**
     * Both flows start false, so no RepeatScan can be emitted before checkPermissions has run. As
     * StateFlows they skip a value equal to the current one, so rechecking with unchanged results
     * does not fire the combine again.
     */
    private val networkPermissionGranted = MutableStateFlow(false)
    private val bluetoothPermissionGranted = MutableStateFlow(false)

    companion object {
        fun requestLocation(
            activity: FragmentActivity,
            locationRequest: ActivityResultLauncher<IntentSenderRequest>
        ) {
            val locationRequestList: MutableList<LocationRequest> =
                java.util.ArrayList()
            // A single low-power request with a 10 000 ms interval is enough for the settings
            // check, which only asks whether the location settings allow it; no location updates
            // are started here.
            locationRequestList.add(
                LocationRequest.Builder(Priority.PRIORITY_LOW_POWER, 10_000L).build()
            )

            val settingsClient = LocationServices.getSettingsClient(activity)
            val settingsRequest: LocationSettingsRequest = LocationSettingsRequest.Builder()
                .addAllLocationRequests(locationRequestList)
                .build()

            val checkLocationSettings: Task<LocationSettingsResponse> =
                settingsClient.checkLocationSettings(settingsRequest)
            // Success needs no action. On failure only a ResolvableApiException is acted on, and
            // any other failure is dropped silently.
            checkLocationSettings.addOnSuccessListener { }
            checkLocationSettings.addOnFailureListener { exception ->
                // Let the user resolve the location settings through the launcher
                if (exception is ResolvableApiException) {
                    locationRequest.launch(IntentSenderRequest.Builder(exception.resolution).build())
                }
            }
        }
    }

    init {
        // distinctUntilChanged keeps a repository that re-emits the same space list from
        // triggering another scan. The two permission flows already hold values, so combine starts
        // only once this flow has emitted.
        val allSpaceNameFlow = consoleRepository.getAllSpaceNameFlow().distinctUntilChanged()

        combine(
            networkPermissionGranted,
            bluetoothPermissionGranted,
            allSpaceNameFlow) { networkGranted, bluetoothGranted, spaceNames ->
            // landing/SearchingDeviceCollector's conditions: with both granted and a space saved,
            // the search scans (the no-space branch's job has no body in the tree).
            if (networkGranted && bluetoothGranted && !spaceNames.isNullOrEmpty()) events.emit(RepeatScan)
        }.launchIn(viewModelScope)

    }

    var job: Job? = null

    fun checkPermissions() {
        val context = application.applicationContext

        // Android 13 and later also need NEARBY_WIFI_DEVICES. Earlier versions need only
        // network-state and change-Wi-Fi-state, so on Android 12, for example, two grants make
        // this true.
        val hasNetworkPermission = if (Utils.isAndroidTOrLater()) {
            PermissionUtils.hasPermission(
                context,
                Manifest.permission.ACCESS_NETWORK_STATE
            ) &&
                    PermissionUtils.hasPermission(
                        context,
                        Manifest.permission.CHANGE_WIFI_STATE
                    ) &&
                    PermissionUtils.hasPermission(
                        context,
                        Manifest.permission.NEARBY_WIFI_DEVICES
                    )
        } else {
            PermissionUtils.hasPermission(
                context,
                Manifest.permission.ACCESS_NETWORK_STATE
            ) &&
                    PermissionUtils.hasPermission(
                        context,
                        Manifest.permission.CHANGE_WIFI_STATE
                    )
        }

        launchInScope {
            networkPermissionGranted.emit(hasNetworkPermission)
        }

        // The three Bluetooth runtime permissions exist only from Android 12. Below that this
        // value is true, so only the network result can hold back RepeatScan.
        val hasBluetoothPermission = if (Utils.isAndroidSOrLater()) {
            PermissionUtils.hasPermission(
                context,
                Manifest.permission.BLUETOOTH_SCAN
            ) &&
                    PermissionUtils.hasPermission(
                        context,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) &&
                    PermissionUtils.hasPermission(
                        context,
                        Manifest.permission.BLUETOOTH_ADVERTISE
                    )
        } else {
            true // Older versions don't require runtime BT permissions
        }
        launchInScope {
            bluetoothPermissionGranted.emit(hasBluetoothPermission)
        }

        // Bluetooth is considered on only when the adapter is enabled and in STATE_ON
        val bluetoothManager =
            application.applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        // The adapter check does not depend on the permission results. EnableBluetooth is emitted
        // whenever the adapter is missing, disabled or not yet in STATE_ON, for example while it
        // is still turning on.
        val bluetoothAdapter: BluetoothAdapter? = bluetoothManager?.adapter
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled && bluetoothAdapter.state == BluetoothAdapter.STATE_ON) {
                // This is the only path that skips the EnableBluetooth event.
                return
            }
        } else {
            // A null adapter still falls through and emits EnableBluetooth.
            AppLogger.error("isBluetoothEnabled: bluetoothAdapter is null")
        }
        launchInScope {
            events.emit(EnableBluetooth)
        }
    }
}
