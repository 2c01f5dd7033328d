/*
 * Copies each WifiData it receives into the view model's spaceNames state flow. invoke builds a
 * fresh instance through create, which keeps the argument in input, then runs invokeSuspend once.
 * The body never suspends and returns Unit.
 */
package app.discovery;

import coroutines.Continuation2;

import continuations.SuspendLambda;

import intrinsics.CoroutineSingletons;

import results.ResultKt;

import functions.Function2;

import app.compat.WifiData;

import app.flow.MutableStateFlow;

import app.util.lazy.Unit;

import com.ui.unifi.play.discovery.presentation.SpaceDiscoveryViewModel;

public final class UpdateSpaceStateCoroutine extends SuspendLambda
    implements Function2 {
  public final SpaceDiscoveryViewModel viewModel;
  public Object input;

  public UpdateSpaceStateCoroutine(SpaceDiscoveryViewModel spaceDiscoveryViewModel, Continuation2 continuation) {
    super(2, continuation);
    this.viewModel = spaceDiscoveryViewModel;
  }

  @Override
  public final Continuation2 create(Object obj, Continuation2 continuation) {
    UpdateSpaceStateCoroutine space = new UpdateSpaceStateCoroutine(this.viewModel, continuation);
    // invoke always passes a WifiData here, and invokeSuspend casts input back to that type.
    space.input = obj;
    return space;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((UpdateSpaceStateCoroutine) create((WifiData) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    WifiData wifiData = (WifiData) this.input;
    // Atomically replace the current value with the received one.
    MutableStateFlow mutableStateFlow;
    Object obj2;
    Object obj3;
    do {
      mutableStateFlow = this.viewModel.spaceNames;
      obj2 = mutableStateFlow.getValue();
      obj3 = (WifiData) obj2;
    } while (!mutableStateFlow.compareAndSet(obj2, wifiData));
    return Unit.INSTANCE;
  }
}
