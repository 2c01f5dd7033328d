/*
 * Holds the device PINs in a state flow, seeded once from local storage with every record
 * unchecked. Lock, unlock and check calls run on the remote session's dispatcher. Each success
 * rebuilds the whole set and passes it to savePins, which updates the flow and writes JSON to
 * storage. Storage keeps only device ID and PIN, so the verified flag lives only in memory.
 */
package app.adminlock

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import com.ui.unifi.play.adminlock.data.DevicePinDto

class DevicePinRepository(
    private val externalScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val adminLockLocalDataSource: PinRepository,
    private val adminLockRemoteDataSource: PinSessionManager,
) {
    private val pinsState: MutableStateFlow<Set<DevicePin>> = MutableStateFlow(emptySet())

    /** The device PINs as loaded, saved and verified; GroupDeviceSource filters locked devices by it. */
    val lockState: StateFlow<Set<DevicePin>> get() = pinsState

    init {
        externalScope.launch {
            // Only the first emission is read, and a null stored value gives an empty set.
            val pins = adminLockLocalDataSource.pinFlow.first() ?: emptySet()

            while (true) {
                val currentPinState = pinsState.value
                val newPinState = pins.map { pin -> DevicePin(deviceId = pin.deviceId, pin = pin.pin, verified = null) }.toSet()

                // Retries until no other writer changed the value between the read and the swap.
                if (pinsState.compareAndSet(currentPinState, newPinState)) {
                    break
                }
            }
        }
    }

    /**
     * isUnlock picks the remote call. False locks and, on success, drops the device's record. True
     * unlocks and, on success, stores the PIN with verified = true. The remote result is returned
     * either way.
     */
    suspend fun verifyPin(deviceId: String, isUnlock: Boolean, pin: String): Boolean {
        return if (!isUnlock) {
            val result = withContext(adminLockRemoteDataSource.dispatcher) {
                AdminLockDelayed(
                    session = adminLockRemoteDataSource,
                    deviceId = deviceId,
                    pin = pin,
                )()
            }

            if (result) {
                val newPinList = pinsState.value
                    .filter { pinRecord -> pinRecord.deviceId != deviceId }
                    .toSet()

                savePins(newPinList)
            }

            result
        } else {
            val result = withContext(adminLockRemoteDataSource.dispatcher) {
                AdminUnlockDelayed(
                    session = adminLockRemoteDataSource,
                    deviceId = deviceId,
                    pin = pin,
                )()
            }

            if (result) {
                val newPin = DevicePin(deviceId = deviceId, pin = pin, verified = true)
                // Filtering first keeps one record per device; e.g. (d1, 1111, null) becomes (d1,
                // 2222, true).
                val newPinList = pinsState.value.filter { pinRecord -> pinRecord.deviceId != deviceId }.toSet() + newPin

                savePins(newPinList)
            }

            result
        }
    }

    fun savePins(pins: Set<DevicePin>) {
        while (true) {
            val currentPins = pinsState.value

            if (pinsState.compareAndSet(currentPins, pins)) {
                break
            }
        }

        // Only deviceId and pin are written, so the verified flag is not restored from storage.
        val dtoSet: List<DevicePinDto> = pins.map { DevicePinDto(deviceId = it.deviceId, pin = it.pin) }.toList()
        adminLockLocalDataSource.pinSharedPreferences.setString("DevicePin", adminLockLocalDataSource.pinAdapterLazy.value.toJson(dtoSet))
    }

    /**
     * Checks a stored PIN at most once: it returns without a call if the device has no record or
     * its flag is already true or false. A null remote result leaves the record unchanged, so a
     * later call tries again. For example, (d1, 1234, null) with result false becomes (d1, 1234,
     * false).
     */
    suspend fun validatePin(deviceId: String) {
        val devicePin = pinsState.value.firstOrNull { it.deviceId == deviceId } ?: return

        if (devicePin.verified != null) { // Already checked
            return
        }

        val result = withContext(adminLockRemoteDataSource.dispatcher) {
            PinCheckDelayed(
                session = adminLockRemoteDataSource,
                deviceId = deviceId,
                pin = devicePin.pin,
            )()
        }

        if (result != null) {
            val newPinState = pinsState.value.map {
                if (it.deviceId == deviceId) {
                    DevicePin(deviceId = it.deviceId, pin = it.pin, result)
                } else {
                    it
                }
            }.toSet()

            savePins(newPinState)
        }
    }
}
