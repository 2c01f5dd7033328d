/*
 * Finds nearby devices over Bluetooth LE, keeps one BleRemoteDataSource per device MAC, and runs
 * queued commands such as Wi-Fi scan and Wi-Fi connect against them. Scan callbacks go through
 * getScanResult and onBluetoothDeviceScanned, which create data sources and emit Scan results on
 * the internal command-result flow. Two collectors started in init turn those results into the
 * discoveredDevice list and into success or failure values on operationResultFlow, while a ticker
 * drops devices not seen recently. Data sources report back through onCommandSuccess,
 * onCommandError and onCommandExecuted, and onCommandExecuted calls execute to start the next
 * source with pending commands. destroy unregisters the receiver, stops scanning, cancels the
 * scope and destroys every source.
 */
package com.ui.unifi.play.model.repository.ble

import timber.log.Timber
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.ParcelUuid
import bleservice.BleService
import com.ui.unifi.play.model.data.device.BleDiscoveredDevice
import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.model.data.device.toBleDiscoveredDevice
import com.ui.unifi.play.model.repository.ble.command.BleCommand
import com.ui.unifi.play.model.repository.ble.command.ConnectCommand
import com.ui.unifi.play.model.repository.ble.command.ConnectToWifiCommand
import com.ui.unifi.play.model.repository.ble.command.DisconnectCommand
import com.ui.unifi.play.model.repository.ble.command.ScanWifiCommand
import com.ui.unifi.play.model.repository.ble.datasource.BleRemoteDataSource
import com.ui.unifi.play.model.repository.ble.datasource.DeviceBleRemoteDataSource
import com.ui.unifi.play.utility.ErrorMessage
import model.DeviceModel
import hex.toHex
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.ticker.Ticker

@SuppressLint("MissingPermission")
class BleRepository(private val context: Context) : IBleRepository {
  companion object {
    /**
     * Pause between restarts of the platform scan in startScanInner: 5 * 60 * 1000 = 300000 ms.
     */
    private const val REFRESH_DURATION = 5 * 60 * 1000L

    /**
     * startScan ignores calls for 30000 ms after startScanTimestamp, even forced ones.
     */
    private const val SCANNING_PERIOD_MS: Long = 30 * 1000

    /**
     * execute leaves its loop once operationQueue holds this many sources.
     */
    private const val MAXIMUM_CONNECTED_BLE_REMOTE_DATA_SOURCE_COUNTS = 1

    // check devices outdated every 5 seconds
    private const val CLEAN_UP_SCANNED_DEVICE_DURATION = 5_000L
    // device is outdated if not seen in 30 seconds

    private val DEVICE_OUTDATED_DURATION: Duration = 30.seconds

    /**
     * While false, printScanLogByFlag returns at once and logs nothing.
     */
    private const val FLAG_SCAN_LOG = false

    /**
     * If an advertisement carries service data under this key, those bytes become the device MAC
     * used as the map key, instead of the platform address.
     */
    private val PRIMARY_MAC_SERVICE_DATA_UUID = ParcelUuid.fromString("0000252a-0000-1000-8000-00805f9b34fb")
  }

  /**
   * Keyed by the MAC chosen in onBluetoothDeviceScanned; it is read and written from scan
   * coroutines on the IO scope as well as from command callbacks.
   */
  internal val bleRemoteDataSources = ConcurrentHashMap<String, BleRemoteDataSource>()
  /**
   * Holds the sources that execute has started; onCommandExecuted removes them, and the size is
   * what execute compares against the limit.
   */
  private val operationQueue = LinkedBlockingQueue<BleRemoteDataSource>()
  /**
   * Runs the scan loop, the scan-result handlers, both result collectors and the cleanup ticks;
   * destroy cancels it.
   */
  private val ioScope = CoroutineScope(Dispatchers.IO)

