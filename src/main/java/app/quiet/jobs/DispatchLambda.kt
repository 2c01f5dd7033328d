/*
 * A single function object whose behavior is chosen by an integer kind. Each branch casts callback
 * and target to the types that kind expects, then calls, forwards or computes with them. Most
 * branches return Unit. Kinds 13, 14 and 22 return a real value: encrypted key bytes, an
 * encrypting stream and a boolean. A kind paired with arguments of the wrong type fails with
 * ClassCastException only when invoked, not when built, and any kind without its own branch falls
 * to the alarm-click branch.
 */
package app.quiet.jobs

import admin.ApplyDeviceLockChanges
import admin.LockSource
import alarm.select.AlarmUiState
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.alarm.settings.ActionDispatcher
import app.connection.ConnectionManager
import app.connection.ConnectionStateListener
import app.groups.TorveTorFlowCollector
import app.support2.CryptoSupport
import com.ui.unifi.play.adminlock.presentation.AdminLockViewModel
import com.ui.unifi.play.support.presentation.ReportProblemViewModel
import com.ui.unifi.play.viewmodel.data.WifiItemData
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData
import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel
import dialog.DialogHostState
import java.io.BufferedOutputStream
import java.nio.ByteBuffer
import java.security.PublicKey
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.spec.GCMParameterSpec
import kotlin.reflect.KFunction0
import kotlinx.coroutines.launch
import logging.AppLogger
import update.UpdatableDevice
import util.openUrl
import wifi.WifiInputFormState

