package app.console.tasks

import timber.log.Timber
import androidx.lifecycle.viewModelScope
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.data.FetchState
import app.connection.ConnectionAccess
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ConnectedStateHandler(
    private val connectionInfo: ConnectionAccess,
    private val viewModel: ConsoleSharedViewModel
) {

    suspend operator fun invoke() {

        // Only a ConnectionAccess result of the shared view model reaches here.
        val connectedInfo = connectionInfo
        // 別のコンソールがリクエストされている場合は中断
        if (connectedInfo.consoleId != viewModel.selectedConsoleId) return

        // コンソール接続状態を更新
        viewModel.selectedConsoleState.value = Result.success(Unit)

        // データ取得状態 → Loading
        viewModel.fetchStateHolder.value = FetchState.Loading
        Timber.d("AccessState.Connected: Fetch data")

        // 既存ジョブがあればキャンセル
        viewModel.pendingJob?.let {
            // Stops the previous fetch so it cannot later report DataFetched over this one.
            if (it.isActive) it.cancel()
        }

        // 新しいジョブをpendingJobに保持
        viewModel.pendingJob = viewModel.launchInScope {
            // This collector runs as a child of pendingJob, so cancelling the job stops it too.
            viewModel.selectedConsoleId?.let { consoleId ->
                viewModel.consoleRepository.getAndCacheSpaceNameFlow(consoleId)
                    .onEach { SpaceNameHandler(viewModel)(it) }
                    .launchIn(this)
            }
            DataFetchRunner(viewModel).invoke(scope = this)
        }
    }

}