  // Ble command results, collected inside BleRepository
  private val _bleCommandResultFlow =
      MutableSharedFlow<BleCommand.Result>(
          extraBufferCapacity = 1,
          onBufferOverflow = BufferOverflow.DROP_OLDEST,
      )
  /**
   * Collected twice, by observeScannedDevices and observeOperationResultDevices; there is no
   * replay, so results emitted before those collectors subscribe are lost.
   */
  private val bleCommandResultFlow: Flow<BleCommand.Result> = _bleCommandResultFlow.asSharedFlow()

  // Share ble operation results
  internal val _operationResultFlow =
      MutableSharedFlow<Result<BleResult>>(
          extraBufferCapacity = 1,
          onBufferOverflow = BufferOverflow.DROP_OLDEST,
      )
  /**
   * getWifi waits for the first value from here; with one buffer slot and DROP_OLDEST, tryEmit
   * never suspends and only the newest value is kept for slow collectors.
   */
  val operationResultFlow: Flow<Result<BleResult>> = _operationResultFlow.asSharedFlow()

  // Share wifi list after ble scan wifi
  internal val _wifiList = MutableStateFlow<List<ScanWifiCommand.WifiInfo>>(emptyList())

  /**
   * Filled in as a side effect of isBluetoothEnabled, so it stays null until that method has run
   * with an adapter present.
   */
  private var bluetoothLeScanner: BluetoothLeScanner? = null
  private var bluetoothStatus = false

  private val bluetoothReceiver: BroadcastReceiver =
    object : BroadcastReceiver() {
      @SuppressLint("MissingPermission")
      override fun onReceive(context: Context, intent: Intent) {
        // Only adapter state changes are handled.
        if (intent.action != BluetoothAdapter.ACTION_STATE_CHANGED) {
          return
        }
        // A missing extra yields ERROR, which falls into the empty else branch.
        val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
        when (state) {
          BluetoothAdapter.STATE_OFF -> {
            bluetoothStatus = false
            Timber.d("bluetoothReceiver, onReceive(), BluetoothAdapter.STATE_OFF")
            // A forced start still returns early inside the 30 s scan window; otherwise it cancels
            // the old loop, and the new loop ends at once because Bluetooth is off.
            startScan(true)
          }
          BluetoothAdapter.STATE_ON -> {
            bluetoothStatus = true
            Timber.d("bluetoothReceiver, onReceive(), BluetoothAdapter.STATE_ON")
            startScan(true)
          }
          else -> {}
        }
      }
    }

  private val scanCallback: ScanCallback =
    object : ScanCallback() {
      @SuppressLint("MissingPermission")
      override fun onScanResult(callbackType: Int, result: ScanResult) {
        // Moves lookup and data-source creation off the Bluetooth callback thread.
        ioScope.launch {
          getScanResult(result)
        }
      }

      // Batch results are ignored; startScanInner never sets a report delay, so results arrive one
      // at a time through onScanResult.
      override fun onBatchScanResults(results: List<ScanResult>) {}

      // Only logged; scanJob and startScanTimestamp are left as they were.
      override fun onScanFailed(errorCode: Int) {
        Timber.e("scanCallback(), error code: $errorCode")
      }
    }

  /**
   * Guards the read-modify-write of _discoveredDevices and lastSeenByMacs shared by the Scan
   * collector and the periodic cleanup.
   */
  internal val discoveredDevicesLock = Mutex()

  private val _discoveredDevices = MutableStateFlow<List<BleDiscoveredDevice>>(emptyList())

  /**
   * Backed by a StateFlow, so a new collector gets the current list at once.
   */
  val discoveredDevice: SharedFlow<List<BleDiscoveredDevice>> = _discoveredDevices.asSharedFlow()

  /**
   * Created on first access, which happens in init through
   * cleanUpOutdatedScannedDevicesPeriodically.
   */
  private val tickHandler by lazy { Ticker(ioScope, CLEAN_UP_SCANNED_DEVICE_DURATION) }

  /**
   * Monotonic marks, so changes to the wall clock do not age devices; written only in
   * observeScannedDevices under discoveredDevicesLock.
   */
  internal val lastSeenByMacs = mutableMapOf<String, TimeSource.Monotonic.ValueTimeMark>()

