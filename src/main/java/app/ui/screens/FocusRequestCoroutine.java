/*
 * Requests focus on the given FocusRequester once when shouldFocus is true and otherwise does
 * nothing; since the coroutine never suspends, invoke finishes the request before it returns.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.focus.FocusRequester;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FocusRequestCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean shouldFocus;
    public final FocusRequester focusRequester;

    public FocusRequestCoroutine(boolean shouldFocus, FocusRequester focusRequester, Continuation continuation) {
        super(2, continuation);
        this.shouldFocus = shouldFocus;
        this.focusRequester = focusRequester;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope argument is ignored, and only the flag and the requester carry over to the new
        // instance.
        return new FocusRequestCoroutine(shouldFocus, focusRequester, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        FocusRequestCoroutine coroutine = (FocusRequestCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // A false flag leaves focus where it is, because nothing here clears or moves it.
        if (shouldFocus) {
            focusRequester.requestFocus();
        }
        return Unit.INSTANCE;
    }
}
