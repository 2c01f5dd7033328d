/*
 * Drives the Wi-Fi selection step of wireless setup: it keeps a screen state flow and a one-shot
 * event flow, and starts the BLE network fetch as soon as it is constructed. Fetching and
 * selecting both run as coroutine objects that one helper launches in viewModelScope. Each of
 * those objects is given this ViewModel and can use its public repository and flows.
 */
package com.ui.unifi.play.setup;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.setup.ui.FetchWifiListCoroutine;
import app.setup.ui.SelectWifiDeviceCoroutine;
import app.setup.ui.SelectWifiPasswordCoroutine;
import app.setup.ui.WirelessSetupSelectWifiUiState;

import kotlinx.collections.immutable.ExtensionsKt;

import com.ui.unifi.play.model.repository.ble.BleRepository;
import com.ui.unifi.play.viewmodel.data.WifiItemData;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class WirelessSetupSelectWifiViewModel extends ViewModel {
  public final BleRepository repository;

  public final MutableStateFlow<WirelessSetupSelectWifiUiState> mutableState;

  public final StateFlow<WirelessSetupSelectWifiUiState> state;

  public final MutableSharedFlow<Object> mutableEvents;

  public final SharedFlow<Object> events;

  public WirelessSetupSelectWifiViewModel(BleRepository repository) {
    this.repository = repository;
    // The screen starts with a true flag and an empty persistent list, before any network has been
    // reported.
    WirelessSetupSelectWifiUiState initialState = new WirelessSetupSelectWifiUiState(true, ExtensionsKt.persistentListOf());
    this.mutableState = StateFlowKt.MutableStateFlow(initialState);
    this.state = FlowKt.asStateFlow(this.mutableState);
    // No replay and no buffer: emit suspends until every current collector takes the event, and an
    // event emitted while nothing collects is dropped.
    this.mutableEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    this.events = FlowKt.asSharedFlow(this.mutableEvents);
    // Called last so the launched coroutine never sees unassigned flow fields; viewModelScope uses
    // the immediate main dispatcher and can start the block at once.
    fetchWiFiListByBluetooth();
  }

  /** Asks the speaker, over BLE, for the Wi-Fi networks it sees. */
  public final void fetchWiFiListByBluetooth() {
    launch(new FetchWifiListCoroutine(this));
  }

  /** A protected network goes to the password step, an open one straight to device setup. */
  public final void onWifiInfoSelected(WifiItemData data) {
    // Each selection starts its own coroutine, and nothing cancels an earlier one.
    launch(data.isProtected() ? new SelectWifiPasswordCoroutine(this, data) : new SelectWifiDeviceCoroutine(this, data));
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void launch(Object block) {
    // The block must implement Function2 to serve as the coroutine body, or the cast fails at
    // runtime. The empty context keeps the scope's dispatcher and job, so the work stops when the
    // ViewModel is cleared.
    BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) block);
  }
}