  /**
   * The collectors and cleanup are launched here, before any scan can be started through
   * startScan.
   */
  init {
    val filter =
        IntentFilter().apply {
          addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        }
    context.registerReceiver(bluetoothReceiver, filter)

    observeScannedDevices()
    observeOperationResultDevices()
    cleanUpOutdatedScannedDevicesPeriodically()
  }

  /**
   * Set to true when a non-forced scan is refused because a device is busy; cleared whenever a
   * scan starts or stopScan stops one.
   */
  private var needScan = false

  override fun getNeedScan(): Boolean = needScan

  override fun setNeedScan(needScan: Boolean) {
    this.needScan = needScan
  }

  /**
   * Checked with isInitialized before use, since startScan may never have run.
   */
  private lateinit var scanJob: Job

  /**
   * Returns if inside the 30 s window, otherwise restarts the loop. Example: a scan started at t=0
   * makes a call at t=10 s return, and a call at t=40 s cancels the loop and relaunches it. The
   * window opens only after a successful startScan, so while Bluetooth is off each call
   * relaunches.
   */
  override fun startScan(force: Boolean) {
    if (isInScanPeriod()) {
      return
    }
    if (isScanning()) {
      scanJob.cancel()
    }
    scanJob =
        ioScope.launch {
          startScanInner(force)
        }
  }

  private var startScanTimestamp: Long = 0L

  /** Check is in scan period for ble scanner. */
  private fun isInScanPeriod(): Boolean {
    // startScanTimestamp starts at 0, so the first call is never inside the window.
    return (System.currentTimeMillis() - startScanTimestamp) < SCANNING_PERIOD_MS
  }

  /**
   * The loop is always cancelled, but the platform scan is stopped and needScan cleared only when
   * a scanner is cached and Bluetooth is on; startScanTimestamp is not reset, so startScan still
   * returns during the 30 s window.
   */
  override fun stopScan() {
    if (isScanning()) {
      scanJob.cancel()
    }

    if (bluetoothLeScanner != null && isBluetoothEnabled()) {
      bluetoothLeScanner?.stopScan(scanCallback)
      setNeedScan(needScan = false)
    }
  }

  override fun isScanning(): Boolean {
    // False before the first startScan and after the loop finishes or is cancelled.
    return this::scanJob.isInitialized && scanJob.isActive
  }

  /**
   * Emits a Scan result so observeScannedDevices refreshes this MAC; if the source is no longer in
   * bleRemoteDataSources, the collector finds nothing and skips it.
   */
  override fun onScanned(bleRemoteDataSource: BleRemoteDataSource) {
    val addressMac = bleRemoteDataSource.mac
    _bleCommandResultFlow.tryEmit(
        BleCommand.Result(
            id = addressMac,
            command = BleResult.Scan,
        ),
    )
  }

  /**
   * Queues a DisconnectCommand only for sources found by device.id that report connected, then
   * runs execute once; an empty list does nothing.
   */
  override suspend fun disconnect(bleDevices: List<Device>) {
    if (bleDevices.isNotEmpty()) {
      for (device in bleDevices) {
        val bleRemoteDataSource = bleRemoteDataSources[device.id]
        if (bleRemoteDataSource != null && bleRemoteDataSource.connected) {
          bleRemoteDataSource.addBleCommand(DisconnectCommand(bleRemoteDataSource))
        }
      }
      execute()
    }
  }

  /**
   * Removing it from the map first keeps execute and the lookups from reaching a source that is
   * being destroyed; its discovered-list entry is left to age out.
   */
  override fun removeDevice(mac: String) {
    Timber.d("removeDevice: $mac")
    val bleRemoteDataSource = bleRemoteDataSources[mac]
    if (bleRemoteDataSource != null) {
      bleRemoteDataSources.remove(mac)
      bleRemoteDataSource.bluetoothDevice = null
      bleRemoteDataSource.destroy()
    } else {
      Timber.w("removeDevice: $mac not found.")
    }
  }

