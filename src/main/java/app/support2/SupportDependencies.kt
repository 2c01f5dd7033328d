package app.support2

import com.ui.unifi.play.PlayApplication
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Groups the dispatcher, context and data sources each support helper uses.
 */
class SupportDependencies(
    val ioDispatcher: CoroutineDispatcher,
    val context: PlayApplication,
    val deviceSupportFileDataSource: LogFetcher,
    val appSupportFileDataSource: SupportLogCollector,
    val supportFileDataSource: SupportBundleBuilder,
)
