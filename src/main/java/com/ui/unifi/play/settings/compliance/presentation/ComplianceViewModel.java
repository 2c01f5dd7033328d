/*
 * Exposes compliance screen state built from the device DAO's flow of all devices.
 * complianceState() receives that flow and viewModelScope, so any collection it starts there is
 * cancelled when the ViewModel is cleared.
 */
package com.ui.unifi.play.settings.compliance.presentation;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.compliance.ui.ComplianceUiState;
import app.compliance.ui.ComplianceUiStateKt;

import com.ui.unifi.play.model.database.DeviceDao;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public final class ComplianceViewModel extends ViewModel {
  public final StateFlow<ComplianceUiState> state;

  public ComplianceViewModel(DeviceDao spaceNameDao) {
    Flow taskListProvider = spaceNameDao.getAllDeviceFlow();
    this.state = ComplianceUiStateKt.complianceState(taskListProvider, ViewModelKt.getViewModelScope(this));
  }
}