  /**
   * Checks only that the MAC key exists; the map entry under that key is removed and the passed
   * source is destroyed.
   */
  override fun scanTimeout(bleRemoteDataSource: BleRemoteDataSource) {
    if (bleRemoteDataSources.containsKey(bleRemoteDataSource.mac)) {
      Timber.d("bleRemoteDataSource.remove ${bleRemoteDataSource.mac}")
      bleRemoteDataSources.remove(bleRemoteDataSource.mac)
      bleRemoteDataSource.bluetoothDevice = null
      bleRemoteDataSource.destroy()
      // The source has already been removed, so the Scan collector skips it, lastSeen is not
      // refreshed, and the device drops out of the list after DEVICE_OUTDATED_DURATION.
      onScanned(bleRemoteDataSource)
    }
  }

  override fun onCommandError(
      bleRemoteDataSource: BleRemoteDataSource,
      command: BleResult,
  ) {
    Timber.d("onCommandError(), device = ${bleRemoteDataSource.mac}, command error = $command")
    // observeOperationResultDevices maps error commands to failures on operationResultFlow, most
    // of them as BleAdoptionError.
    _bleCommandResultFlow.tryEmit(BleCommand.Result(bleRemoteDataSource.mac, command))
  }

  /**
   * Only WifiScan and the two WifiConnection results are forwarded; any other success, such as
   * connect or disconnect, emits nothing.
   */
  override fun onCommandSuccess(
      bleRemoteDataSource: BleRemoteDataSource,
      command: BleResult,
  ) {
    val addressMac = bleRemoteDataSource.mac
    Timber.d("onCommandSuccess(), device = $addressMac, command = $command")

    when (command) {
      BleResult.WifiScan -> {
        // collect wifi list result when ble scan wifi success
        _wifiList.update { bleRemoteDataSource.wifiList }
        _bleCommandResultFlow.tryEmit(BleCommand.Result(addressMac, command))
      }
      BleResult.WifiConnectionVersion1, BleResult.WifiConnectionVersion2 -> {
        _bleCommandResultFlow.tryEmit(BleCommand.Result(addressMac, command))
      }
      else -> {
        // Nothing to do
      }
    }
  }

  /**
   * Compares each source's own mac field rather than the map key; createNewBleDataSource stores
   * both as the same value.
   */
  private fun findBleRemoteDataSource(bluetoothDeviceMac: String): BleRemoteDataSource? {
    for (bleRemoteDataSource in bleRemoteDataSources.values) {
      if (bluetoothDeviceMac == bleRemoteDataSource.mac) {
        return bleRemoteDataSource
      }
    }
    return null
  }

  /**
   * Clears the busy flag and frees the queue slot before execute, so the same source can be picked
   * again if it still has commands.
   */
  override fun onCommandExecuted(bleRemoteDataSource: BleRemoteDataSource) {
    Timber.d("onCommandExecuted(), device = ${bleRemoteDataSource.mac}")
    bleRemoteDataSource.inOperation = false
    operationQueue.remove(bleRemoteDataSource)
    // continuing next operation
    execute()
  }

  /**
   * Starts each source that has pending commands and is not busy, checking the queue size after
   * each one. Example with limit 1 and an empty queue: source A has commands, is offered and
   * started, the size becomes 1 and the loop breaks; B waits until A's onCommandExecuted calls
   * execute again.
   */
  fun execute() {
    Timber.d("execute(), mOperationQueue.size() = ${operationQueue.size}")
    for (bleRemoteDataSource in bleRemoteDataSources.values) {
      // inOperation stops a source that is already running from being started twice.
      if (bleRemoteDataSource.bleCommands.isNotEmpty() && !bleRemoteDataSource.inOperation) {
        operationQueue.offer(bleRemoteDataSource)
        bleRemoteDataSource.inOperation = true
        bleRemoteDataSource.execute()
      }
      if (operationQueue.size >= MAXIMUM_CONNECTED_BLE_REMOTE_DATA_SOURCE_COUNTS) {
        break
      }
    }
  }

