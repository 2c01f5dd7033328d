/*
 * Runs the console data fetches as async children of the caller's scope and waits for all of them.
 * It then marks fetching as done and notifies listeners.
 */
package app.console.tasks

import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.data.FetchState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.async

class DataFetchRunner(
    private val viewModel: ConsoleSharedViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Only the device fetch is started. awaitAll rethrows the first failure, so the state
        // update and listener calls below are skipped when it fails.
        val jobs = arrayOf(
            scope.async {
                DeviceFetcher(
                    viewModel = viewModel
                )()
            }
        )
        // 全部が完了するのを待つ場合
        awaitAll(*jobs)

        // 100ms遅延してからFetchStateをDataFetchedに更新
        delay(100)
        // Listeners are told only after fetchStateHolder reads DataFetched.
        viewModel.fetchStateHolder.value = FetchState.DataFetched
        viewModel.listeners.forEach { it.onDataFetched() }
    }
}
