/*
 * A coroutine body that runs the onEmpty callback once if the captured immutable list is empty,
 * and does nothing otherwise. It never suspends: invoke creates a fresh instance bound to the
 * given continuation and runs invokeSuspend straight through, returning Unit.
 */
package app.equalizer.ui;

import kotlin.jvm.functions.Function0;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class EmptyListCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImmutableList items;
    public final Function0 onEmpty;

    public EmptyListCallback(ImmutableList itemList, Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.items = itemList;
        this.onEmpty = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the same list and callback into a new instance, so each run is tied to its own
        // continuation.
        return new EmptyListCallback(this.items, this.onEmpty, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EmptyListCallback callback = (EmptyListCallback) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        callback.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before the list is checked, so onEmpty never runs in
        // that case.
        ResultKt.throwOnFailure(obj);
        if (this.items.isEmpty()) {
            this.onEmpty.invoke();
        }
        return Unit.INSTANCE;
    }
}