  /**
   * Unregisters first, so adapter state changes can no longer call startScan while the repository
   * shuts down.
   */
  override fun destroy() {
    context.unregisterReceiver(bluetoothReceiver)
    if (this::scanJob.isInitialized && scanJob.isActive) {
      scanJob.cancel()
    }
    stopScan()

    // Also ends both result collectors and the cleanup flow launched in this scope.
    ioScope.cancel()

    for (bleRemoteDataSource in bleRemoteDataSources.values) {
      bleRemoteDataSource.destroy()
    }
  }

  /**
   * A UUID counts if it matches either the factory or the configured UUID of any BleService.
   */
  override fun isValidPlayService(uuid: UUID): Boolean {
    return getBleServiceByUuid(uuid) != null
  }

  private fun getBleServiceByUuid(uuid: UUID): BleService? {
    // Returns the first entry in declaration order that matches.
    return BleService.entries.firstOrNull { bleService ->
      bleService.factoryUuid == uuid || bleService.configuredUuid == uuid
    }
  }

  /**
   * On each tick, drops devices under the lock whose last sighting is missing or older than 30 s,
   * writing the list only when its size changed. With ticks every 5 s, a device last seen at t=0
   * is removed at the first tick after t=30 s.
   */
  private fun cleanUpOutdatedScannedDevicesPeriodically() {
    tickHandler.ticks
        .onEach {
          discoveredDevicesLock.withLock {
            val devices = _discoveredDevices.value
            val activeDevices =
                devices.filter {
                  !cleanUpOutdatedScannedDevicesPeriodically_isOutDated(it, this@BleRepository)
                }
            if (activeDevices.size != devices.size) {
              _discoveredDevices.update { activeDevices }
            }
          }
        }
        .launchIn(ioScope)
  }

  // A device is outdated when it was never seen or its last sighting is older than DEVICE_OUTDATED_DURATION
  private fun cleanUpOutdatedScannedDevicesPeriodically_isOutDated(
      device: BleDiscoveredDevice,
      repository: BleRepository,
  ): Boolean {
    // A device with no sighting mark counts as outdated.
    val lastSeen = repository.lastSeenByMacs[device.mac] ?: return true
    // True once the current time reaches the mark plus 30 s.
    return (lastSeen + DEVICE_OUTDATED_DURATION).hasPassedNow()
  }

  /**
   * A source is created when none exists for the MAC, or replaced when it holds a different
   * BluetoothDevice for that MAC; every sighting then passes its RSSI to signalScanned.
   */
  private fun onBluetoothDeviceScanned(
      scanResult: ScanResult,
      deviceModel: DeviceModel,
      fullName: String,
      uuid: String,
  ) {
    val bluetoothDevice = scanResult.device ?: return
    val scanRecord = scanResult.scanRecord
    val deviceServiceData = scanRecord?.getServiceData(PRIMARY_MAC_SERVICE_DATA_UUID)
    // Service data, if present, is formatted by toHex with a ':' separator and upper-cased with
    // Locale.ROOT; otherwise the platform address is used.
    val deviceMac =
        deviceServiceData?.let { toHex(":", it) }
            ?.uppercase(Locale.ROOT)
            ?: bluetoothDevice.address
    var bleRemoteDataSource = findBleRemoteDataSource(deviceMac)

    // Compares the stored BluetoothDevice with the newly scanned one, so the same MAC arriving
    // with a different device makes the old source be removed and destroyed.
    val resetDevice =
        bleRemoteDataSource != null && bleRemoteDataSource.bluetoothDevice != bluetoothDevice
    if (bleRemoteDataSource == null || resetDevice) {
      if (resetDevice) {
        removeDevice(deviceMac)
      }
      bleRemoteDataSource =
          createNewBleDataSource(
              scanResult = scanResult,
              model = deviceModel,
              fullName = fullName,
              mac = deviceMac,
              uuid = uuid,
          )
    }
    bleRemoteDataSource.signalScanned(scanResult.rssi)
  }

