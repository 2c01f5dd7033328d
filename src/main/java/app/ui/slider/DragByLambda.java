/*
 * Suspend block that receives a DragScope, stores it, and calls dragBy with a zero delta once,
 * returning Unit without suspending. create makes the copy holding the scope, and invoke runs that
 * copy's body right away.
 */
package app.ui.slider;

import androidx.compose.foundation.gestures.DragScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

public final class DragByLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create; invokeSuspend casts it back to DragScope, so it must hold one before the
     * body runs.
     */
    public Object dragScope;

    public DragByLambda(int arity, Continuation continuation2) {
        super(arity, continuation2);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        DragByLambda dragByLambda = new DragByLambda(2, continuation2);
        dragByLambda.dragScope = obj;
        return dragByLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a DragScope or the cast fails with ClassCastException before
        // any drag happens.
        DragByLambda dragByLambda = (DragByLambda) create((DragScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        dragByLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((DragScope) this.dragScope).dragBy(0.0f);
        return Unit.INSTANCE;
    }
}
