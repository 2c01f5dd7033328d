/*
 * Keeps consoles and spaces in step between a remote source and a local store, and turns LAN
 * discovery results into a list of IdentityEntry values published on a StateFlow.
 * scanMulticastDevices subscribes to the discovery stream, and each device set goes through
 * processDiscoveredDevices, which flattens identities into entries and drops any entry lacking a
 * MAC or IP. connect hands innerListener to the remote source. Its callbacks cancel the previous
 * connectingJob, then tell every registered ConsoleStateListener the result; errors are also
 * classified and stored by handleErrorMessage. selectedConsoleId, set by selectConsole, is the
 * default input to the mode checks, which decide what clearCachedDataOfConsole deletes.
 */
package com.ui.unifi.play.model.repository.console

import app.keys.isStandaloneSpaceKey
import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.ui.unifi.play.binme.BinmeMessageName
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.model.repository.console.datasource.IConsoleLocalDataSource
import com.ui.unifi.play.model.repository.console.datasource.IConsoleRemoteDataSource
import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.ucore.data.ConsoleEntity
import com.ui.unifi.play.ucore.data.MajorApiError
import com.ui.unifi.play.ucore.data.SpaceNameData
import com.ui.unifi.play.ucore.data.SystemState
import com.ui.unifi.play.ucore.data.SystemStatus
import com.ui.unifi.play.utility.ErrorMessage
import com.ui.unifi.play.utility.UpdateChecker
import connection.ConnectionListener
import device.DeviceInfo
import net.ixrino.DiscoveryController2
import hex.HexUtil
import identity.Hostname
import identity.MacAddress
import identity.ModelName
import identity.Platform
import identity.Port
import lan.IdentityEntry
import lan.NetworkAddress
import logging.AppLogger
import network.DeviceId
import network.FirmwareInfo
import network.IpAddress
import app.network.IsStandalone
import network.NetworkKind
import network.Version
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import java.util.Collections
import java.util.Locale
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The discovery subscription belongs to this instance and lives until onCleared disposes it, so
 * the owner must call onCleared when done with the repository.
 */
