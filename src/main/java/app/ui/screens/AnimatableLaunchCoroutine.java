/*
 * Starts one AlphaPulse coroutine for each Animatable in a list, each launched as a separate child
 * of the scope this lambda receives. The scope arrives through create, which copies the list, the
 * animated flag and startIndex into a fresh instance and parks the scope in the scope field for
 * invokeSuspend to read. invokeSuspend never suspends, so invoke runs the whole loop and returns
 * Unit once every pulse is launched, without waiting for any of them to finish.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function2;
import androidx.compose.animation.core.Animatable;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.List;

public final class AnimatableLaunchCoroutine extends SuspendLambda implements Function2 {
    public final List animatables;
    public final boolean animated;
    public final int startIndex;

    public AnimatableLaunchCoroutine(List animatables, boolean animated, int startIndex, Continuation continuation) {
        super(2, continuation);
        this.animatables = animatables;
        this.animated = animated;
        this.startIndex = startIndex;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        boolean animated = this.animated;
        int startIndex = this.startIndex;
        AnimatableLaunchCoroutine newInstance = new AnimatableLaunchCoroutine(animatables, animated, startIndex, continuation);
        newInstance.scope = value;
        return newInstance;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        AnimatableLaunchCoroutine job = (AnimatableLaunchCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        job.invokeSuspend(result);
        return result;
    }

    /**
     * Holds the CoroutineScope handed to create; invokeSuspend casts it back, so it has to be set
     * before invokeSuspend runs.
     */
    public Object scope;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        Iterable iterable = (Iterable) animatables;
        // Pre-sizes to the list's size when it is a Collection and to 10 otherwise, so three
        // animatables give a capacity of 3.
        ArrayList jobs = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        int index = 0;
        for (Object obj : iterable) {
            int itemIndex = index + 1;
            // index only turns negative after an int wrap past Integer.MAX_VALUE elements, which
            // throws instead of handing a negative position to AlphaPulse.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Animatable animatable = (Animatable) obj;
            // Each pulse gets its own position next to the shared startIndex, so three entries
            // give pulses with index 0, 1 and 2.
            AlphaPulse pulse = new AlphaPulse(animated, animatable, startIndex, index, null);
            jobs.add(BuildersKt.launch$default(scope, null, null, pulse, 3, null));
            index = itemIndex;
        }
        return Unit.INSTANCE;
    }
}
