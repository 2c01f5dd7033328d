package app.ui.slider;

import androidx.compose.foundation.gestures.DragScope;

import app.coroutine.Continuation2;
import app.coroutine.intrinsics.CoroutineSingletons;
import app.coroutine.jvm.SuspendLambda;
import app.function.Function2;
import app.result.ResultKt;
import app.util.lazy.Unit;

public final class DragByLambda extends SuspendLambda implements Function2 {

    public Object dragScope;

    public DragByLambda(int arity, Continuation2 continuation2) {
        super(arity, continuation2);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        DragByLambda dragByLambda = new DragByLambda(2, continuation2);
        dragByLambda.dragScope = obj;
        return dragByLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance holding its own DragScope, so separate drags never
        // share state.
        DragByLambda dragByLambda = (DragByLambda) create((DragScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        dragByLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the body was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        ((DragScope) this.dragScope).dragBy(0.0f);
        return Unit.INSTANCE;
    }
}
