/*
 * Runs one device's BLE session: it opens a GATT connection, finds the service, turns on
 * notifications, runs a Diffie-Hellman key exchange, then sends encrypted Wi-Fi scan and Wi-Fi
 * join requests and passes the device's replies to the repository. Control goes from
 * connectToDevice through the GATT callback to onDiscovered, which writes the client public key.
 * Notifications are parsed against the shared State and handled by onNotified, which sends the
 * auth result and then marks the session connected. Queued commands run one at a time through
 * execute, each with a timeout job, and the failure paths end in onCommandError, which closes the
 * GATT and clears the queue.
 */
package com.ui.unifi.play.model.repository.ble.datasource

import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.DeviceModel

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build

import com.ui.unifi.play.model.repository.ble.BleResult
import com.ui.unifi.play.model.repository.ble.IBleRepository
import com.ui.unifi.play.model.repository.ble.auth.DiffieHellmanAuth
import com.ui.unifi.play.model.repository.ble.command.BleCommand
import com.ui.unifi.play.model.repository.ble.command.ConnectCommand
import com.ui.unifi.play.model.repository.ble.command.ConnectToWifiCommand
import com.ui.unifi.play.model.repository.ble.command.ScanWifiCommand
import com.ui.unifi.play.model.repository.ble.message.BinmeMessageHelper
import com.ui.unifi.play.model.repository.ble.message.BleParser
import com.ui.unifi.play.model.repository.ble.message.ManagePayload
import com.ui.unifi.play.model.repository.ble.message.ManageWifi
import com.ui.unifi.play.model.repository.ble.message.SimpleResponse
import com.ui.unifi.play.model.repository.ble.packet.AuthPacket
import com.ui.unifi.play.model.repository.ble.packet.AuthResultPacket
import com.ui.unifi.play.model.repository.ble.packet.BlePacket
import com.ui.unifi.play.model.repository.ble.packet.DiffieHellmanPacket
import com.ui.unifi.play.model.repository.ble.state.State

import java.nio.ByteBuffer
import java.util.UUID

/**
 * Lint's permission check is turned off for the whole class, so no GATT call here checks Bluetooth
 * runtime permissions. It uses the base class's bleCommands queue, connected flag, wifiInfoList
 * and rssi.
 */
