/*
 * One class covering many observer roles, chosen by mode; downstream and other change type with
 * the mode. The upstream Disposable lives in the object's own AtomicReference value, except in
 * mode 6, where it goes into other. Modes 3 and 6 relay signals, and modes 0 and 1 end in
 * callbacks. Modes 2, 4 and 7 subscribe a second source after completion. Modes 5, 8 and the
 * default map a success value to a new source and subscribe to it.
 */
package app.rx.observers;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import w1.k1_2;

public final class MultiRoleObserver extends AtomicReference implements CompletableObserver, Disposable, SingleObserver, MaybeObserver, Observer {
    // Selects which role this merged observer plays; downstream and other change meaning with it.
    public final int mode;
    /**
     * By mode: 0 is a Consumer of errors; 1 a Consumer of success values; 2 and 8 a
     * CompletableObserver; 3 a p7.a_2; 4 and 7 a SingleObserver; 5 and 6 an Observer; the default
     * a MaybeObserver.
     */
    public final Object downstream;
    /**
     * By mode: 0 is an Action run on completion; 1 a Consumer of errors; 2 a Completable; 3 the
     * MaybeObserver; 4 and 7 a Single; 5, 8 and the default a Function from success value to next
     * source; 6 an AtomicReference holding upstream.
     */
    public final Object other;

    public MultiRoleObserver(int mode, Object downstream, Object other) {
        this.mode = mode;
        this.downstream = downstream;
        this.other = other;
    }

    /**
     * Mode 6 keeps upstream in a fresh AtomicReference in other rather than in this object's own
     * reference. dispose clears both.
     */
    public MultiRoleObserver(Observer downstream) {
        this.mode = 6;
        this.downstream = downstream;
        this.other = new AtomicReference<>();
    }

    /**
     * For mode 3 the MaybeObserver goes into other, since downstream holds the task disposable.
     */
    public MultiRoleObserver(MaybeObserver downstream) {
        this.mode = 3;
        this.other = downstream;
        // In this mode the downstream field holds the task disposable.
        this.downstream = new p7.a_2(1);
    }

