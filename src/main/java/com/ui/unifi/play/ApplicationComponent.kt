/*
 * Holds the application-wide dependency graph, where each dependency is reached through a cached
 * provider keyed by an integer id that is passed to DependencyFactory together with this
 * component. Named @JvmField aliases expose some of these providers to Java callers. getDeviceDao
 * and two static helpers assemble DAOs and local data sources from the cached AppDatabase,
 * CacheDatabase and EncryptedStorage instances. The component also hands out builders for
 * activity-retained components bound to itself. Constructing it creates none of the dependencies:
 * each one is built on the first get() of its provider and reused after that.
 */
package com.ui.unifi.play

import com.ui.unifi.play.model.repository.console.AutoLinkRepository
import com.ui.unifi.play.model.repository.console.AutoLinkRepository_Factory
import com.ui.unifi.play.model.database.AppDatabase
import com.ui.unifi.play.model.database.CacheDatabase
import com.ui.unifi.play.model.database.ConsoleDataDao
import com.ui.unifi.play.model.database.DeviceDao
import com.ui.unifi.play.model.database.DiscoveredDeviceBlackListDao
import com.ui.unifi.play.model.database.MajorApiErrorDao
import com.ui.unifi.play.model.database.RawGroupDataDao
import com.ui.unifi.play.model.database.SpaceNameDao
import com.ui.unifi.play.model.database.SystemStatusDao
import com.ui.unifi.play.model.database.TypeInfoDao
import com.ui.unifi.play.model.database.VersionInfoDao
import com.ui.unifi.play.model.repository.console.datasource.ConsoleLocalDataSource

import onboarding.AppConfig
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.Preconditions
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DoubleCheck
import quiet.QuietsLocalDataSource
import app.settings.SettingsSource
import app.remote.EncryptedStorage

