/*
 * Holds the application context, the dispatcher and the data sources that the support classes
 * reach through their deps argument.
 */
package app.support2

import android.app.Application
import kotlinx.coroutines.CoroutineDispatcher

class SupportDependencies(
    val ioDispatcher: CoroutineDispatcher,
    val context: Application,
    val deviceSupportFileDataSource: LogFetcher,
    val appSupportFileDataSource: SupportLogCollector,
    val supportFileDataSource: SupportBundleBuilder,
)
