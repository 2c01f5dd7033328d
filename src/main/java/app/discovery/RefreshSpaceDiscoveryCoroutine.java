/*
 * Restarts space discovery for a SpaceDiscoveryViewModel each time it is invoked. It cancels any
 * running pollJob, sets the scanning flag to true, launches a DiscoveryTimeout coroutine in the
 * view model's scope and stores that job as the new pollJob. The body has no suspension point, so
 * one invokeSuspend call does all of this.
 */
package app.discovery;

import coroutines.Continuation2;

import continuations.SuspendLambda;

import intrinsics.CoroutineSingletons;

import results.ResultKt;

import functions.Function2;

import app.compat.WifiData;

import app.continuation.BuildersKt;

import app.continuation.CancellableJob;

import app.continuation.CoroutineScope;

import app.flow.MutableStateFlow;

import app.util.lazy.Unit;

import androidx.lifecycle.ViewModelKt;

import com.ui.unifi.play.discovery.presentation.SpaceDiscoveryViewModel;

public final class RefreshSpaceDiscoveryCoroutine extends SuspendLambda
    implements Function2 {
  public final SpaceDiscoveryViewModel viewModel;

  public RefreshSpaceDiscoveryCoroutine(SpaceDiscoveryViewModel spaceDiscoveryViewModel, Continuation2 continuation) {
    super(2, continuation);
    this.viewModel = spaceDiscoveryViewModel;
  }

  @Override
  public final Continuation2 create(Object obj, Continuation2 continuation) {
    // The WifiData argument is dropped; only the view model is carried into the fresh instance
    // that invoke runs.
    RefreshSpaceDiscoveryCoroutine space = new RefreshSpaceDiscoveryCoroutine(this.viewModel, continuation);
    return space;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((RefreshSpaceDiscoveryCoroutine) create((WifiData) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the coroutine was resumed with a failure.
    ResultKt.throwOnFailure(obj);
    SpaceDiscoveryViewModel spaceDiscoveryViewModel = this.viewModel;
    CancellableJob cancellableJob = spaceDiscoveryViewModel.pollJob;
    // Cancelling the previous job first means a refresh replaces the earlier DiscoveryTimeout
    // instead of running beside it.
    if (cancellableJob != null) {
      cancellableJob.cancel(null);
    }
    // Atomically switch the scanning flag on.
    MutableStateFlow mutableStateFlow;
    Object obj2;
    Object obj3;
    do {
      mutableStateFlow = spaceDiscoveryViewModel.scanning;
      obj2 = mutableStateFlow.getValue();
      obj3 = (Boolean) obj2;
    } while (!mutableStateFlow.compareAndSet(obj2, Boolean.TRUE));
    DiscoveryTimeout discoveryTimeout = new DiscoveryTimeout(spaceDiscoveryViewModel);
    CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(spaceDiscoveryViewModel);
    CancellableJob job = BuildersKt.launch(coroutineScope, null, null, discoveryTimeout, 3);
    // Kept so the next refresh can cancel this job.
    spaceDiscoveryViewModel.pollJob = job;
    return Unit.INSTANCE;
  }
}