class ApplicationComponent(
    val activityModule: ApplicationContextModule,
    val configuration: AppConfig,
    val keyProvider: SettingsSource
) : PlayMarkerInterfaceB, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {

    val selfRef: ApplicationComponent = this

    /**
     * Each field is a DoubleCheck wrapper: the first get() asks DependencyFactory to build the
     * object for that id, and every later get() returns the same instance. The ids do not follow
     * field order (binding4 is declared before binding3, appDatabase uses id 6), so find a
     * dependency by its id, not by its position.
     */
    val playStorage = DoubleCheck.provider<Any>(DependencyFactory(this, 0))
    val binding1 = DoubleCheck.provider<Any>(DependencyFactory(this, 1))
    val binding2 = DoubleCheck.provider<Any>(DependencyFactory(this, 2))
    val binding4 = DoubleCheck.provider<Any>(DependencyFactory(this, 4))
    val binding3 = DoubleCheck.provider<Any>(DependencyFactory(this, 3))
    /**
     * get() is typed Any, so readers cast; the DAO getters below cast this to AppDatabase and
     * would throw ClassCastException if id 6 built another type.
     */
    val appDatabase = DoubleCheck.provider<Any>(DependencyFactory(this, 6))
    /**
     * Cast to CacheDatabase by the helpers below; since DoubleCheck caches, all of their repeated
     * get() calls see one database instance.
     */
    val cacheDatabase = DoubleCheck.provider<Any>(DependencyFactory(this, 7))
    val binding8 = DoubleCheck.provider<Any>(DependencyFactory(this, 8))
    val binding9 = DoubleCheck.provider<Any>(DependencyFactory(this, 9))
    val binding5 = DoubleCheck.provider<Any>(DependencyFactory(this, 5))
    val binding10 = DoubleCheck.provider<Any>(DependencyFactory(this, 10))
    val binding13 = DoubleCheck.provider<Any>(DependencyFactory(this, 13))
    val binding15 = DoubleCheck.provider<Any>(DependencyFactory(this, 15))
    val binding16 = DoubleCheck.provider<Any>(DependencyFactory(this, 16))
    val binding14 = DoubleCheck.provider<Any>(DependencyFactory(this, 14))
    val binding12 = DoubleCheck.provider<Any>(DependencyFactory(this, 12))
    val binding11 = DoubleCheck.provider<Any>(DependencyFactory(this, 11))
    val binding19 = DoubleCheck.provider<Any>(DependencyFactory(this, 19))
    val binding18 = DoubleCheck.provider<Any>(DependencyFactory(this, 18))
    val binding20 = DoubleCheck.provider<Any>(DependencyFactory(this, 20))
    val binding17 = DoubleCheck.provider<Any>(DependencyFactory(this, 17))
    val binding22 = DoubleCheck.provider<Any>(DependencyFactory(this, 22))
    val binding21 = DoubleCheck.provider<Any>(DependencyFactory(this, 21))
    val binding23 = DoubleCheck.provider<Any>(DependencyFactory(this, 23))
    val binding25 = DoubleCheck.provider<Any>(DependencyFactory(this, 25))
    val binding24 = DoubleCheck.provider<Any>(DependencyFactory(this, 24))
    val binding26 = DoubleCheck.provider<Any>(DependencyFactory(this, 26))
    val binding27 = DoubleCheck.provider<Any>(DependencyFactory(this, 27))
    val binding28 = DoubleCheck.provider<Any>(DependencyFactory(this, 28))
    val binding29 = DoubleCheck.provider<Any>(DependencyFactory(this, 29))
    val binding32 = DoubleCheck.provider<Any>(DependencyFactory(this, 32))
    val binding31 = DoubleCheck.provider<Any>(DependencyFactory(this, 31))
    val binding30 = DoubleCheck.provider<Any>(DependencyFactory(this, 30))
    val binding33 = DoubleCheck.provider<Any>(DependencyFactory(this, 33))
    val binding36 = DoubleCheck.provider<Any>(DependencyFactory(this, 36))
    val binding35 = DoubleCheck.provider<Any>(DependencyFactory(this, 35))
    val binding37 = DoubleCheck.provider<Any>(DependencyFactory(this, 37))
    val binding38 = DoubleCheck.provider<Any>(DependencyFactory(this, 38))
    val binding34 = DoubleCheck.provider<Any>(DependencyFactory(this, 34))
    val binding39 = DoubleCheck.provider<Any>(DependencyFactory(this, 39))

    // The names the Java side of the graph reads; each is one of the providers above (see
    // DependencyFactory for what each id builds).
    @JvmField val encryptedStorageProvider = playStorage
    @JvmField val networkManagerProvider = binding1
    @JvmField val overlayEventBusProvider = binding2
    @JvmField val scopeProvider = binding3
    @JvmField val consoleRepositoryProvider = binding4
    @JvmField val consoleDeviceRepositoryProvider = binding5
    @JvmField val standaloneDeviceRepositoryProvider = binding8
    @JvmField val ssoRepositoryProvider = binding9
    @JvmField val configStoreProvider = binding10
    @JvmField val mqttManagerProvider = binding11
    @JvmField val alarmStateRepositoryProvider = binding12
    @JvmField val uiStateUpdateBlockerProvider = binding20
    @JvmField val quietsLocalDataSourceProvider = binding24
    @JvmField val alarmDataRepositoryProvider = binding25
    @JvmField val deviceLocalDataSourceProvider = binding26
    /**
     * Unlike the aliases above, this is not an id-based provider: it wraps
     * AutoLinkRepository_Factory directly, and DoubleCheck still keeps one AutoLinkRepository per
     * component.
     */
    @JvmField val autoLinkRepositoryProvider = DoubleCheck.provider<AutoLinkRepository>(AutoLinkRepository_Factory.create())

    override fun injectPlayApplication(playApplication: PlayApplication) {
    }

    /**
     * Each call returns a new builder holding this component, so any activity-retained component
     * it builds draws on this component's cached providers.
     */
    override fun retainedComponentBuilder() =
        DaggerPlayApplication_HiltComponents_SingletonC.ActivityRetainedCBuilder(this)

    /**
     * Takes the DAO from the single cached AppDatabase; checkNotNullFromProvides throws
     * NullPointerException if deviceInfoDataDao returns null, so callers never receive null.
     */
    fun getDeviceDao(): DeviceDao {
        val appDatabase = this.appDatabase.get() as AppDatabase
        val deviceDao: DeviceDao = appDatabase.deviceInfoDataDao()
        Preconditions.checkNotNullFromProvides(deviceDao)

        return deviceDao
    }

    companion object {
        /**
         * Builds a new, uncached ConsoleLocalDataSource on every call from ten arguments: the
         * AppDatabase console DAO, the DeviceDao from getDeviceDao, six CacheDatabase DAOs and the
         * EncryptedStorage. Every DAO is null-checked before it is used, so a null from either
         * database throws before the data source is created.
         */
        @JvmStatic
        fun getConsoleDataSource(component: ApplicationComponent): ConsoleLocalDataSource {

            val appDatabase: AppDatabase = component.appDatabase.get() as AppDatabase
            val majorApiErrorDao: ConsoleDataDao = appDatabase.consoleDataDao()
            Preconditions.checkNotNullFromProvides(majorApiErrorDao)
            val deviceInfoDataDao: DeviceDao = component.getDeviceDao()
            // The repeated cacheDatabase.get() calls from here on return the same cached instance,
            // so cacheDatabase through cacheDatabase7 all refer to one database.
            val cacheDatabase: CacheDatabase = component.cacheDatabase.get() as CacheDatabase
            val typeInfoDataDao: TypeInfoDao = cacheDatabase.typeInfoDataDao()
            Preconditions.checkNotNullFromProvides(typeInfoDataDao)
            val cacheDatabase2: CacheDatabase = component.cacheDatabase.get() as CacheDatabase
            val versionInfoDataDao: VersionInfoDao = cacheDatabase2.versionInfoDataDao()
            Preconditions.checkNotNullFromProvides(versionInfoDataDao)
            val cacheDatabase3: CacheDatabase = component.cacheDatabase.get() as CacheDatabase
            val rawGroupDataDao: RawGroupDataDao = cacheDatabase3.rawGroupDataDao()
            Preconditions.checkNotNullFromProvides(rawGroupDataDao)
            val cacheDatabase4: CacheDatabase = component.cacheDatabase.get() as CacheDatabase
            val majorApiErrorDao2: MajorApiErrorDao = cacheDatabase4.majorApiErrorDao()
            Preconditions.checkNotNullFromProvides(majorApiErrorDao2)
            val cacheDatabase5: CacheDatabase = component.cacheDatabase.get() as CacheDatabase
            val discoveredDeviceBlackListDao: DiscoveredDeviceBlackListDao = cacheDatabase5.discoveredDeviceBlackListDao()
            Preconditions.checkNotNullFromProvides(discoveredDeviceBlackListDao)
            val cacheDatabase6: CacheDatabase = component.cacheDatabase.get() as CacheDatabase
            val systemStatusDao: SystemStatusDao = cacheDatabase6.systemStatusDao()
            Preconditions.checkNotNullFromProvides(systemStatusDao)
            val cacheDatabase7: CacheDatabase = component.cacheDatabase.get() as CacheDatabase
            val spaceNameDao: SpaceNameDao = cacheDatabase7.spaceNameDao()
            Preconditions.checkNotNullFromProvides(spaceNameDao)
            // This is the same provider exposed as encryptedStorageProvider, so the data source
            // shares the EncryptedStorage instance that other users get.
            val playStorage: EncryptedStorage = component.playStorage.get() as EncryptedStorage

            // Arguments are positional: the console DAO, then DeviceDao, then the six cache DAOs
            // in the order they were fetched, then the storage.
            return ConsoleLocalDataSource(majorApiErrorDao, deviceInfoDataDao, typeInfoDataDao, versionInfoDataDao, rawGroupDataDao, majorApiErrorDao2, discoveredDeviceBlackListDao, systemStatusDao, spaceNameDao, playStorage)
        }

        /**
         * Wraps the CacheDatabase quiet DAO in a new QuietsLocalDataSource on each call; the local
         * quietsLocalDataSource holds the DAO itself, not the data source.
         */
        @JvmStatic
        fun getQuietDataSource(component: ApplicationComponent): QuietsLocalDataSource {

            val quietsLocalDataSource = (component.cacheDatabase.get() as CacheDatabase).quietDataDao()
            Preconditions.checkNotNullFromProvides(quietsLocalDataSource)

            return QuietsLocalDataSource(quietsLocalDataSource)
        }
    }
}
