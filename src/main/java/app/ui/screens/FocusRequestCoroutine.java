package app.ui.screens;

import app.functions.Function2;
import androidx.compose.ui.focus.FocusRequester;
import app.continuation.CoroutineScope;
import app.util.lazy.Unit;
import app.result.ResultKt;
import app.coroutines.Continuation2;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.jvm.SuspendLambda;

/**
 * Asks focusRequester for focus once per launch, and only when shouldFocus is true. Otherwise it
 * does nothing.
 */
public final class FocusRequestCoroutine extends SuspendLambda implements Function2 {
    public final boolean shouldFocus;
    public final FocusRequester focusRequester;

    public FocusRequestCoroutine(boolean shouldFocus, FocusRequester focusRequester, Continuation2 continuation) {
        super(2, continuation);
        this.shouldFocus = shouldFocus;
        this.focusRequester = focusRequester;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        // The receiver scope is dropped; the body needs only the two captured fields.
        return new FocusRequestCoroutine(shouldFocus, focusRequester, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        FocusRequestCoroutine coroutine = (FocusRequestCoroutine) create((CoroutineScope) scope, (Continuation2) continuation);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.checkResult(result);
        // With shouldFocus false nothing happens. A later request needs a new launch.
        if (shouldFocus) {
            focusRequester.requestFocus();
        }
        return Unit.INSTANCE;
    }
}