class ConsoleRepository(
    private val consoleRemoteDataSource: IConsoleRemoteDataSource,
    private val consoleLocalDataSource: IConsoleLocalDataSource,
    private val discoveryController: DiscoveryController2,
    private val notificationHandler: NotificationHandler
) : IConsoleRepository {

    // devices discovered on the LAN
    private val _discoveryLanPacketFlow = MutableStateFlow<List<IdentityEntry>>(listOf())
    /**
     * Read-only view of the discovery list. It starts empty, hands the latest list to each new
     * collector and skips a list equal to the current one.
     */
    override val discoveryLanPacketFlow = _discoveryLanPacketFlow.asStateFlow()

    /**
     * Default argument of isConsoleMode and isStandaloneMode. While it is null, both checks treat
     * the repository as standalone.
     */
    private var selectedConsoleId: String? = null
    /**
     * Both swatch flags are writable only inside this class; clearCachedDataOfConsole resets them
     * to false.
     */
    override var isColorSwatchesCached: Boolean = false
        private set
    override var isColorTemperatureSwatchesCached: Boolean = false
        private set

    /**
     * A synchronized set guards single calls such as add and remove, but iteration is not guarded.
     * That is why every forEach over this set runs inside synchronized(consoleStateListeners).
     */
    private val consoleStateListeners: MutableSet<ConsoleStateListener> =
        Collections.synchronizedSet(mutableSetOf<ConsoleStateListener>())

    /**
     * Passed as a whole to notificationHandler, so register and unregister lock the same set
     * object that the handler sees.
     */
    private val notificationListeners =
        Collections.synchronizedSet(mutableSetOf<NotificationListener>())

    /**
     * Holds the discovery subscription made in scanMulticastDevices; onCleared disposes it.
     */
    private val disposable = CompositeDisposable()
    /**
     * job started by the latest connection callback; a still active one is
     * cancelled before a new one is started.
     */
    private var connectingJob: Job? = null

    /**
     * Each call adds one more subscription to the discovery stream, and each subscription delivers
     * every device set to processDiscoveredDevices. The subscription runs on the IO scheduler; an
     * error only logs its message and ends that subscription.
     */
    override fun scanMulticastDevices() {
        disposable.add(discoveryController.serversFlow
            .doOnComplete {
                AppLogger.d("discovery started, observing devices")
            }
            .doOnNext { devices ->
                AppLogger.d("new device set available (${devices.size})")
            }
            .subscribeOn(Schedulers.io())
            .subscribe(::processDiscoveredDevices) {
                AppLogger.e("discoverDevices: ${it.message}")
            }
        )
    }

    /**
     * Runs the local write on the IO dispatcher, so callers may invoke it from the main thread.
     */
    override suspend fun updateLocalSpaceName(spaceNameData: SpaceNameData) {
        withContext(Dispatchers.IO) {
            consoleLocalDataSource.updateSpaceName(spaceNameData)
        }
    }

    /**
     * The local name changes only when the remote call succeeds with true. A failed result or
     * false leaves the local copy unchanged and raises nothing.
     */
    override suspend fun updateRemoteSpaceName(consoleId: String, spaceName: String) {
        consoleRemoteDataSource.updateSpaceName(spaceName).getOrNull()?.let {
            if (it) {
                consoleLocalDataSource.updateSpaceName(
                    SpaceNameData(
                        id = consoleId,
                        spaceName = spaceName
                    )
                )
            }
        }
    }

    /**
     * Passing null clears the in-memory selection but leaves the stored selection untouched, so
     * the mode checks fall back to standalone.
     */
    override suspend fun selectConsole(consoleId: String?) {
        selectedConsoleId = consoleId
        consoleId?.let { consoleLocalDataSource.selectConsole(it) }
    }

    /**
     * Clears the console rows first, then the spaces.
     */
    suspend fun deleteAllSpaces() {
        consoleLocalDataSource.clearAllConsoles()
        consoleLocalDataSource.deleteAllSpaces()
    }

    /**
     * Each call starts a new coroutine in a fresh MainScope, and each DeviceInfo becomes exactly
     * one IdentityEntry. Identities are applied in iteration order, so a later identity of the
     * same kind overwrites an earlier one. For example, with two usable IpAddress identities the
     * last one supplies ip and address, and FirmwareInfo and Version both write version, so
     * whichever comes later wins.
     */
    private fun processDiscoveredDevices(devices: List<DeviceInfo>) {
        MainScope().launch {
            val deviceList = devices.map { deviceInfo ->
                val discoveryEntry = IdentityEntry()

                for ((_, entries) in deviceInfo.identities.toMap()) {
                    for (identity in entries) {
                        when (identity.value) {
                            is IpAddress -> (identity.value as? IpAddress)?.let { ipAddress ->
                                val inetAddress = ipAddress.address
                                // link-local addresses are skipped
                                if (inetAddress?.hostAddress?.startsWith("169.254") == true) return@let
                                // The MAC carried with the IP address is joined with ":" and goes
                                // into networkAddress. The MacAddress identity further down is
                                // joined with no separator, upper-cased and stored in mac.
                                val mac = HexUtil.toHexString(":", ipAddress.mac)
                                val ip = inetAddress?.hostAddress
                                discoveryEntry.ip = ip
                                discoveryEntry.networkAddress = NetworkAddress(mac, ip)
                                discoveryEntry.address = inetAddress
                            }
                            is MacAddress -> discoveryEntry.mac = (identity.value as? MacAddress)?.let {
                                HexUtil.toHexString("", it.bytes).uppercase(Locale.getDefault())
                            }
                            is Hostname -> discoveryEntry.name = (identity.value as? Hostname)?.name
                            is ModelName -> discoveryEntry.model = (identity.value as? ModelName)?.name
                            is FirmwareInfo -> discoveryEntry.version =
                                (identity.value as? FirmwareInfo)?.version.toString()
                            is Version -> discoveryEntry.version = (identity.value as? Version)?.value
                            is DeviceId -> discoveryEntry.deviceId = (identity.value as? DeviceId)?.id
                            is Port -> discoveryEntry.port = (identity.value as? Port)?.port?.toInt()
                            is IsStandalone -> discoveryEntry.standalone =
                                (identity.value as? IsStandalone)?.value == true
                            is Platform -> discoveryEntry.platform = (identity.value as? Platform)?.name
                            is NetworkKind -> discoveryEntry.networkType = (identity.value as? NetworkKind)?.type
                            else -> Unit
                        }
                    }
                }

                discoveryEntry
            }

            // Entries with a null or empty mac or ip are dropped. For example, a device whose only
            // IpAddress was 169.254.x.x never gets ip set, so it is left out of the emitted list.
            _discoveryLanPacketFlow.emit(deviceList.filter { !it.mac.isNullOrEmpty() }
                .filter { !it.ip.isNullOrEmpty() })
        }
    }

    /**
     * The outcome is not returned here; it arrives later through innerListener.onSuccess or
     * onError.
     */
    override suspend fun connect(
        deviceId: String,
        host: String?,
        macAddress: String?,
        ncaToken: String?,
        controllerType: ControllerType
    ) {
        consoleRemoteDataSource.connect(
            deviceId = deviceId,
            host = host,
            macAddress = macAddress,
            ncaToken = ncaToken,
            controllerType = controllerType,
            listener = innerListener
        )
    }

    /**
     * Always the opposite of isStandaloneMode for the same argument.
     */
    fun isConsoleMode(consoleId: String? = selectedConsoleId) = !isStandaloneMode(consoleId)

    /**
     * A null id counts as standalone: null?.isStandaloneSpaceKey() is null, and null != false is
     * true. A non-null id counts as standalone only when its key check returns true.
     */
    fun isStandaloneMode(consoleId: String? = selectedConsoleId) =
        consoleId?.isStandaloneSpaceKey() != false

    /**
     * Shared by connect and createNotificationChannel, so both connection and notification-channel
     * failures end in onError.
     */
    private val innerListener = object : ConnectionListener {

        override fun onError(deviceId: String, accessType: AccessType, throwable: Throwable) {
            // cancel connecting job if it is active
            connectingJob?.let { job ->
                if (job.isActive) {
                    job.cancel()
                }
            }

            connectingJob = MainScope().launch {
                AppLogger.d("[Connection Log] connection onError begin")
                // Listeners are notified of the disconnect before the error is classified and
                // stored.
                synchronized(consoleStateListeners) {
                    consoleStateListeners.forEach { it.onDisconnected(deviceId) }
                }
                // Maps the throwable to an ErrorMessage, which may be null; handleErrorMessage
                // only logs a null.
                val apiResultMessage = with(ErrorMessage) { throwable.toErrorMessage() }
                handleErrorMessage(apiResultMessage)
                AppLogger.d("[Connection Log] connection onError end")
            }
        }

        override fun onSuccess(deviceId: String, accessType: AccessType) {
            // cancel connecting job if it is active
            connectingJob?.let { job ->
                if (job.isActive) {
                    job.cancel()
                }
            }

            // Runs on the main dispatcher, so listener onConnected callbacks execute on the main
            // thread.
            connectingJob = MainScope().launch {
                AppLogger.d("[Connection Log] connection onSuccess begin")
                AppLogger.d("Successfully connect to console - $deviceId, start to check versions of app and application.")
                synchronized(consoleStateListeners) {
                    consoleStateListeners.forEach {
                        it.onConnected(deviceId, accessType)
                    }
                }
                AppLogger.d("[Connection Log] connection onSuccess end")
            }
        }
    }

    // will notify disconnect state from outside
    override suspend fun notifyDisconnect(deviceId: String) {
        synchronized(consoleStateListeners) {
            consoleStateListeners.forEach {
                it.onDisconnected(deviceId)
            }
        }
    }

    /**
     * Timeout and Unauthorised are stored directly as a major API error. ServiceUnavailable first
     * asks the remote source for the system status: SERVICING stores a major error, RESTORING
     * stores the fetched status, and any other state stores UNSUPPORTED. That includes a failed
     * fetch, where status is null. Any other message, or null, is only logged.
     */
    private suspend fun handleErrorMessage(apiResultMessage: ErrorMessage?) {
        when (apiResultMessage) {
            is ErrorMessage.RequestTimeout, is ErrorMessage.Unauthorised -> {
                consoleLocalDataSource.insertMajorApiError(
                    with(MajorApiError) {
                        apiResultMessage.toMajorApiError()
                    }
                )
            }
            is ErrorMessage.ServiceUnavailable -> {
                // when ServiceUnavailable, we need to check server state and
                // insert information based on the states that is obtained.
                val status =
                    consoleRemoteDataSource.getSystemStatus().getOrNull()
                AppLogger.d("ServiceUnavailable: system status = ${status?.state}")

                when (status?.state) {
                    SystemState.SERVICING -> {
                        consoleLocalDataSource.insertMajorApiError(
                            with(MajorApiError) { apiResultMessage.toMajorApiError() }
                        )
                    }
                    SystemState.RESTORING -> {
                        consoleLocalDataSource.insertSystemStatus(status)
                    }
                    else -> {
                        consoleLocalDataSource.insertSystemStatus(SystemStatus(state = SystemState.UNSUPPORTED))
                    }
                }
            }
            else -> {
                AppLogger.d("Unhandled api error message: ${apiResultMessage?.javaClass?.simpleName}")
            }
        }
    }

    override fun registerConsoleStateListener(listener: ConsoleStateListener) {
        synchronized(consoleStateListeners) {
            consoleStateListeners.add(listener)
        }
    }

    override fun unregisterConsoleStateListener(listener: ConsoleStateListener) {
        synchronized(consoleStateListeners) {
            consoleStateListeners.remove(listener)
        }
    }

    /**
     * Releases connection resources held by the remote source; the listener sets and discovery
     * subscription stay as they are.
     */
    override fun clearConnectResource() {
        consoleRemoteDataSource.clearConnectionResources()
    }

    /**
     * The branch depends on selectedConsoleId through the default argument of isConsoleMode.
     * Console mode drops devices and groups, and all consoles only on request. Standalone mode
     * drops only the remote consoles, and only on request.
     */
    override suspend fun clearCachedDataOfConsole(clearAllConsole: Boolean) {
        // clear data according to isConsoleMode

        if (isConsoleMode()) {
            if (clearAllConsole) {
                consoleLocalDataSource.clearAllConsoles()
            }
            consoleLocalDataSource.clearAllDevice()
            consoleLocalDataSource.clearAllGroup()
        } else {
            // clear all remote consoles
            if (clearAllConsole) {
                consoleLocalDataSource.clearAllRemoteConsoles()
            }
        }

        // These steps run in both modes, after the mode-specific clearing.
        consoleLocalDataSource.clearAllTypeInfoData()
        consoleLocalDataSource.clearAllVersionInfoData()
        consoleLocalDataSource.clearMajorApiError()
        consoleLocalDataSource.clearAdoptingDeviceIds()
        isColorSwatchesCached = false
        isColorTemperatureSwatchesCached = false
    }

    /**
     * Once disposed, the CompositeDisposable disposes anything added later at once. A
     * scanMulticastDevices call after this therefore receives no devices.
     */
    fun onCleared() {
        AppLogger.v("onDestroy()")
        disposable.dispose()
    }

    /**
     * Suspends for as long as the notification flow keeps emitting, so callers usually run it in
     * its own coroutine. Each notification goes to notificationHandler with both data sources and
     * the live listener set. A null or failed channel result returns at once.
     */
    override suspend fun createNotificationChannel(deviceId: String, accessType: AccessType) {
        consoleRemoteDataSource.createNotificationChannel(deviceId, accessType, innerListener)
            ?.getOrNull()?.collect {
                notificationHandler.onReceive(
                    notification = it,
                    remoteDataSource = consoleRemoteDataSource,
                    localDataSource = consoleLocalDataSource,
                    notificationListeners = notificationListeners
                )
            }
    }

    /**
     * Listeners added here are reached through the set handed to notificationHandler, not called
     * directly in this class.
     */
    override fun registerNotificationListener(listener: NotificationListener) {
        synchronized(notificationListeners) {
            notificationListeners.add(listener)
        }
    }

    override fun unregisterNotificationListener(listener: NotificationListener) {
        synchronized(notificationListeners) {
            notificationListeners.remove(listener)
        }
    }

    /**
     * Returns the remote list without caching it. On failure it logs the exception type and
     * returns an empty list, so callers cannot tell a failure from no consoles.
     */
    override suspend fun fetchConsoles(): List<ConsoleEntity> {
        val result = consoleRemoteDataSource.getConsoles()
        result.getOrNull()?.let { consoles ->
            return consoles
        }
        result.exceptionOrNull()?.let {
            AppLogger.e("fetchConsoles(): failed! error = ${it.javaClass.simpleName}")
        }
        return emptyList()
    }

    override suspend fun clearSystemStatus() {
        consoleLocalDataSource.clearSystemStatus()
    }

    /**
     * Upserts on the IO dispatcher: an entity whose key already exists updates that entry, and a
     * new one is added.
     */
    override suspend fun insertStandaloneConsole(consoleData: List<ConsoleEntity>) = withContext(
        Dispatchers.IO) {
        consoleLocalDataSource.upsertConsoles(consoleData)
    }

    /**
     * Writes the name record first, then the standalone console entity, and marks the space
     * selected only when isSelected is true. Selection also sets selectedConsoleId, which changes
     * later mode checks.
     */
    suspend fun saveSpace(
        spaceId: String,
        spaceName: String,
        ssid: String? = null,
        isSelected: Boolean = false
    ) {
        updateLocalSpaceName(SpaceNameData(id = spaceId, spaceName = spaceName, ssid = ssid))

        insertStandaloneConsole(
            listOf(
                ConsoleEntity.getStandaloneConsoleEntity(
                    consoleId = spaceId,
                    spaceName = spaceName
                )
            )
        )

        if (isSelected) {
            // should attach selected attribute
            selectConsole(spaceId)
        }
    }

    override fun getCachedSystemStatusFlow(): Flow<SystemStatus?> {
        return consoleLocalDataSource.getSystemStatusFlow()
    }

    override suspend fun getCachedSelectedConsole(): ConsoleEntity? {
        return consoleLocalDataSource.getSelectedConsole()
    }

    override suspend fun upsertDeviceInfo(deviceInfo: List<DeviceEntity>) {
        consoleLocalDataSource.upsertDeviceInfo(deviceInfo)
    }

    override suspend fun getAllSpaceName(): List<SpaceNameData> = withContext(Dispatchers.IO) {
        consoleLocalDataSource.getAllSpaceName()
    }

    override fun getAllSpaceNameFlow(): Flow<List<SpaceNameData>?> {
        return consoleLocalDataSource.getAllSpaceNameFlow()
    }

    override fun getSpaceByNameFlow(spaceName: String): Flow<SpaceNameData?> {
        return consoleLocalDataSource.getSpaceByNameFlow(spaceName)
    }

    override fun getSpaceByIdFlow(spaceId: String): Flow<SpaceNameData?> {
        return consoleLocalDataSource.getSpaceByIdFlow(spaceId)
    }

    /**
     * Cold flow. On each collection in console mode it fetches the remote name and stores it
     * before mirroring the local record. A failed fetch is ignored, so the cached name is still
     * emitted, and standalone ids never hit the remote source.
     */
    override fun getAndCacheSpaceNameFlow(consoleId: String): Flow<SpaceNameData?> = flow {
        if (isConsoleMode(consoleId)) {
            consoleRemoteDataSource.getSpaceName().getOrNull()?.let {
                consoleLocalDataSource.updateSpaceName(
                    SpaceNameData(
                        id = consoleId,
                        spaceName = it.spaceName
                    )
                )
            }
        }

        emitAll(consoleLocalDataSource.getSpaceByIdFlow(consoleId))
    }

    /**
     * The remote result goes back to the caller unchanged. As a side effect, the local cache gets
     * the status on success or UNSUPPORTED on failure.
     */
    override suspend fun getAndCacheSystemStatus(): Result<SystemStatus> =
        consoleRemoteDataSource.getSystemStatus().also { result ->
            val status = result.getOrNull()
            if (status != null) {
                consoleLocalDataSource.insertSystemStatus(status)
            } else {
                consoleLocalDataSource.insertSystemStatus(
                    SystemStatus(state = SystemState.UNSUPPORTED))
            }
        }

    /**
     * With refresh true, one remote fetch replaces local consoles before the local flow is
     * mirrored. A failure is only logged, and the cached list is still emitted.
     */
    override fun getConsolesFlow(refresh: Boolean) = flow {
        if (refresh) {
            consoleRemoteDataSource.getConsoles().apply {
                getOrNull()?.let {
                    consoleLocalDataSource.updateConsolesFromRemote(it)
                }
                exceptionOrNull()?.let {
                    AppLogger.w("getConsolesFlow: ${it.message}")
                }
            }
        }
        emitAll(consoleLocalDataSource.getConsolesFlow())
    }

    override suspend fun getCachedConsole(consoleId: String) =
        consoleLocalDataSource.getConsole(consoleId)

    override suspend fun getConsoles() = withContext(Dispatchers.IO) {
        consoleLocalDataSource.getConsoles()
    }

    /**
     * onConnected and onDisconnected are called on the main thread from the connection callbacks;
     * notifyDisconnect calls onDisconnected on the caller's thread.
     */
    interface ConsoleStateListener {
        fun onUpdateNeeded(deviceId: String, updateChecker: UpdateChecker)
        fun onDisconnected(deviceId: String)
        fun onConnected(deviceId: String, accessType: AccessType)
    }

    /**
     * A fun interface, so a lambda can be registered as a listener.
     */
    fun interface NotificationListener {
        fun onReceiveNotification(eventName: BinmeMessageName, body: Any?)
    }
}