    @Override
    public void onComplete() {
        switch (this.mode) {
            case 0:
                // A throwing completion Action is passed to ca.d.C and c8.a_2.x. DISPOSED is set
                // only after the callback, whereas mode 1 sets it before its callback.
                try {
                    ((Action) this.other).run();
                } catch (Throwable th) {
                    ca.d.C(th);
                    c8.a_2.x(th);
                }
                lazySet(DisposableHelper.DISPOSED);
                return;
            case 2:
                {
                    // The first source has completed, so other is now subscribed, with an e3.d
                    // built from this and downstream as its observer.
                    e3.d observer = new e3.d(21, this, (CompletableObserver) this.downstream);
                    ((Completable) this.other).subscribe(observer);
                    return;
                }
            case 3:
                ((MaybeObserver) this.other).onComplete();
                return;
            case 4:
                {
                    // The held Disposable is cleared with compareAndSet only if it is not
                    // DISPOSED. A dispose that lands first therefore keeps other from being
                    // subscribed.
                    Disposable disposable = (Disposable) get();
                    if (disposable != DisposableHelper.DISPOSED && compareAndSet(disposable, null)) {
                        e3.d observer = new e3.d(25, (SingleObserver) this.downstream, this);
                        ((Single) this.other).subscribe(observer);
                    }
                    return;
                }
            case 5:
                ((Observer) this.downstream).onComplete();
                return;
            case 6:
                ((Observer) this.downstream).onComplete();
                return;
            case 7:
                {
                    // Same pattern as mode 2: on completion, the Single in other is subscribed
                    // through an e3.d built from this and downstream.
                    e3.d observer = new e3.d(19, this, (SingleObserver) this.downstream);
                    ((Single) (SingleSource) this.other).subscribe(observer);
                    return;
                }
            // In mode 8, this is where completion of the mapped CompletableSource reaches
            // downstream.
            default:
                ((CompletableObserver) this.downstream).onComplete();
                return;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        switch (this.mode) {
            case 0:
                // Modes 0, 1 and 3 store the Disposable with setOnce but hand nothing to a
                // downstream.
                DisposableHelper.setOnce(this, disposable);
                return;
            case 1:
                DisposableHelper.setOnce(this, disposable);
                return;
            case 2:
                // Modes 2, 4, 7 and the default pass this object downstream only when setOnce
                // accepted the first Disposable.
                if (DisposableHelper.setOnce(this, disposable)) {
                    ((CompletableObserver) this.downstream).onSubscribe(this);
                }
                return;
            case 3:
                DisposableHelper.setOnce(this, disposable);
                return;
            case 4:
                if (DisposableHelper.setOnce(this, disposable)) {
                    ((SingleObserver) this.downstream).onSubscribe(this);
                }
                return;
            case 5:
                // replace is used because this same object is later subscribed to the mapped
                // source, whose Disposable must take the place of the first one.
                DisposableHelper.replace(this, disposable);
                return;
            case 6:
                // Mode 6 stores upstream in other, so its own reference is left untouched here.
                DisposableHelper.setOnce((AtomicReference) this.other, disposable);
                return;
            case 7:
                if (DisposableHelper.setOnce(this, disposable)) {
                    ((SingleObserver) this.downstream).onSubscribe(this);
                }
                return;
            case 8:
                // Same reason as mode 5: the mapped Completable's Disposable replaces the first
                // one.
                DisposableHelper.replace(this, disposable);
                return;
            default:
                if (DisposableHelper.setOnce(this, disposable)) {
                    ((MaybeObserver) this.downstream).onSubscribe(this);
                }
                return;
        }
    }

    @Override
    public void onNext(Object obj) {
        switch (this.mode) {
            case 5:
                ((Observer) this.downstream).onNext(obj);
                return;
            default:
                ((Observer) this.downstream).onNext(obj);
                return;
        }
    }

    @Override
    public final void dispose() {
        switch (this.mode) {
            case 0:
                DisposableHelper.dispose(this);
                return;
            case 1:
                DisposableHelper.dispose(this);
                return;
            case 2:
                DisposableHelper.dispose(this);
                return;
            case 3:
                {
                    // Mode 3 also disposes the p7.a_2 held in downstream, so both are cancelled
                    // together.
                    DisposableHelper.dispose(this);
                    p7.a_2 task = (p7.a_2) this.downstream;
                    DisposableHelper.dispose(task);
                    return;
                }
            case 4:
                DisposableHelper.dispose(this);
                return;
            case 5:
                DisposableHelper.dispose(this);
                return;
            case 6:
                // Both the upstream held in other and this object's own reference are disposed.
                DisposableHelper.dispose((AtomicReference) this.other);
                DisposableHelper.dispose(this);
                return;
            case 7:
                DisposableHelper.dispose(this);
                return;
            case 8:
                DisposableHelper.dispose(this);
                return;
            default:
                DisposableHelper.dispose(this);
                return;
        }
    }

    @Override
    public final boolean isDisposed() {
        switch (this.mode) {
            case 0:
                // Modes 0 and 1 compare with DISPOSED directly; the other modes ask
                // DisposableHelper.isDisposed, which checks for the same marker.
                return get() == DisposableHelper.DISPOSED;
            case 1:
                return get() == DisposableHelper.DISPOSED;
            case 2:
                return DisposableHelper.isDisposed((Disposable) get());
            case 3:
                return DisposableHelper.isDisposed((Disposable) get());
            case 4:
                return DisposableHelper.isDisposed((Disposable) get());
            case 5:
                return DisposableHelper.isDisposed((Disposable) get());
            case 6:
                return DisposableHelper.isDisposed((Disposable) get());
            case 7:
                return DisposableHelper.isDisposed((Disposable) get());
            case 8:
                return DisposableHelper.isDisposed((Disposable) get());
            default:
                return DisposableHelper.isDisposed((Disposable) get());
        }
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.mode) {
            case 0:
                // A throwing error Consumer is passed to ca.d.C and c8.a_2.x on its own, without
                // the original error; mode 1 combines the two.
                try {
                    ((Consumer) this.downstream).accept(th);
                } catch (Throwable inner) {
                    ca.d.C(inner);
                    c8.a_2.x(inner);
                }
                lazySet(DisposableHelper.DISPOSED);
                return;
            case 1:
                // DISPOSED is set before the Consumer runs. If the Consumer throws, c8.a_2.x gets
                // a CompositeException of both errors.
                lazySet(DisposableHelper.DISPOSED);
                try {
                    ((Consumer) this.other).accept(th);
                } catch (Throwable inner) {
                    ca.d.C(inner);
                    c8.a_2.x(new CompositeException(th, inner));
                }
                return;
            case 2:
                ((CompletableObserver) this.downstream).onError(th);
                return;
            case 3:
                ((MaybeObserver) this.other).onError(th);
                return;
            case 4:
                ((SingleObserver) this.downstream).onError(th);
                return;
            case 5:
                ((Observer) this.downstream).onError(th);
                return;
            case 6:
                ((Observer) this.downstream).onError(th);
                return;
            case 7:
                ((SingleObserver) this.downstream).onError(th);
                return;
            case 8:
                ((CompletableObserver) this.downstream).onError(th);
                return;
            default:
                ((MaybeObserver) this.downstream).onError(th);
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.mode) {
            case 1:
                // Marks DISPOSED before handing the value to the Consumer. A throwing Consumer is
                // passed to ca.d.C and c8.a_2.x.
                lazySet(DisposableHelper.DISPOSED);
                try {
                    ((Consumer) this.downstream).accept(obj);
                } catch (Throwable th) {
                    ca.d.C(th);
                    c8.a_2.x(th);
                }
                return;
            case 3:
                ((MaybeObserver) this.other).onSuccess(obj);
                return;
            case 4:
                ((SingleObserver) this.downstream).onSuccess(obj);
                return;
            case 5:
                {
                    ObservableSource source;
                    try {
                        // A failing or null-returning mapper goes straight to downstream.onError
                        // and nothing is subscribed. Example: a null result gives a
                        // NullPointerException with the message "The mapper returned a null
                        // Publisher".
                        Object mapped = ((Function) this.other).apply(obj);
                        Objects.requireNonNull(mapped, "The mapper returned a null Publisher");
                        source = (ObservableSource) mapped;
                    } catch (Throwable th) {
                        ca.d.C(th);
                        ((Observer) this.downstream).onError(th);
                        return;
                    }
                    // Skipped if disposed while mapping. Otherwise this object subscribes to the
                    // source and, through replace in onSubscribe, takes over its Disposable and
                    // relays its items.
                    if (!isDisposed()) {
                        source.subscribe(this);
                    }
                    return;
                }
            case 8:
                {
                    CompletableSource source;
                    try {
                        // A throwing or null-returning mapper goes through this object's onError,
                        // which in mode 8 forwards the error to downstream.
                        Object mapped = ((Function) this.other).apply(obj);
                        Objects.requireNonNull(mapped, "The mapper returned a null CompletableSource");
                        source = (CompletableSource) mapped;
                    } catch (Throwable th) {
                        ca.d.C(th);
                        onError(th);
                        return;
                    }
                    // This object subscribes to the mapped Completable, so that source's
                    // completion arrives in onComplete.
                    if (!isDisposed()) {
                        ((Completable) source).subscribe(this);
                    }
                    return;
                }
            default:
                {
                    MaybeSource source;
                    try {
                        // The mapped MaybeSource is observed by a k1_2 built from this and
                        // downstream, not by this object, whose setOnce reference already holds
                        // the first Disposable.
                        Object mapped = ((Function) this.other).apply(obj);
                        Objects.requireNonNull(mapped, "The mapper returned a null MaybeSource");
                        source = (MaybeSource) mapped;
                    } catch (Throwable th) {
                        ca.d.C(th);
                        onError(th);
                        return;
                    }
                    if (!isDisposed()) {
                        k1_2 inner = new k1_2(7, this, (MaybeObserver) this.downstream);
                        ((Maybe) source).subscribe(inner);
                    }
                    return;
                }
        }
    }
}
