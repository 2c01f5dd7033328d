/*
 * Coroutine body tied to one EqualizerViewModel; it is what EqualizerCollectorStarter launches in
 * the view model's scope. Both create and invoke build a new instance for the given continuation.
 * invokeSuspend first hands its resume result to throwOnFailure, which rethrows it if it holds a
 * failure.
 */
package app.equalizer.ui;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import com.ui.unifi.play.equalizer.presentation.EqualizerViewModel;

public final class EqualizerEffectCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EqualizerViewModel viewModel;

    public EqualizerEffectCollector(EqualizerViewModel viewModel, Continuation completion) {
        // Arity 2 matches the pair that invoke receives: a coroutine scope and a continuation.
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope value is not kept; each instance carries only the view model and its
        // completion.
        return new EqualizerEffectCollector(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((EqualizerEffectCollector)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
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
