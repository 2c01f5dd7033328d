/*
 * Holds the sign-in state flows and starts SsoAuthObserver when the view model is created. uiState
 * and sharedEventFlow are getters that return the same flow objects as ssoUiState and eventFlow.
 */
package com.ui.unifi.play.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.AppState
import com.ui.unifi.play.model.repository.firstLaunch.LaunchConfigRepository
import com.ui.unifi.play.model.repository.sso.ISsoRepository
import app.config.ComponentAdapter
import java.util.ArrayList
import kotlinx.coroutines.launch
import app.console.tasks.SsoAuthObserver
import app.console.tasks.MqttAwareViewModel

class SsoSharedViewModel(
    application: Application,
    val appState: AppState,
    val ssoRepository: ISsoRepository,
    val tokenStore: ComponentAdapter,
    val launchConfigRepository: LaunchConfigRepository,
    val launchConfigStore: ComponentAdapter
) : MqttAwareViewModel(application) {

    val ssoUiState = appState.uiStateFlow
    val tokenState = MutableStateFlow<Any?>(null)
    val loginState = MutableStateFlow<Any?>(null)

    val pendingEvents = ArrayList<Any>()
    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and a
     * value emitted with no collectors is dropped.
     */
    val eventFlow = MutableSharedFlow<Any?>()

    init {
        // The observer gets the view model and the launched coroutine's scope, so any work it
        // launches there is cancelled with viewModelScope.
        viewModelScope.launch { SsoAuthObserver(this@SsoSharedViewModel)(this) }
    }

    val uiState get() = ssoUiState
    val sharedEventFlow
        get() = eventFlow
}
