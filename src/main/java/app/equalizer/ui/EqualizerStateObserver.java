package app.equalizer.ui;

import app.continuation.CoroutineScope;
import app.coroutines.Continuation2;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.jvm.SuspendLambda;
import app.functions.Function2;
import app.result.ResultKt;
import app.util.lazy.Unit;
import com.ui.unifi.play.equalizer.presentation.EqualizerViewModel;

/**
 * Suspend body launched by EqualizerObserverStarter in the view model's scope. It holds only the
 * view model.
 */
public final class EqualizerStateObserver extends SuspendLambda implements Function2 {
    public final EqualizerViewModel viewModel;

    public EqualizerStateObserver(EqualizerViewModel viewModel, Continuation2 completion) {
        this.viewModel = viewModel;
        super(2, completion);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new EqualizerStateObserver(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((EqualizerStateObserver)this.create((CoroutineScope)p1, (Continuation2)p2)).invokeSuspend(Unit.INSTANCE);
        // Never returns normally
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        throw null;
    }
}