  private fun createNewBleDataSource(
      scanResult: ScanResult,
      model: DeviceModel,
      fullName: String,
      mac: String,
      uuid: String,
  ): DeviceBleRemoteDataSource {
    // The new source is registered under the MAC and announced with a Scan result, so the
    // collector adds it to the discovered list.
    val deviceBleRemoteDataSource =
        DeviceBleRemoteDataSource(
            context = context,
            bleRepository = this,
            bluetoothDevice = scanResult.device,
            name = fullName,
            model = model,
            rssi = scanResult.rssi,
            mac = mac,
            uuid = uuid,
        )
    // Must come before the emit, since the Scan collector looks the source up in this map and
    // skips MACs it cannot find.
    bleRemoteDataSources[mac] = deviceBleRemoteDataSource
    _bleCommandResultFlow.tryEmit(
        BleCommand.Result(
            id = mac,
            command = BleResult.Scan,
        ),
    )
    return deviceBleRemoteDataSource
  }

  /**
   * Ignores results that are not connectable or lack a scan record or a service UUID list. Every
   * UUID that matches a BleService calls onBluetoothDeviceScanned, so a record with two matching
   * UUIDs is handled twice, and the second call finds the source that the first one created.
   */
  internal fun getScanResult(scanResult: ScanResult) {
    if (!scanResult.isConnectable) return
    val scanRecord = scanResult.scanRecord ?: return
    val serviceUuids = scanRecord.serviceUuids ?: return
    for (parcelUuid in serviceUuids) {
      printScanLogByFlag(scanResult)
      val uuid = parcelUuid.uuid
      val bleService = getBleServiceByUuid(uuid) ?: continue
      // A when used as an expression with no else must cover every BleService entry, so adding an
      // entry stops this from compiling until it is mapped.
      val model = when (bleService) {
        BleService.UPL_AMP_W -> DeviceModel.UPL_AMP_W
        BleService.UPL_AMP_B -> DeviceModel.UPL_AMP_B
      }
      // A missing device name becomes an empty string.
      onBluetoothDeviceScanned(
          scanResult = scanResult,
          deviceModel = model,
          fullName = scanResult.device.name ?: "",
          uuid = uuid.toString(),
      )
    }
  }

  private fun printScanLogByFlag(scanResult: ScanResult) {
    if (!FLAG_SCAN_LOG) return
    val scanRecord = scanResult.scanRecord ?: return
    Timber.d("scanCallback(), serviceUUids= ${scanRecord.serviceUuids}, deviceName=${scanResult.device.name}, address=${scanResult.device.address}, deviceClass=${scanResult.device.type}")
  }

  /**
   * Reports every early failure on operationResultFlow instead of throwing. On success it queues
   * Connect only if the source is not connected, then the Wi-Fi connect with the given ssid and
   * password, then Disconnect, and starts execute; the outcome arrives later through
   * onCommandSuccess or onCommandError.
   */
  override suspend fun connectToWifi(id: String, ssid: String?, password: String?) {
    withContext(Dispatchers.IO) {
      try {
        when {
          ssid == null -> {
            Timber.w("connectToWifi: ssid is null")
            _operationResultFlow.tryEmit(Result.failure(ErrorMessage.BleAdoptionError))
          }
          !bleRemoteDataSources.containsKey(id) -> {
            Timber.w("connectToWifi(), bleRemoteDataSources doesn't contains $id")
            _operationResultFlow.tryEmit(Result.failure(ErrorMessage.BleAdoptionError))
          }
          else -> {
            // The safe call also covers a source that was removed between the containsKey check
            // and this lookup.
            bleRemoteDataSources[id]?.let {
              if (!it.connected) {
                it.addBleCommand(ConnectCommand(it))
              }
              it.addBleCommand(ConnectToWifiCommand(it, ssid, password))
              it.addBleCommand(DisconnectCommand(it))
              execute()
            }
          }
        }
      } catch (e: Exception) {
        Timber.w("connectToWifi(), error=$e")
        e.printStackTrace()
        _operationResultFlow.tryEmit(Result.failure(ErrorMessage.BleAdoptionError))
      }
    }
  }

