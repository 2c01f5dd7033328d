/*
 * Starts observing a Deferred result for MainActivityViewModel. invokeSuspend turns the Deferred
 * into a Flow and wraps it in a DispatchingFlow with a DeviceMapper built from the timeout, view
 * model, visible state and action dispatcher. It then launches that flow in the CoroutineScope
 * handed to invoke. The body does not suspend and returns Unit once the launch is made.
 */
package app.discovery;

import coroutines.Continuation2;

import continuations.SuspendLambda;

import functions.Function2;

import app.audio.DispatchingFlow;

import app.continuation.CoroutineScope;

import app.device.flow.Deferred;

import app.flow.Flow;

import app.flow.FlowKt;

import app.ui.settings.ActionDispatcher;

import app.util.lazy.Unit;

import intrinsics.CoroutineSingletons;

import results.ResultKt;

import androidx.compose.runtime.State;

import com.ui.unifi.play.viewmodel.MainActivityViewModel;

public final class ViewModelObserveCoroutine extends SuspendLambda
    implements Function2 {
  public final Deferred source;
  public final long timeoutMillis;
  public final MainActivityViewModel viewModel;
  public final State visibleState;
  public final ActionDispatcher dataSource;
  /**
   * Set by create to the CoroutineScope passed to invoke; the launched collection runs in this
   * scope.
   */
  public Object scope;

  public ViewModelObserveCoroutine(Deferred source, long j, MainActivityViewModel mainActivityViewModel, State state, ActionDispatcher actionDispatcher, Continuation2 continuation) {
    super(2, continuation);
    this.source = source;
    this.timeoutMillis = j;
    this.viewModel = mainActivityViewModel;
    this.visibleState = state;
    this.dataSource = actionDispatcher;
  }

  @Override
  public final Continuation2 create(Object obj, Continuation2 continuation) {
    ActionDispatcher actionDispatcher = this.dataSource;
    Deferred deferred = this.source;
    MainActivityViewModel mainActivityViewModel = this.viewModel;
    // Each call gets its own instance with the same captured values, so one invocation's scope
    // does not leak into another.
    ViewModelObserveCoroutine space = new ViewModelObserveCoroutine(deferred, this.timeoutMillis, mainActivityViewModel, this.visibleState, actionDispatcher, continuation);
    space.scope = obj;
    return space;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((ViewModelObserveCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    CoroutineScope coroutineScope = (CoroutineScope) this.scope;
    Flow flow = FlowKt.asFlow(this.source);
    // timeoutMillis is only handed to DeviceMapper; this coroutine applies no timeout itself.
    DeviceMapper deviceMapper = new DeviceMapper(this.timeoutMillis, this.viewModel, this.visibleState, this.dataSource);
    DispatchingFlow dispatchingFlow = new DispatchingFlow(flow, deviceMapper, 2);
    FlowKt.launchIn(dispatchingFlow, coroutineScope);
    return Unit.INSTANCE;
  }
}
