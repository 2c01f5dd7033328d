package com.ui.unifi.play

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
import datasource.DataSourceHolder
import globals.AppGlobals
import holder.DatabaseHolder
import module.ApplicationModule
import app.util.CodeHelpers
import quiets.QuietsLocalDataSource
import app.settings.SettingsSource
import app.remote.EncryptedStorage

/**
 * Holds the application-wide providers and builds local data sources from the AppDatabase and
 * CacheDatabase they supply.
 */
class ApplicationComponent(
    val activityModule: ApplicationModule,
    val configuration: AppConfig,
    val keyProvider: SettingsSource
) : PlayMarkerInterfaceB, DatabaseHolder, DataSourceHolder {

    val selfRef: ApplicationComponent = this

    /**
     * Each provider is created with an integer id, and that id is what CodeHelpers.createProvider
     * receives. Ids 0 to 39 each appear once, but not in numeric order, so keep each id with its
     * property when moving lines.
     */
    val playStorage = CodeHelpers.createProvider(this, 0)
    val binding1 = CodeHelpers.createProvider(this, 1)
    val binding2 = CodeHelpers.createProvider(this, 2)
    val binding4 = CodeHelpers.createProvider(this, 4)
    val binding3 = CodeHelpers.createProvider(this, 3)
    /**
     * Ids 6 and 7 must yield AppDatabase and CacheDatabase instances, or the unchecked casts below
     * throw ClassCastException.
     */
    val appDatabase = CodeHelpers.createProvider(this, 6)
    val cacheDatabase = CodeHelpers.createProvider(this, 7)
    val binding8 = CodeHelpers.createProvider(this, 8)
    val binding9 = CodeHelpers.createProvider(this, 9)
    val binding5 = CodeHelpers.createProvider(this, 5)
    val binding10 = CodeHelpers.createProvider(this, 10)
    val binding13 = CodeHelpers.createProvider(this, 13)
    val binding15 = CodeHelpers.createProvider(this, 15)
    val binding16 = CodeHelpers.createProvider(this, 16)
    val binding14 = CodeHelpers.createProvider(this, 14)
    val binding12 = CodeHelpers.createProvider(this, 12)
    val binding11 = CodeHelpers.createProvider(this, 11)
    val binding19 = CodeHelpers.createProvider(this, 19)
    val binding18 = CodeHelpers.createProvider(this, 18)
    val binding20 = CodeHelpers.createProvider(this, 20)
    val binding17 = CodeHelpers.createProvider(this, 17)
    val binding22 = CodeHelpers.createProvider(this, 22)
    val binding21 = CodeHelpers.createProvider(this, 21)
    val binding23 = CodeHelpers.createProvider(this, 23)
    val binding25 = CodeHelpers.createProvider(this, 25)
    val binding24 = CodeHelpers.createProvider(this, 24)
    val binding26 = CodeHelpers.createProvider(this, 26)
    val binding27 = CodeHelpers.createProvider(this, 27)
    val binding28 = CodeHelpers.createProvider(this, 28)
    val binding29 = CodeHelpers.createProvider(this, 29)
    val binding32 = CodeHelpers.createProvider(this, 32)
    val binding31 = CodeHelpers.createProvider(this, 31)
    val binding30 = CodeHelpers.createProvider(this, 30)
    val binding33 = CodeHelpers.createProvider(this, 33)
    val binding36 = CodeHelpers.createProvider(this, 36)
    val binding35 = CodeHelpers.createProvider(this, 35)
    val binding37 = CodeHelpers.createProvider(this, 37)
    val binding38 = CodeHelpers.createProvider(this, 38)
    val binding34 = CodeHelpers.createProvider(this, 34)
    val binding39 = CodeHelpers.createProvider(this, 39)

    /**
     * getConsoleDataSource reuses this method for the device DAO instead of repeating the lookup.
     */
    fun getDeviceDao(): DeviceDao {
        val appDatabase = this.appDatabase.get() as AppDatabase
        val deviceDao: DeviceDao = appDatabase.deviceInfoDataDao()
        AppGlobals.checkProvided(deviceDao)

        return deviceDao
    }

    companion object {
        /**
         * JvmStatic lets Java call these factories as static methods of ApplicationComponent.
         */
        @JvmStatic
        fun getConsoleDataSource(component: ApplicationComponent): ConsoleLocalDataSource {

            // Only the console and device DAOs come from AppDatabase. The other seven come from
            // CacheDatabase.
            val appDatabase: AppDatabase = component.appDatabase.get() as AppDatabase
            val majorApiErrorDao: ConsoleDataDao = appDatabase.consoleDataDao()
            AppGlobals.checkProvided(majorApiErrorDao)
            val deviceInfoDataDao: DeviceDao = component.getDeviceDao()
            // cacheDatabase.get() is called once per DAO. Whether those calls return the same
            // database depends on the provider, not on this method.
            val cacheDatabase: CacheDatabase = component.cacheDatabase.get() as CacheDatabase
            val typeInfoDataDao: TypeInfoDao = cacheDatabase.typeInfoDataDao()
            AppGlobals.checkProvided(typeInfoDataDao)
            val cacheDatabase2: CacheDatabase = component.cacheDatabase.get() as CacheDatabase
            val versionInfoDataDao: VersionInfoDao = cacheDatabase2.versionInfoDataDao()
            AppGlobals.checkProvided(versionInfoDataDao)
            val cacheDatabase3: CacheDatabase = component.cacheDatabase.get() as CacheDatabase
            val rawGroupDataDao: RawGroupDataDao = cacheDatabase3.rawGroupDataDao()
            AppGlobals.checkProvided(rawGroupDataDao)
            val cacheDatabase4: CacheDatabase = component.cacheDatabase.get() as CacheDatabase
            val majorApiErrorDao2: MajorApiErrorDao = cacheDatabase4.majorApiErrorDao()
            AppGlobals.checkProvided(majorApiErrorDao2)
            val cacheDatabase5: CacheDatabase = component.cacheDatabase.get() as CacheDatabase
            val discoveredDeviceBlackListDao: DiscoveredDeviceBlackListDao = cacheDatabase5.discoveredDeviceBlackListDao()
            AppGlobals.checkProvided(discoveredDeviceBlackListDao)
            val cacheDatabase6: CacheDatabase = component.cacheDatabase.get() as CacheDatabase
            val systemStatusDao: SystemStatusDao = cacheDatabase6.systemStatusDao()
            AppGlobals.checkProvided(systemStatusDao)
            val cacheDatabase7: CacheDatabase = component.cacheDatabase.get() as CacheDatabase
            val spaceNameDao: SpaceNameDao = cacheDatabase7.spaceNameDao()
            AppGlobals.checkProvided(spaceNameDao)
            val playStorage: EncryptedStorage = component.playStorage.get() as EncryptedStorage

            // Arguments are positional. The ConsoleDataDao held in majorApiErrorDao goes first,
            // the MajorApiErrorDao held in majorApiErrorDao2 goes sixth, and playStorage from
            // provider id 0 goes last.
            return ConsoleLocalDataSource(majorApiErrorDao, deviceInfoDataDao, typeInfoDataDao, versionInfoDataDao, rawGroupDataDao, majorApiErrorDao2, discoveredDeviceBlackListDao, systemStatusDao, spaceNameDao, playStorage)
        }

        @JvmStatic
        fun getQuietDataSource(component: ApplicationComponent): QuietsLocalDataSource {

            // Despite its name, this variable holds the quiet DAO from CacheDatabase. It is
            // wrapped into the data source on return.
            val quietsLocalDataSource = (component.cacheDatabase.get() as CacheDatabase).quietDataDao()
            AppGlobals.checkProvided(quietsLocalDataSource)

            return QuietsLocalDataSource(quietsLocalDataSource)
        }
    }
}