  /**
   * Handles only Scan results. It clears the list while Bluetooth is off; otherwise it puts a
   * fresh snapshot of the source in the list and stamps the time. Example: with [A, B], a Scan for
   * A gives [B, A], because the old entry is removed and the new one appended.
   */
  private fun observeScannedDevices(): Job {
    return ioScope.launch {
      bleCommandResultFlow
          .filter { it.command == BleResult.Scan }
          .collect { bleCommand ->
            if (!isBluetoothEnabled()) {
              // clear discovered devices
              _discoveredDevices.update { emptyList() }
              return@collect
            }
            val deviceMac = bleCommand.id

            // A MAC whose source is no longer in the map, as after scanTimeout, leaves both the
            // list and lastSeen untouched.
            val device =
                (bleRemoteDataSources.values.firstOrNull { it.mac == deviceMac }
                    ?.toBleDiscoveredDevice() ?: return@collect)
            discoveredDevicesLock.withLock {
              lastSeenByMacs[deviceMac] = TimeSource.Monotonic.markNow()
              val existingDevice =
                  _discoveredDevices.value.firstOrNull { it.mac == deviceMac }
              val newDevices =
                  if (existingDevice != null) {
                    _discoveredDevices.value.toMutableList().run {
                      remove(existingDevice)
                      add(device)
                      toList()
                    }
                  } else {
                    _discoveredDevices.value + device
                  }
              _discoveredDevices.update { newDevices }
            }
          }
    }
  }

  /**
   * Maps every command result from any device to a public Result; getWifi takes whichever comes
   * first, whatever device sent it.
   */
  private fun observeOperationResultDevices(): Job {
    return ioScope.launch {
      bleCommandResultFlow
          .collect { bleCommand ->
            when (bleCommand.command) {
              // Scan events are kept off operationResultFlow, so discovery traffic cannot complete
              // getWifi's wait.
              BleResult.Scan -> {}
              BleResult.WifiScan -> {
                _operationResultFlow.tryEmit(
                    Result.success(BleResult.WifiScan),
                )
              }
              BleResult.WifiConnectionVersion1 -> {
                _operationResultFlow.tryEmit(
                    Result.success(BleResult.WifiConnectionVersion1),
                )
              }
              BleResult.WifiConnectionVersion2 -> {
                _operationResultFlow.tryEmit(
                    Result.success(BleResult.WifiConnectionVersion2),
                )
              }
              BleResult.WifiConnectionAuthenticationFailed -> {
                _operationResultFlow.tryEmit(
                    Result.failure(ErrorMessage.Unauthorised),
                )
              }
              BleResult.ConnectionFailed133 -> {
                _operationResultFlow.tryEmit(
                    Result.failure(ErrorMessage.Ble133Error),
                )
              }
              BleResult.WifiScanTimeout -> {
                _operationResultFlow.tryEmit(
                    Result.failure(ErrorMessage.WifiScanTimeoutError),
                )
              }
              else -> {
                _operationResultFlow.tryEmit(
                    Result.failure(ErrorMessage.BleAdoptionError),
                )
              }
            }
          }
    }
  }

  /**
   * Each pass checks Bluetooth again, which also refreshes the cached scanner, then restarts the
   * platform scan and sleeps REFRESH_DURATION. The loop ends when Bluetooth or the scanner is
   * unavailable, or, unless forced, when any device is busy.
   */
  private suspend fun startScanInner(force: Boolean) {
    while (true) {
      // Must come before the null check, because isBluetoothEnabled is what sets
      // bluetoothLeScanner.
      if (!isBluetoothEnabled()) {
        Timber.e("startScanInner(), bluetooth is not enabled")
        return
      }
      if (bluetoothLeScanner == null) {
        Timber.e("startScanInner(), BluetoothLeScanner is null")
        return
      }

      // force applies to every pass, so a forced loop keeps restarting the scan every 5 minutes
      // even while a device is connected.
      if (!force && !isScannable()) {
        setNeedScan(needScan = true)
        return
      }

      // Stop the running scan before restarting it.
      if (bluetoothLeScanner != null && isBluetoothEnabled()) {
        // The callback is unregistered before startScan registers it again.
        bluetoothLeScanner?.stopScan(scanCallback)
        setNeedScan(needScan = false)
      }
      setNeedScan(needScan = false)
      // start scanning
      val scanSettings =
          ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
      try {
        // No scan filters; results are matched by service UUID in getScanResult
        bluetoothLeScanner?.startScan(null, scanSettings, scanCallback)
        // Set only after startScan returns without throwing; this opens the 30 s window in which
        // startScan returns early.
        startScanTimestamp = System.currentTimeMillis()
        Timber.d("startScanInner(), bluetoothLeScanner.startScan")
      } catch (e: RuntimeException) {
        Timber.e("startScanInner(), bluetoothLeScanner.startScan got exception = $e")
        // Cancels this loop's own job; the following delay then throws CancellationException and
        // the loop ends.
        scanJob.cancel()
      }

      delay(REFRESH_DURATION)
    }
  }

