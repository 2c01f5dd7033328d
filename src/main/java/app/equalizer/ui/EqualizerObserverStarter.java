/*
 * Coroutine body that, when it runs, launches an EqualizerStateObserver in the view model's
 * viewModelScope. It then returns Unit straight away, without waiting on that work. The observer's
 * lifetime therefore follows the view model's scope, not the coroutine that ran this starter.
 */
package app.equalizer.ui;

import androidx.lifecycle.ViewModelKt;

import app.continuation.BuildersKt;
import app.coroutines.Continuation2;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.jvm.SuspendLambda;
import app.functions.Function2;
import app.result.ResultKt;
import app.util.CodeHelpers;
import app.util.lazy.Unit;
import com.ui.unifi.play.equalizer.presentation.EqualizerViewModel;

public final class EqualizerObserverStarter extends SuspendLambda implements Function2 {
    public Object scope;
    public final EqualizerViewModel viewModel;

    public EqualizerObserverStarter(EqualizerViewModel viewModel, Continuation2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    /**
     * Each run gets its own starter bound to the given completion, with the received value kept in
     * scope.
     */
    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        EqualizerObserverStarter starter = new EqualizerObserverStarter(this.viewModel, completion);
        starter.scope = value;
        return (Continuation2)starter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CodeHelpers.checkNullObject(p1);
        // invoke hands null to create, so starters run through this path always have a null scope.
        EqualizerObserverStarter starter = (EqualizerObserverStarter)this
                .create(null, (Continuation2)p2);
        Unit unit = Unit.INSTANCE;
        starter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        if (scope != null) {
            throw new ClassCastException();
        }
        EqualizerViewModel viewModel = this.viewModel;
        // The new observer gets only the view model and a null completion.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel),
                null, null, new EqualizerStateObserver(viewModel, (Continuation2)null), 3);
        return Unit.INSTANCE;
    }
}
