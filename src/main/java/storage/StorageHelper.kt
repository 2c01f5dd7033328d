package storage

import com.ui.unifi.play.model.repository.console.datasource.IConsoleLocalDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The main view model's store of the discovered-device list: the local device table, written on [dispatcher]. */
class StorageHelper(
    val localDataSource: IConsoleLocalDataSource,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
)
