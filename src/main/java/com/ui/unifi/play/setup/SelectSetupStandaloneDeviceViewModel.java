package com.ui.unifi.play.setup;

import B9.n0_2;
import B9.t0_2;
import B9.u0_2;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.Flow;

import app.continuation.D0_2;

public final class SelectSetupStandaloneDeviceViewModel extends ViewModel {
  /**
   * job is public, mutable and not assigned here. It stays null until something else sets it.
   */
  public D0_2 job;

  public final t0_2 mutableEvents;

  public final Flow events;

  public SelectSetupStandaloneDeviceViewModel() {
    this.mutableEvents = u0_2.b(0, 0, null, 7);
    this.events = u0_2.n(new n0_2(this.mutableEvents));
  }
}