@SuppressLint("MissingPermission")
class DeviceBleRemoteDataSource(
    context: Context,
    bleRepository: IBleRepository,
    bluetoothDevice: BluetoothDevice?,
    name: String,
    model: DeviceModel,
    rssi: Int,
    mac: String?,
    uuid: String
) : BleRemoteDataSource(
    context,
    bleRepository,
    bluetoothDevice,
    name,
    model,
    rssi,
    mac,
    uuid
) {
    /**
     * Null until connectToDevice runs. onCommandError and destroy set it back to null, and
     * connectToDevice replaces it whenever the session is not connected.
     */
    private var bluetoothGatt: BluetoothGatt? = null
    /**
     * Both characteristics are assigned in onDiscovered by matching UUID strings. Reading either
     * one before that throws UninitializedPropertyAccessException.
     */
    private lateinit var notificationCharacteristic: BluetoothGattCharacteristic
    private lateinit var writableCharacteristic: BluetoothGattCharacteristic
    /**
     * Parser and State are created again in onDiscovered for each connection, so keys from an
     * earlier session are not reused. scanWifi and connectToWifi need them to be set.
     */
    private lateinit var mState: State
    private lateinit var mBleParser: BleParser
    /**
     * Timeout job for the command that is running now. execute and onCommandError cancel it.
     */
    private var commandJob: Job? = null
    /**
     * This scope is not tied to any lifecycle; only destroy cancels it. After that, any new launch
     * is cancelled straight away.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * Three-minute timer that each signalScanned call restarts.
     */
    private var scanJob: Job? = null
    /**
     * Counts reconnect attempts after disconnects without GATT_SUCCESS. It returns to 0 when
     * MAXIMAL_RETRY_COUNT is reached or when authentication succeeds.
     */
    private var retryCount = 0
    private var mtuSizeChanged = false
    /**
     * Makes onDiscovered run once per connection; connectToDevice resets it.
     */
    private var serviceDiscovered = false
    /**
     * Only the job launched most recently from a GATT callback is kept, so a disconnect cancels
     * only that one.
     */
    private var onBleCallbackJob: Job? = null
    /**
     * Id of the last scanWifi or connectToWifi request. onNotified matches it against the
     * commands' REQUEST_ID values to pick a handler, so only one request can be open at a time.
     */
    private var requestId = ""
    /**
     * Runs from 1 to 3 and decides which sightings are reported; see signalScanned.
     */
    private var scanCount:Int = SCAN_INITIAL_COUNT

    companion object {

        private const val MAXIMAL_RETRY_COUNT = 10
        /**
         * 180000 ms is three minutes with no sighting before scanTimeout runs.
         */
        private const val REFRESH_DURATION = 180000L
        /**
         * A command that has not finished within 30 s is dropped by commandTimeout.
         */
        private const val COMMAND_TIMEOUT = 30000L
        /**
         * 500 ms pause before each GATT step and before each queue step.
         */
        private const val SEND_COMMAND_TIME_INTERVAL = 500L

        private const val MTU_SIZE = 512
        private const val SCAN_MAX_COUNT = 3
        private const val SCAN_INITIAL_COUNT = 1
        private const val USER_DATA_GATT_SERVICE_BASE = "00005546-0000-1000-8000-00805f9b34fb"
        /**
         * The UUID constants are lowercased before matching, because UUID.toString() returns
         * lowercase hex.
         */
        private const val NOTIFICATION_CHARACTERISTIC_UUID = "d587c47f-ac6e-4388-a31c-e6cd380ba043"
        private const val NOTIFICATION_CHARACTERISTIC_DESCRIPTOR =
            "00002902-0000-1000-8000-00805f9b34fb"
        private const val WRITE_CHARACTERISTIC_UUID = "9280f26c-a56f-43ea-b769-d5d732e1ac67"
        /**
         * Protocol byte passed to BlePacket.create for every request message.
         */
        private const val BLE_PROTOCOL = 0x03.toByte()

    }

    /**
     * The Bluetooth stack calls these methods on its own thread. Handlers that need delays move
     * their work into ioScope.
     */
    private val bluetoothGattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    Timber.d("bluetoothGattCallback, onConnectionStateChange(), newState = STATE_CONNECTED, status = $status, name = ${this@DeviceBleRemoteDataSource.mac}")
                    // onServicesDiscovered carries on the setup.
                    gatt.discoverServices()
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    Timber.d("bluetoothGattCallback, onConnectionStateChange(), newState = STATE_DISCONNECTED, status = $status, name = ${this@DeviceBleRemoteDataSource.mac}")
                    // Teardown: stop any pending onDiscovered or onNotified work, mark the session
                    // down, release the GATT client and stop the command timeout. The
                    // bluetoothGatt field still points to the closed object, and connectToDevice
                    // replaces it because connected is now false.
                    cancelBleCallbackJob()
                    connected = false
                    gatt.close()
                    cancelTimer()
                    when (status) {
                        // A clean disconnect moves the queue forward. If the queue is empty,
                        // execute only reports that it has finished.
                        BluetoothGatt.GATT_SUCCESS -> {
                            execute()
                            bleRepository.onCommandSuccess(
                                this@DeviceBleRemoteDataSource,
                                BleResult.Disconnection
                            )
                        }
                        else -> {
                            // Retries up to 10 times. If commands are pending and the head is not
                            // a ConnectCommand, a ConnectCommand is put at the head. With an
                            // empty queue nothing is added, and execute() only reports the queue
                            // as done.
                            if (retryCount < MAXIMAL_RETRY_COUNT) {
                                // The queue only adds at the tail, so it is rebuilt. For example,
                                // [ScanWifi, ConnectToWifi] becomes [Connect, ScanWifi,
                                // ConnectToWifi].
                                if (bleCommands.isNotEmpty() && bleCommands.peek() !is ConnectCommand) {
                                    val pending = bleCommands.toList()
                                    bleCommands.clear()
                                    bleCommands.offer(ConnectCommand(this@DeviceBleRemoteDataSource))
                                    pending.forEach { bleCommands.offer(it) }
                                }
                                execute()
                                // retryCount goes from 0 to 10. When a failure arrives with
                                // retryCount at 10, the else branch gives up and resets it.
                                retryCount++
                            } else {
                                bleCommands.clear()
                                connected = false
                                bleRepository.onCommandExecuted(this@DeviceBleRemoteDataSource)
                                val errorCode =
                                    if (status == 133) BleResult.ConnectionFailed133 else BleResult.ConnectionFailed
                                bleRepository.onCommandError(
                                    this@DeviceBleRemoteDataSource,
                                    errorCode
                                )
                                retryCount = 0
                            }
                        }
                    }
                }
                else -> {
                    Timber.d("bluetoothGattCallback, onConnectionStateChange(), newState = other state")
                    // Any state other than connected or disconnected is treated as a failure and
                    // ends the session.
                    onCommandError(BleResult.ConnectionFailed)
                }
            }
        }

        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray
        ) {
            try {
                // A null packet starts nothing. Any exception from the parser ends the session
                // with ConnectionFailed.
                val packet = mBleParser.onBleNotification(value, mState)
                if (packet != null) {
                    // onNotified waits with delay, so it runs in ioScope rather than on the
                    // callback thread.
                    onBleCallbackJob = ioScope.launch {
                        onNotified(packet)
                    }
                }
            } catch (e: Exception) {
                onCommandError(BleResult.ConnectionFailed)
            }
        }

        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray,
            status:Int
        ) {
            // Only logs; no read result is used.
            Timber.d("mBluetoothGattCallback, onCharacteristicRead() status = $status, name = ${this@DeviceBleRemoteDataSource.name}")
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
            // Only logs; writeMessage returns before this write result arrives.
            Timber.d("mBluetoothGattCallback, onCharacteristicWrite() status = $status, name = ${this@DeviceBleRemoteDataSource.name}")
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Timber.d("bluetoothGattCallback, onServicesDiscovered(), services is discovered, this = ${this@DeviceBleRemoteDataSource.mac}")
                // Discovery can be reported again on the same connection, and the flag stops a
                // second setup.
                if (!serviceDiscovered) {
                    onBleCallbackJob = ioScope.launch { onDiscovered() }
                    serviceDiscovered = true
                }
            } else {
                // A failed discovery is only logged, and setup does not go on.
                Timber.e("bluetoothGattCallback, onServicesDiscovered(), error status = $status, this = ${this@DeviceBleRemoteDataSource.mac}")
            }
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            super.onMtuChanged(gatt, mtu, status)
            Timber.d("mBluetoothGattCallback, onMtuChanged() mtu = $mtu, status = $status, name = ${this@DeviceBleRemoteDataSource.name}")
            // onDiscovered does not wait for this callback; it continues after its fixed delay.
            mtuSizeChanged = status == BluetoothGatt.GATT_SUCCESS
        }
    }

    /**
     * Steps after discovery, in order: find the service, request the MTU, pick the
     * characteristics, enable notifications, create new keys and write the client public key. The
     * 500 ms pauses give the previous GATT request time to finish, since Android's GATT client
     * handles one request at a time.
     */
    private suspend fun onDiscovered() {
        if (bluetoothGatt == null) {
            onCommandError(BleResult.ConnectionFailed)
            return
        }
        val bluetoothGattService = getUserDataService()
        if (bluetoothGattService == null) {
            onCommandError(BleResult.ConnectionFailed)
            return
        }
        Timber.d("onDiscovered(), bluetoothGattService = $bluetoothGattService, this = $name")

        if (isSettingMtu()) {
            setMtuSize()
        }

        val characteristics: List<BluetoothGattCharacteristic> = bluetoothGattService.characteristics
        // Characteristics that match neither UUID are ignored.
        for (characteristic in characteristics) {
            when (characteristic.uuid.toString()) {
                NOTIFICATION_CHARACTERISTIC_UUID.lowercase() -> {
                    notificationCharacteristic = characteristic
                }
                WRITE_CHARACTERISTIC_UUID.lowercase() -> {
                    writableCharacteristic = characteristic
                }
            }
        }

        delay(SEND_COMMAND_TIME_INTERVAL)

        // Both steps are needed: setCharacteristicNotification turns on local delivery, and the
        // descriptor write turns on notifications on the device.
        bluetoothGatt?.setCharacteristicNotification(notificationCharacteristic, true)
        val descriptor = notificationCharacteristic.getDescriptor(UUID.fromString(
            NOTIFICATION_CHARACTERISTIC_DESCRIPTOR
        )).apply {
            value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        }
        val enableNotification: Boolean? = bluetoothGatt?.writeDescriptor(descriptor)
        Timber.d("onDiscovered(), enableNotification result = $enableNotification")
        // false means the request was not queued. null means bluetoothGatt became null, and that
        // case is only logged.
        if (enableNotification == false) {
            onCommandError(BleResult.ConnectionFailed)
            return
        }

        delay(SEND_COMMAND_TIME_INTERVAL)

        mBleParser = BleParser()
        mState = State()

        // New key pair for this session. The device answers with its own DiffieHellmanPacket,
        // which parseServerPublicKey handles.
        mState.authState().clientKey(DiffieHellmanAuth())
        mState.authState().clientKey().generateKeys()
        val buffer: ByteArray = try {
            val clientPublicPacket = DiffieHellmanPacket.createPacket(mState)
            clientPublicPacket.packToBytes(mState)
        } catch (e: Exception) {
            Timber.e("onDiscovered(), createPacket get exception = $e")
            onCommandError(BleResult.ConnectionFailed)
            return
        }
        writeMessage(buffer)
    }

    /**
     * Handshake order: DiffieHellmanPacket gives the shared key, AuthPacket applies the receive
     * key and sends the auth result, and BlePacket carries the reply to a request. Exceptions here
     * are only logged, so a reply that cannot be parsed leaves the command to its timeout.
     */
    private suspend fun onNotified(packet: Any) {
        delay(SEND_COMMAND_TIME_INTERVAL)
        try {
            when (packet) {
                is DiffieHellmanPacket -> {
                    parseServerPublicKey(packet)
                }
                is AuthPacket -> {
                    applyReceiveCryptKey()
                    sendAuthOk()
                }
                is BlePacket -> {
                    val response = SimpleResponse()

                    val data = packet.data
                    val buffer = ByteBuffer.wrap(data)
                    response.append(buffer)

                    val header = response.header
                    if (header != null) {
                        val statusCode = header.statusCode
                        Timber.d("onNotified(), request id = $requestId, status = $statusCode")
                        // Replies whose requestId matches neither command are dropped without any
                        // callback.
                        when (requestId) {
                            ScanWifiCommand.REQUEST_ID -> {
                                if (isResponseSuccess(statusCode)) {
                                    response.body()?.let { body ->
                                        wifiInfoList.clear()
                                        wifiInfoList.addAll(ScanWifiCommand.onResponse(body))
                                    }
                                    bleRepository.onCommandSuccess(this, BleResult.WifiScan)
                                    execute()
                                } else {
                                    onCommandError(BleResult.WifiScanFailed)
                                }
                            }
                            ConnectToWifiCommand.REQUEST_ID -> {
                                if (isResponseSuccess(statusCode)) {
                                    // Used when the reply has no body.
                                    var bleResult: BleResult = BleResult.WifiConnectionVersion1
                                    response.body()?.let { body ->
                                        bleResult = ConnectToWifiCommand.onResponse(body)
                                    }

                                    Timber.d("onNotified: ConnectToWifiCommand, bleResult = $bleResult")
                                    bleRepository.onCommandSuccess(this, bleResult)
                                    execute()
                                } else if (statusCode == 401) {
                                    onCommandError(BleResult.WifiConnectionAuthenticationFailed)
                                } else {
                                    onCommandError(BleResult.WifiConnectionDeviceReturnError)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e("onNotified(), Failed to parse packet: $e")
        }
    }

    /**
     * Stores the key derived from the device's public key on the shared State, which the
     * AuthPacket step uses next. It is synchronized on this instance, like applyReceiveCryptKey.
     */
    @Synchronized
    private fun parseServerPublicKey(packet: DiffieHellmanPacket) {
        val sharedSecret =
            mState.authState().clientKey().generateDiffieHellmanSharedSecret(packet.publicKey())
        mState.authState().calculatedKey(sharedSecret)
    }

    @Synchronized
    private fun applyReceiveCryptKey() {
        mState.authState().applyReceiveCryptKey()
    }

    // Set auth done and callback
    private fun onAuthenticated() {
        connected = true
        // A successful handshake clears the retry budget for the next drop.
        retryCount = 0
        bleRepository.onCommandSuccess(this, BleResult.Connection)
        execute()
    }

    /**
     * Returns true only when the write was queued, not when it was delivered. WRITE_TYPE_DEFAULT
     * asks the device to acknowledge the write. A false result has already ended the session.
     */
    private fun writeMessage(message: ByteArray): Boolean {
        if (bluetoothGatt == null) {
            Timber.e("writeMessage(), bluetoothGatt is null, name = $name")
            onCommandError(BleResult.ConnectionFailed)
            return false
        }

        writableCharacteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        writableCharacteristic.value = message
        val writeCharacteristic: Boolean? = bluetoothGatt?.writeCharacteristic(writableCharacteristic)
        Timber.d("writeMessage(), writeCharacteristic = $writeCharacteristic, size = ${message.size}")
        if (writeCharacteristic == false) {
            onCommandError(BleResult.ConnectionFailed)
            return false
        }
        return true
    }

    /**
     * If several services pass isValidPlayService, the last one in the list wins.
     */
    private fun getUserDataService(): BluetoothGattService? {
        val list = bluetoothGatt?.services ?: return null
        var result: BluetoothGattService? = null
        for (service in list) {
            if (bleRepository.isValidPlayService(service.uuid)) {
                result = service
            }
        }
        return result
    }

    /**
     * 512 on API 33 (TIRAMISU) and below, 182 above that. For example, API 34 gives 182.
     */
    private val mtuSize
        get() = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) MTU_SIZE else 182

    private fun setMtuSize() {
        // The result is only logged; nothing waits for it or checks it.
        val result = bluetoothGatt?.requestMtu(mtuSize)
        Timber.d("setMtuSize(), result = $result, version=${Build.VERSION.SDK_INT}, size=$mtuSize")
    }

    /**
     * Returns true for every model, so an MTU request is made on each connection.
     */
    private fun isSettingMtu(): Boolean {
        model
        return true
    }

    /**
     * Three cases: no GATT opens a new connection; a GATT that is not connected is torn down and
     * reopened; a connected GATT goes straight to the queue.
     */
    override fun connectToDevice() {
        Timber.d("connectToDevice(), name = $name, bluetoothGatt=$bluetoothGatt, connected=$connected")
        serviceDiscovered = false
        if (bluetoothGatt != null) {
            if (!connected) {
                bluetoothGatt?.disconnect()
                bluetoothGatt?.close()
                bluetoothGatt = null
                // autoConnect is false, so this is one direct connection attempt rather than a
                // background wait.
                bluetoothGatt = bluetoothDevice?.connectGatt(
                    context,
                    false,
                    bluetoothGattCallback,
                    BluetoothDevice.TRANSPORT_LE
                )
            } else {
                execute()
            }
        } else {
            bluetoothGatt = bluetoothDevice?.connectGatt(
                context,
                false,
                bluetoothGattCallback,
                BluetoothDevice.TRANSPORT_LE
            )
        }
    }

    /**
     * Only asks for the disconnect. Cleanup and the next queue step happen in the
     * STATE_DISCONNECTED callback.
     */
    override fun disconnectToDevice() {
        Timber.d("disconnectToDevice(), name = $name")
        bluetoothGatt?.disconnect()
    }

    /**
     * Sends a POST with the SSID and password; a null password is sent as an empty string. It
     * needs the keys in mState from a finished handshake. The reply comes back through onNotified,
     * matched by requestId.
     */
    override fun connectToWifi(
        endPoint: String,
        requestId: String,
        ssid: String,
        password: String?
    ) {
        Timber.d("connectToWifi(), endPoint = $endPoint, ssid = $ssid")
        this.requestId = requestId
        val body = ManagePayload(
            ManageWifi(
            ssid = ssid,
            password = password ?: ""
        )
        )
        val binmeMessage = BinmeMessageHelper.createMessage(
            requestId,
            BinmeMessageHelper.Method.POST,
            endPoint,
            body,
            null,
            true
        )

        val buf = binmeMessage.buffer?.array()
        val packet: BlePacket = BlePacket.create(
            BLE_PROTOCOL, buf!!, mState
        )
        // Packing errors are only printed. The command then waits for its 30 s timeout.
        try {
            val sendBuf = packet.packToBytes(mState)
            writeMessage(sendBuf)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * GET request with no body. The reply fills wifiInfoList in onNotified.
     */
    override fun scanWifi(endPoint: String, requestId: String) {
        Timber.d("scanWifi(), endPoint = $endPoint, requestId = $requestId")
        this.requestId = requestId
        val binmeMessage = BinmeMessageHelper.createMessage(
            requestId,
            BinmeMessageHelper.Method.GET,
            endPoint,
            null,
            null,
            true
        )

        val buf = binmeMessage.buffer?.array()
        val packet: BlePacket = BlePacket.create(
            BLE_PROTOCOL, buf!!, mState
        )

        try {
            val sendBuf = packet.packToBytes(mState)
            writeMessage(sendBuf)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Restarts the idle timer on every sighting but reports only every third one. scanCount goes
     * 1→2 and 2→3, and the call that finds 3 resets it to 1 and calls onScanned. So calls 3, 6, 9
     * and so on report.
     */
    override fun signalScanned(rssi: Int) {
        val isAlive = scanJob?.isActive ?: false
        if (isAlive) {
            scanJob?.cancel()
        }

        if (scanCount == SCAN_MAX_COUNT) {
            scanCount = SCAN_INITIAL_COUNT
            bleRepository.onScanned(this)
        } else {
            scanCount++
        }
        // rssi is updated on every sighting, even ones that are not reported.
        this.rssi = rssi

        scanJob = ioScope.launch {signalScannedInner()}
    }

    /**
     * Reaches scanTimeout only if no sighting cancels the job within 180 s.
     */
    private suspend fun signalScannedInner() {
        delay(REFRESH_DURATION)
        scanTimeout()
    }

    /**
     * Cancels the timeout of the command that just finished before the next step is scheduled. It
     * returns right away.
     */
    override fun execute() {
        cancelTimer()
        ioScope.launch { executeInner() }
    }

    private fun cancelTimer() {
        val isAlive = commandJob?.isActive ?: false
        if (isAlive) {
            commandJob?.cancel()
        }
    }

    private fun cancelBleCallbackJob() {
        val isAlive = onBleCallbackJob?.isActive ?: false
        if (isAlive) {
            onBleCallbackJob?.cancel()
        }
    }

    /**
     * After 30 s it tells the command it timed out, drops the rest of the queue and, when the
     * repository asks for it, starts a new scan. It does not disconnect or call onCommandExecuted.
     */
    private suspend fun commandTimeout(bleCommand: BleCommand?) {
        delay(COMMAND_TIMEOUT)
        bleCommand?.timeout()
        if (bleCommands.isNotEmpty()) {
            bleCommands.clear()
            if (bleRepository.getNeedScan()) {
                bleRepository.startScan(false)
            }
        }
    }

    /**
     * Takes the head command, starts its timeout and runs it; the next execute comes from a
     * success path. For example, [Connect, ScanWifi]: Connect ends in onAuthenticated → execute →
     * ScanWifi, and its reply → execute → empty queue → onCommandExecuted.
     */
    private suspend fun executeInner() {
        delay(SEND_COMMAND_TIME_INTERVAL)

        if (bleCommands.isEmpty()) {
            bleRepository.onCommandExecuted(this)
            return
        }

        for (iBleCommand in bleCommands) {
            Timber.d("execute() in execute, name = $name, iBleCommand = ${iBleCommand.bleCommandName}")
        }

        Timber.d("execute() bleCommands.poll().execute()")
        val bleCommand = bleCommands.poll()
        commandJob = ioScope.launch { commandTimeout(bleCommand) }
        bleCommand?.execute()
    }

    private fun scanTimeout() {
        Timber.d("scanTimeout(), name = $name")
        connected
        // Pending commands with no sighting for three minutes fail the session. Otherwise the
        // repository is told that the device has gone.
        if (bleCommands.isNotEmpty()) {
            onCommandError(BleResult.ConnectionFailed)
        } else {
            bleRepository.scanTimeout(this)
        }
    }

    /**
     * Disconnects only while connected but always closes, so a half-open connection attempt is
     * also released. onCommandExecuted is called before onCommandError.
     */
    override fun onCommandError(command: BleResult) {
        cancelTimer()
        bluetoothGatt?.let {
            if (connected) {
                it.disconnect()
            }
            it.close()
        }
        bluetoothGatt = null
        bleCommands.clear()
        connected = false
        bleRepository.onCommandExecuted(this)
        bleRepository.onCommandError(this, command)
    }

    private fun isResponseSuccess(statusCode: Int): Boolean {
        // Any 2xx code: 204 passes, 300 fails.
        return statusCode in 200 until 300
    }

    /**
     * Closes without calling disconnect and cancels ioScope, so later execute or signalScanned
     * calls start no work.
     */
    override fun destroy() {
        bleCommands.clear()
        val isActiveScanJob = scanJob?.isActive ?: false
        if (isActiveScanJob) {
            scanJob?.cancel(null)
        }
        val isActivateCommandJob = commandJob?.isActive ?: false
        if (isActivateCommandJob) {
            commandJob?.cancel(null)
        }
        cancelBleCallbackJob()
        ioScope.cancel()
        bluetoothGatt?.close()
        bluetoothGatt = null
    }

    /**
     * The send key is applied only after the auth result is queued, so that packet is packed
     * before applySendCryptKey. onAuthenticated then marks the session connected and moves the
     * queue forward.
     */
    private fun sendAuthOk() {
        Timber.d("sendAuthOk()")
        val result = try {
            val authPacket = AuthResultPacket.createPacket(mState)
            authPacket.packToBytes(mState)
        } catch (e: Exception) {
            Timber.e("sendAuthOk(), createPacket failed, exception = $e")
            onCommandError(BleResult.ConnectionFailed)
            return
        }
        val writeSuccess = writeMessage(result)
        if (writeSuccess) {
            mState.authState().applySendCryptKey()
            onAuthenticated()
        }
    }
}