/** Shared callback body; [kind] selects what runs with [callback] and [target]. */
class DispatchLambda(
    val kind: Int,
    val callback: Any?,
    val target: Any?,
) : () -> Any {
    /**
     * Casts to generic function and MutableState types check only the erased type, so a wrong
     * parameter type surfaces later, when the value is used inside the callee.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val onClick = callback as ActionDispatcher
                val target = target as QuietUiState
                // selectedId is read at call time from the QuietUiState captured when this object
                // was built.
                onClick(target.selectedId)
            }
            1 -> {
                val onQuietClick = callback as (QuietUiState) -> Unit
                val quietUiState = target as QuietUiState
                onQuietClick(quietUiState)
            }
            2 -> {
                val dismiss = callback as () -> Unit
                dismiss()
            }
            3 -> {
                val dialogHostState = callback as DialogHostState
                // The dialog is cleared first; the collector is then launched in viewModelScope,
                // so it is cancelled when that view model is cleared.
                dialogHostState.setDialog(null)
                val viewModel = target as TorveTorViewModel
                viewModel.viewModelScope.launch(block = TorveTorFlowCollector(viewModel))
            }
            4 -> {
                val onDeviceClick = callback as (String) -> Unit
                val item = target as StateDeviceItemData
                onDeviceClick(item.id)
            }
            5 -> {
                // Target is passed through unchanged; kinds 5, 6 and 12 behave identically.
                val onItemClick = callback as (Any?) -> Unit
                onItemClick(target)
            }
            6 -> {
                val onItemClick = callback as (Any?) -> Unit
                onItemClick(target)
            }
            7 -> {
                val toggle = callback as (WifiItemData) -> Unit
                val wifiItem = target as WifiItemData
                toggle(wifiItem)
            }
            8 -> {
                val onItemClicked = callback as (String, Boolean) -> Unit
                val device = target as StateDeviceItemData
                // Sends the inverse of the current selection: a selected device gives (id, false)
                // and an unselected one gives (id, true).
                onItemClicked(device.id, !device.isSelected)
            }
            9 -> {
                val onWifiClick = callback as (WifiItemData) -> Unit
                val wifiItem = target as WifiItemData
                onWifiClick(wifiItem)
            }
            10 -> {
                val onConnect = callback as (String) -> Unit
                val passwordState = target as MutableState<String>
                // The password is read when invoked, so the latest text in the state is sent, not
                // the text at construction.
                val password = passwordState.value
                onConnect(password)
            }
            11 -> {
                val context = callback as Context
                openUrl(context, "https://play.google.com/store/apps/details?id=com.example.app")
            }
            12 -> {
                val navigate = callback as (Any?) -> Unit
                navigate(target)
            }
            13 -> {
                val crypto = callback as CryptoSupport
                val publicKey = target as PublicKey
                // OAEP RSA wraps the encoded bytes of the key held by crypto under the given
                // public key, and the wrapped bytes are returned instead of Unit.
                val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
                cipher.init(Cipher.ENCRYPT_MODE, publicKey)
                return cipher.doFinal(crypto.keyHolder.value.encoded)
            }
            14 -> {
                val crypto = callback as CryptoSupport
                val stream = target as BufferedOutputStream
                // A fresh random 12-byte IV is drawn on every call, since GCM must never reuse an
                // IV with the same key.
                val iv = ByteArray(12)
                SecureRandom().nextBytes(iv)
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                // The 128 is the GCM authentication tag length in bits.
                cipher.init(Cipher.ENCRYPT_MODE, crypto.keyHolder.value, GCMParameterSpec(128, iv))
                // Plain header: payload length, payload, IV; everything after it is encrypted.
                stream.write(ByteBuffer.allocate(4).putInt(crypto.payloadHolder.value.size).array())
                // The length written just above is a 4-byte big-endian int, ByteBuffer's default
                // order; a 300-byte payload gives 00 00 01 2C, telling a reader where the payload
                // ends and the IV begins.
                stream.write(crypto.payloadHolder.value)
                stream.write(iv)
                // The caller must close the returned stream so the final block and tag are
                // written; closing it also closes the buffered stream beneath.
                return CipherOutputStream(stream, cipher)
            }
            15 -> {
                val onClose = target as () -> Unit
                val viewModel = callback as ReportProblemViewModel
                // A null job skips cancellation; onClose runs either way, after any cancel.
                viewModel.job?.cancel()
                onClose()
            }
            16 -> {
                val formState = callback as WifiInputFormState
                val onSubmit = target as (String, String) -> Unit
                // SSID and password are read from the form state at call time.
                onSubmit(formState.ssid.value, formState.password.value)
            }
            17 -> {
                val onUpdateDeviceClick = callback as (Set<Any?>) -> Unit
                val devices = target as Iterable<UpdatableDevice>
                // Device ids are gathered into a set, so duplicates collapse; an empty list sends
                // an empty set.
                onUpdateDeviceClick(devices.map { it.deviceId }.toSet())
            }
            18 -> {
                AppLogger.log("connectionFlow: connection flow is closed")
                val manager = callback as ConnectionManager
                val listener = target as ConnectionStateListener
                manager.consoleRepository.unregisterConsoleStateListener(listener)
                // The same listener is removed from the console repository and from whatever
                // repository the provider returns at this moment.
                manager.deviceRepositoryProvider.get().unregisterConsoleStateListener(listener)
            }
            19 -> {
                val dispatch = callback as () -> Unit
                val next = target as () -> Unit
                // Order is fixed: dispatch always runs before next.
                dispatch()
                next()
            }
            20 -> {
                val callback = callback as DispatchLambda
                val onDismissDialog = target as () -> Unit
                // The nested DispatchLambda runs first for its effect, and whatever its kind
                // returns is discarded; then the dialog is dismissed.
                callback()
                onDismissDialog()
            }
            21 -> {
                val deviceIdsToLock = (target as LockSource).locks()
                val viewModel = callback as AdminLockViewModel
                // The lock ids are computed from the source before launch and passed with true as
                // the third argument.
                viewModel.viewModelScope.launch(block = ApplyDeviceLockChanges(viewModel, deviceIdsToLock, true))
            }
            22 -> {
                val allDeviceIds = callback as Set<Any?>
                val selectedDeviceIds = target as MutableState<Iterable<Any?>>
                // True when every id in allDeviceIds is selected: all {a,b} with selected [a,b,c]
                // gives an intersection of size 2, equal to 2, so true; selected [a] gives 1, so
                // false. An empty set yields true.
                return selectedDeviceIds.value.intersect(allDeviceIds).size == allDeviceIds.size
            }
            23 -> {
                val callback = callback as () -> Unit
                val closeDialog = target as KFunction0<Unit>
                // The callback runs before the dialog is closed through the function reference.
                callback()
                closeDialog()
            }
            24 -> {
                // Kinds 24 to 28 each send one AlarmUiState field to the navigation callback:
                // name, device id (null without a device), repeat, duration, sound.
                val nav = callback as (Any?) -> Unit
                val target = target as AlarmUiState
                nav(target.name)
            }
            25 -> {
                val nav = callback as (Any?) -> Unit
                val target = target as AlarmUiState
                nav(target.device?.id)
            }
            26 -> {
                val nav = callback as (Any?) -> Unit
                val target = target as AlarmUiState
                nav(target.repeat)
            }
            27 -> {
                val nav = callback as (Any?) -> Unit
                val target = target as AlarmUiState
                nav(target.duration)
            }
            28 -> {
                val nav = callback as (Any?) -> Unit
                val target = target as AlarmUiState
                nav(target.sound)
            }
            else -> {
                // Any other kind, including negatives and values above 28, passes the whole alarm
                // state.
                val onAlarmClick = callback as (AlarmUiState) -> Unit
                val alarm = target as AlarmUiState
                onAlarmClick(alarm)
            }
        }
        // Only kinds 13, 14 and 22 return earlier with a value; every other branch ends here.
        return Unit
    }
}
