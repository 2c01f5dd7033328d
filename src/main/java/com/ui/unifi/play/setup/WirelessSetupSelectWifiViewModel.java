package com.ui.unifi.play.setup;

import B9.I0_2;
import B9.n0_2;
import B9.o0_2;
import B9.t0_2;
import B9.u0_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.setup.ui.FetchWifiListCoroutine;
import app.setup.ui.WirelessSetupSelectWifiUiState;

import app.collections.immutable.h_2;

import wifi.AudioStream;

import app.continuation.H_2;

public final class WirelessSetupSelectWifiViewModel extends ViewModel {
  public final AudioStream repository;

  public final I0_2 mutableState;

  public final o0_2 state;

  public final t0_2 mutableEvents;

  public final n0_2 events;

  public WirelessSetupSelectWifiViewModel(AudioStream repository) {
    this.repository = repository;
    WirelessSetupSelectWifiUiState initialState = new WirelessSetupSelectWifiUiState(true, h_2.b);
    this.mutableState = u0_2.c(initialState);
    // state and events are assigned before the launch below, so work started there finds them set.
    this.state = new o0_2(this.mutableState);
    this.mutableEvents = u0_2.b(0, 0, null, 7);
    this.events = new n0_2(this.mutableEvents);
    // The Wi-Fi list fetch begins as the last step of the constructor. It receives this, so every
    // field must already be assigned above this line. It runs in the view model scope and is
    // cancelled when the view model is cleared.
    H_2.B(ViewModelKt.getViewModelScope(this), null, null, new FetchWifiListCoroutine(this, null), 3);
  }
}
