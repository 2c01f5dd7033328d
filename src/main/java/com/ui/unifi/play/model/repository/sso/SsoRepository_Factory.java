/*
 * Builds SsoRepository from two providers typed by the ISsoRemoteDataSource and
 * ISsoLocalDataSource interfaces, so the concrete data sources come from whatever is bound to
 * those interfaces. Each get() asks the remote provider first and then the local one. It then
 * constructs a new repository through newInstance().
 */
package com.ui.unifi.play.model.repository.sso;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.ui.unifi.play.model.repository.sso.datasource.ISsoLocalDataSource;
import com.ui.unifi.play.model.repository.sso.datasource.ISsoRemoteDataSource;

public final class SsoRepository_Factory implements Factory<SsoRepository> {
  private final Provider<ISsoRemoteDataSource> ssoRemoteDataSourceProvider;

  private final Provider<ISsoLocalDataSource> ssoLocalDataSourceProvider;

  public SsoRepository_Factory(Provider<ISsoRemoteDataSource> ssoRemoteDataSourceProvider,
      Provider<ISsoLocalDataSource> ssoLocalDataSourceProvider) {
    this.ssoRemoteDataSourceProvider = ssoRemoteDataSourceProvider;
    this.ssoLocalDataSourceProvider = ssoLocalDataSourceProvider;
  }

  @Override
  public SsoRepository get() {
    return newInstance(ssoRemoteDataSourceProvider.get(), ssoLocalDataSourceProvider.get());
  }

  public static SsoRepository_Factory create(
      Provider<ISsoRemoteDataSource> ssoRemoteDataSourceProvider,
      Provider<ISsoLocalDataSource> ssoLocalDataSourceProvider) {
    return new SsoRepository_Factory(ssoRemoteDataSourceProvider, ssoLocalDataSourceProvider);
  }

  /**
   * The order, remote then local, matches the SsoRepository constructor; the two interface types
   * differ, so swapping them fails to compile.
   */
  public static SsoRepository newInstance(ISsoRemoteDataSource ssoRemoteDataSource,
      ISsoLocalDataSource ssoLocalDataSource) {
    return new SsoRepository(ssoRemoteDataSource, ssoLocalDataSource);
  }
}
