package com.ui.unifi.play.setup;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import androidx.lifecycle.ViewModel;

import app.setup.ui.StandaloneSearchTimerKt;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.Job;

public final class SelectSetupStandaloneDeviceViewModel extends ViewModel {
  /**
   * job is public, mutable and not assigned here. It stays null until something else sets it.
   */
  public Job job;

  public final MutableSharedFlow mutableEvents;

  public final Flow events;

  public SelectSetupStandaloneDeviceViewModel() {
    this.mutableEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    this.events = FlowKt.asSharedFlow(this.mutableEvents);
  }

  /**
   * While no speaker is listed the search minute runs; the first speaker found stops it, and an
   * empty list again starts a new minute.
   */
  public final void onDeviceCountChanged(int count) {
    if (job != null) {
      job.cancel(null);
    }
    job = count == 0 ? StandaloneSearchTimerKt.startSearchTimer(this) : null;
  }
}
