/*
 * Builds the application-wide object for the provider number given at construction. Its own
 * dependencies are read back through the application component's other providers and cast from
 * Object. The when handles ids 0 to 12 and 20, 24, 25 and 26, and throws AssertionError for any
 * other id. Branches such as 8, 10 and 11 fetch other singletons, so asking for one of them first
 * creates whichever of those were not yet built.
 */
package com.ui.unifi.play

import androidx.room.Room
import app.overlay.OverlayEventBus
import alarm.AlarmDataRepository
import alarm.AlarmStateRepository
import alarm.LocalDataRepository
import app.adminlock.DevicePinRepository
import app.adminlock.PinPreferences
import app.adminlock.PinRepository
import app.adminlock.PinSessionManager
import app.remote.EncryptedStorage
import com.ui.unifi.play.utility.MqttManager
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import device.sync.DeviceRepository
import device.sync.DeviceRepository2
import device.sync.MqttDeviceClient
import com.ui.unifi.play.model.repository.console.ConsoleDeviceRepository
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.model.repository.console.NotificationHandler
import com.ui.unifi.play.model.repository.console.StandaloneDeviceRepository
import com.ui.unifi.play.model.repository.console.datasource.ConsoleRemoteDataSource
import net.ixrino.DiscoveryController2
import quiet.QuietsLocalDataSource
import onboarding.forceUpdateDataStore
import onboarding.updateProgressDataStore
import com.ui.unifi.play.model.database.AppDatabase
import com.ui.unifi.play.model.database.CacheDatabase
import com.ui.unifi.play.utility.NetworkManager
import com.ui.unifi.play.model.repository.sso.SsoRepository
import com.ui.unifi.play.model.repository.sso.datasource.SsoLocalDataSource
import com.ui.unifi.play.model.repository.sso.datasource.SsoRemoteDataSource
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The singleton switch: builds the application-wide object of provider [id]. Each id is asked
 * once, since ApplicationComponent wraps every provider in DoubleCheck.
 */
class DependencyFactory(
    val singletonCImpl: ApplicationComponent,
    val id: Int
) : Provider<Any> {
    override fun get(): Any {
        // Every branch that needs a Context takes this one from the application context module.
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.activityModule)
        return when (id) {
            // Creating the encrypted storage also installs a UniFiCore over it as
            // UcoreProvider.ucore. The core library is therefore set up as a side effect of the
            // first request for id 0.
            0 -> EncryptedStorage(
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.activityModule) as PlayApplication
            ).also { app.remote.UcoreProvider.ucore = com.ui.unifi.core.base.UniFiCore(it) }
            1 -> NetworkManager(context)
            2 -> OverlayEventBus(singletonCImpl.scopeProvider.get() as CoroutineScope)
            // SupervisorJob keeps one failing child coroutine from cancelling the others in this
            // app-wide scope, and the work runs on the Default dispatcher.
            3 -> CoroutineScope(SupervisorJob() + Dispatchers.Default)
            // Console and console-device repositories each get a new ConsoleRemoteDataSource, but
            // they take the console data source from the component.
            4 -> ConsoleRepository(
                ConsoleRemoteDataSource(),
                ApplicationComponent.getConsoleDataSource(singletonCImpl),
                DiscoveryController2(),
                NotificationHandler()
            )
            5 -> ConsoleDeviceRepository(ConsoleRemoteDataSource(), ApplicationComponent.getConsoleDataSource(singletonCImpl))
            // Opens play_database and registers MIGRATION_1_2, so a version 1 database on disk is
            // upgraded when it is opened.
            6 -> Room.databaseBuilder(context, AppDatabase::class.java, "play_database")
                .addMigrations(AppDatabase.MIGRATION_1_2)
                .build()
            7 -> CacheDatabase.getInstance(context)
            8 -> {
                // The same MQTT client, storage, scope and repositories go both into
                // DeviceRepository2 and directly into StandaloneDeviceRepository, so both work on
                // one set of objects.
                val mqttManager = singletonCImpl.mqttManagerProvider.get() as MqttManager
                val storage = singletonCImpl.encryptedStorageProvider.get() as EncryptedStorage
                val scope = singletonCImpl.scopeProvider.get() as CoroutineScope
                // MQTT device calls are given the IO dispatcher.
                val deviceClient = MqttDeviceClient(Dispatchers.IO, mqttManager)
                val devices = singletonCImpl.deviceLocalDataSourceProvider.get() as DeviceRepository
                val alarms = singletonCImpl.alarmDataRepositoryProvider.get() as AlarmDataRepository
                val quiets = singletonCImpl.quietsLocalDataSourceProvider.get() as QuietsLocalDataSource
                StandaloneDeviceRepository(
                    DeviceRepository2(storage, scope, deviceClient, devices, alarms, quiets),
                    storage, ConsoleRemoteDataSource(), ApplicationComponent.getConsoleDataSource(singletonCImpl),
                    devices, deviceClient, alarms, quiets, mqttManager, scope
                )
            }
            9 -> SsoRepository(
                SsoRemoteDataSource(),
                SsoLocalDataSource(context, singletonCImpl.encryptedStorageProvider.get() as EncryptedStorage)
            )
            // The pin repository gets the shared scope and IO dispatcher, and its session manager
            // gets the shared MqttManager.
            10 -> DevicePinRepository(
                singletonCImpl.scopeProvider.get() as CoroutineScope, Dispatchers.IO,
                PinRepository(PinPreferences(
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.activityModule) as PlayApplication
                )),
                PinSessionManager(Dispatchers.IO, singletonCImpl.mqttManagerProvider.get() as MqttManager)
            )
            // Needs the network, storage and scope singletons, which are built here if no one
            // asked for them yet.
            11 -> MqttManager(
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.activityModule),
                singletonCImpl.networkManagerProvider.get() as NetworkManager,
                singletonCImpl.encryptedStorageProvider.get() as EncryptedStorage,
                singletonCImpl.scopeProvider.get() as CoroutineScope
            )
            12 -> AlarmStateRepository(
                LocalDataRepository(singletonCImpl.getDeviceDao(), (singletonCImpl.alarmDataRepositoryProvider.get() as AlarmDataRepository).alarmDao)
            )
            20 -> UiStateUpdateBlocker()
            24 -> ApplicationComponent.getQuietDataSource(singletonCImpl)
            25 -> AlarmDataRepository((singletonCImpl.cacheDatabase.get() as CacheDatabase).alarmDataDao())
            // The device repository also gets the force-update and update-progress DataStores
            // defined as extensions on the context.
            26 -> DeviceRepository(singletonCImpl.getDeviceDao(), context.forceUpdateDataStore, context.updateProgressDataStore)
            else -> throw AssertionError(id)
        }
    }
}
