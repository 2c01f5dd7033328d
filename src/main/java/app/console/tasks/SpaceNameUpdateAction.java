/*
 * Suspend lambda that takes one SpaceNameData and passes its space name to
 * ConsoleSharedViewModel.setConsoleName. invoke builds a fresh copy through create, runs its body
 * at once and returns Unit. The body never suspends, so this class keeps no label.
 */
package app.console.tasks;

import com.ui.unifi.play.ucore.data.SpaceNameData;
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SpaceNameUpdateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object spaceData;
    public final ConsoleSharedViewModel owner;

    public SpaceNameUpdateAction(ConsoleSharedViewModel consoleSharedViewModel, Continuation continuation) {
        // Arity 2 covers the lambda's one value argument plus its continuation.
        super(2, continuation);
        this.owner = consoleSharedViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per call gives each received value its own spaceData, so one call's value
        // never overwrites another's.
        SpaceNameUpdateAction spaceNameUpdateAction = new SpaceNameUpdateAction(this.owner, continuation);
        spaceNameUpdateAction.spaceData = obj;
        return spaceNameUpdateAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        SpaceNameUpdateAction spaceNameUpdateAction = (SpaceNameUpdateAction) create((SpaceNameData) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The return value of invokeSuspend is ignored and Unit is returned directly. This holds
        // because the body always completes without suspending.
        spaceNameUpdateAction.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resumed value is rethrown here, before any work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        SpaceNameData spaceNameData = (SpaceNameData) this.spaceData;
        // A null SpaceNameData still calls setConsoleName, with null instead of a name.
        this.owner.setConsoleName(spaceNameData != null ? spaceNameData.getSpaceName() : null);
        return Unit.INSTANCE;
    }
}