  /**
   * Needs the LE system feature, an adapter, isEnabled and STATE_ON all together; a missing
   * adapter gives false and leaves the cached scanner unchanged.
   */
  internal fun isBluetoothEnabled(): Boolean {
    if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
      Timber.e("isBluetoothEnabled(), device doesn't support BLE feature")
      return false
    }
    val bluetoothManager =
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    val bluetoothAdapter = bluetoothManager.adapter
    if (bluetoothAdapter != null) {
      // The platform returns null here while Bluetooth is off, which makes startScanInner stop.
      bluetoothLeScanner = bluetoothAdapter.bluetoothLeScanner // cache
      val isEnabled: Boolean = bluetoothAdapter.isEnabled
      Timber.d("isBluetoothEnabled(), isEnabled= $isEnabled, state= ${bluetoothAdapter.state}")
      return isEnabled && bluetoothAdapter.state == BluetoothAdapter.STATE_ON
    } else {
      Timber.e("isBluetoothEnabled(), bluetoothAdapter is null")
    }
    return false
  }

  /**
   * Uses the source for id, or else the first source in the map. It clears the list, starts
   * waiting for an operation result, queues Connect and ScanWifi, and returns the stored list, or
   * an empty list on any failure. If no source exists, it emits a failure and returns an empty
   * list at once.
   */
  override suspend fun getWifi(id: String?): List<ScanWifiCommand.WifiInfo> = withContext(Dispatchers.IO) {
    val bleRepository =
        id?.let { bleRemoteDataSources[it] }
            ?: bleRemoteDataSources.values.firstOrNull()
            ?: run {
              _operationResultFlow.tryEmit(
                  Result.failure(ErrorMessage.UndefineError("Device $id not found")),
              )
              return@withContext emptyList()
            }

    // Clearing first keeps a list from an earlier scan from being returned.
    _wifiList.update { emptyList() }

    // Started before the commands are queued, so that the result they produce can be caught.
    val deferredResult = async {
      _operationResultFlow.first()
    }

    try {
      // Connect is queued even if the source is already connected, unlike in connectToWifi.
      bleRepository.addBleCommand(ConnectCommand(bleRepository))
      bleRepository.addBleCommand(ScanWifiCommand(bleRepository))
      execute()
    } catch (e: Exception) {
      Timber.e("getWifi(), error=$e")
      val errorMessage = e.message ?: "Unknown error"
      _operationResultFlow.tryEmit(Result.failure(ErrorMessage.UndefineError(errorMessage)))
    }

    // Suspends until any operation result arrives; this method sets no timeout of its own.
    val operationResult = deferredResult.await()
    val error = operationResult.exceptionOrNull()
    if (error != null) {
      Timber.e("getWifi(), operation got exception = $error")
      return@withContext emptyList()
    }
    _wifiList.value
  }

  /**
   * False while any source is connected or still has queued commands; an empty map gives true.
   */
  private fun isScannable(): Boolean {
    for (bleRemoteDataSource in bleRemoteDataSources.values) {
      if (bleRemoteDataSource.connected || bleRemoteDataSource.bleCommands.isNotEmpty()) {
        return false
      }
    }
    return true
  }
}
