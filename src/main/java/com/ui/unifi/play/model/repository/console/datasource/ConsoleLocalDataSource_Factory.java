/*
 * Builds ConsoleLocalDataSource instances for dependency injection from ten providers: nine
 * database DAOs and one EncryptedStorage. The constructor or create() stores the providers, and
 * each get() call pulls one value from every provider and hands them to newInstance().
 * newInstance() calls the data source constructor with the same ten arguments in the same order.
 * Callers that already hold the objects can call newInstance() directly and skip the providers.
 */
package com.ui.unifi.play.model.repository.console.datasource;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.remote.EncryptedStorage;

import com.ui.unifi.play.model.database.ConsoleDataDao;
import com.ui.unifi.play.model.database.DeviceDao;
import com.ui.unifi.play.model.database.DiscoveredDeviceBlackListDao;
import com.ui.unifi.play.model.database.MajorApiErrorDao;
import com.ui.unifi.play.model.database.RawGroupDataDao;
import com.ui.unifi.play.model.database.SpaceNameDao;
import com.ui.unifi.play.model.database.SystemStatusDao;
import com.ui.unifi.play.model.database.TypeInfoDao;
import com.ui.unifi.play.model.database.VersionInfoDao;

public final class ConsoleLocalDataSource_Factory implements Factory<ConsoleLocalDataSource> {
  /**
   * Providers are held instead of their values, so nothing is fetched until get() runs; each field
   * feeds the constructor argument in the same position.
   */
  private final Provider<ConsoleDataDao> consoleDataDaoProvider;

  private final Provider<DeviceDao> deviceDaoProvider;

  private final Provider<TypeInfoDao> typeInfoDataDaoProvider;

  private final Provider<VersionInfoDao> versionInfoDataDaoProvider;

  private final Provider<RawGroupDataDao> rawGroupDataDaoProvider;

  private final Provider<MajorApiErrorDao> majorApiErrorDaoProvider;

  private final Provider<DiscoveredDeviceBlackListDao> discoveredDeviceBlackListDaoProvider;

  private final Provider<SystemStatusDao> systemStatusDaoProvider;

  private final Provider<SpaceNameDao> spaceNameDaoProvider;

  /**
   * Supplies the EncryptedStorage that ConsoleLocalDataSource receives as its last argument, under
   * the name playSharedPreferences.
   */
  private final Provider<EncryptedStorage> playSharedPreferencesProvider;

  public ConsoleLocalDataSource_Factory(Provider<ConsoleDataDao> consoleDataDaoProvider,
      Provider<DeviceDao> deviceDaoProvider,
      Provider<TypeInfoDao> typeInfoDataDaoProvider,
      Provider<VersionInfoDao> versionInfoDataDaoProvider,
      Provider<RawGroupDataDao> rawGroupDataDaoProvider,
      Provider<MajorApiErrorDao> majorApiErrorDaoProvider,
      Provider<DiscoveredDeviceBlackListDao> discoveredDeviceBlackListDaoProvider,
      Provider<SystemStatusDao> systemStatusDaoProvider,
      Provider<SpaceNameDao> spaceNameDaoProvider,
      Provider<EncryptedStorage> playSharedPreferencesProvider) {
    this.consoleDataDaoProvider = consoleDataDaoProvider;
    this.deviceDaoProvider = deviceDaoProvider;
    this.typeInfoDataDaoProvider = typeInfoDataDaoProvider;
    this.versionInfoDataDaoProvider = versionInfoDataDaoProvider;
    this.rawGroupDataDaoProvider = rawGroupDataDaoProvider;
    this.majorApiErrorDaoProvider = majorApiErrorDaoProvider;
    this.discoveredDeviceBlackListDaoProvider = discoveredDeviceBlackListDaoProvider;
    this.systemStatusDaoProvider = systemStatusDaoProvider;
    this.spaceNameDaoProvider = spaceNameDaoProvider;
    this.playSharedPreferencesProvider = playSharedPreferencesProvider;
  }

  @Override
  public ConsoleLocalDataSource get() {
    // Java evaluates arguments left to right, so the providers are asked in declaration order,
    // console DAO first and storage last; if one throws, the ones after it are never asked. Every
    // call yields a new ConsoleLocalDataSource, since newInstance() constructs with new.
    return newInstance(consoleDataDaoProvider.get(), deviceDaoProvider.get(), typeInfoDataDaoProvider.get(), versionInfoDataDaoProvider.get(), rawGroupDataDaoProvider.get(), majorApiErrorDaoProvider.get(), discoveredDeviceBlackListDaoProvider.get(), systemStatusDaoProvider.get(), spaceNameDaoProvider.get(), playSharedPreferencesProvider.get());
  }

  /**
   * Static counterpart of the constructor; it allocates a fresh factory on every call instead of
   * sharing one, because each factory carries its own providers.
   */
  public static ConsoleLocalDataSource_Factory create(
      Provider<ConsoleDataDao> consoleDataDaoProvider,
      Provider<DeviceDao> deviceDaoProvider,
      Provider<TypeInfoDao> typeInfoDataDaoProvider,
      Provider<VersionInfoDao> versionInfoDataDaoProvider,
      Provider<RawGroupDataDao> rawGroupDataDaoProvider,
      Provider<MajorApiErrorDao> majorApiErrorDaoProvider,
      Provider<DiscoveredDeviceBlackListDao> discoveredDeviceBlackListDaoProvider,
      Provider<SystemStatusDao> systemStatusDaoProvider,
      Provider<SpaceNameDao> spaceNameDaoProvider,
      Provider<EncryptedStorage> playSharedPreferencesProvider) {
    return new ConsoleLocalDataSource_Factory(consoleDataDaoProvider, deviceDaoProvider, typeInfoDataDaoProvider, versionInfoDataDaoProvider, rawGroupDataDaoProvider, majorApiErrorDaoProvider, discoveredDeviceBlackListDaoProvider, systemStatusDaoProvider, spaceNameDaoProvider, playSharedPreferencesProvider);
  }

  /**
   * Used both by get() and by callers that already hold the dependencies; the ten parameter types
   * are all distinct, so passing them in the wrong order fails to compile.
   */
  public static ConsoleLocalDataSource newInstance(ConsoleDataDao consoleDataDao,
      DeviceDao deviceDao, TypeInfoDao typeInfoDataDao, VersionInfoDao versionInfoDataDao,
      RawGroupDataDao rawGroupDataDao, MajorApiErrorDao majorApiErrorDao,
      DiscoveredDeviceBlackListDao discoveredDeviceBlackListDao, SystemStatusDao systemStatusDao,
      SpaceNameDao spaceNameDao, EncryptedStorage playSharedPreferences) {
    return new ConsoleLocalDataSource(consoleDataDao, deviceDao, typeInfoDataDao, versionInfoDataDao, rawGroupDataDao, majorApiErrorDao, discoveredDeviceBlackListDao, systemStatusDao, spaceNameDao, playSharedPreferences);
  }
}
