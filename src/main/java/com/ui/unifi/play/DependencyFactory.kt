package com.ui.unifi.play

import androidx.room.Room
import app.overlay.OverlayEventBus
import app.remote.EncryptedStorage
import com.ui.unifi.play.model.database.AppDatabase
import com.ui.unifi.play.model.database.CacheDatabase
import com.ui.unifi.play.utility.NetworkManager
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
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.activityModule)
        return when (id) {
            0 -> EncryptedStorage(
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.activityModule) as PlayApplication
            )
            1 -> NetworkManager(context)
            2 -> OverlayEventBus(singletonCImpl.scopeProvider.get() as CoroutineScope)
            3 -> CoroutineScope(SupervisorJob() + Dispatchers.Default)
            6 -> Room.databaseBuilder(context, AppDatabase::class.java, "play_database")
                .addMigrations(AppDatabase.MIGRATION_1_2)
                .build()
            7 -> CacheDatabase.getInstance(context)
            else -> throw AssertionError(id)
        }
    }
}
