/*
 * Signs out and clears data, nulls the token and login state and marks auth as cleared, then
 * resets the console and device state of each pending MainActivity.
 */
package app.console.tasks

import androidx.lifecycle.viewModelScope
import app.auth.AuthState
import com.ui.unifi.play.MainActivity
import com.ui.unifi.play.viewmodel.SsoSharedViewModel
import kotlinx.coroutines.launch

internal suspend fun SsoSharedViewModel.resetSso() {
    launchConfigStore.signOut(shouldClearData = true)
    tokenState.value = null
    loginState.value = null
    appState.authState.value = AuthState.Cleared

    // Each listener is cast to MainActivity. Both resets are launched rather than awaited, so
    // clearDevices can run before they finish.
    pendingEvents.forEach { listener ->
        val mainActivity = listener as MainActivity
        val consoleViewModel = mainActivity.consoleViewModelFlow.value
        consoleViewModel.viewModelScope.launch {
            ResetConsoleState(consoleViewModel).run()
        }
        val mainActivityViewModel = mainActivity.mainActivityViewModel()
        mainActivityViewModel.launchInScope {
            ClearAdoptingDeviceIds(mainActivityViewModel)()
        }
        mainActivityViewModel.clearDevices()
    }
}
