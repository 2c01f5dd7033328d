/*
 * One observer class that plays three roles, chosen by mode and by the stored handler. Mode 0 sits
 * between an Observer source and its downstream and hands the upstream Disposable to a Consumer.
 * Mode 1 does the same for a Completable, calling the handler's b, c and d on subscribe, error and
 * complete. Any other mode maps a Maybe's success value with a Function. In modes 0 and 1, a
 * DISPOSED upstream turns later terminal signals into no-ops.
 */
package app.rx.observers;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

import java.util.Objects;

public final class ChainedMappingObserver implements Observer, Disposable, CompletableObserver, MaybeObserver {
    // 0: subscribe callback, 1: completable callbacks, otherwise: success-value mapper.
    public final int mode;
    public final Object handler;
    public final Object downstream;
    public Disposable upstream;

    /**
     * handler must match the casts below: a Consumer for mode 0, a t7.j_2 for mode 1 and a
     * Function for any other mode.
     */
    public ChainedMappingObserver(int mode, Object downstream, Object handler) {
        this.mode = mode;
        this.downstream = downstream;
        this.handler = handler;
    }

    public ChainedMappingObserver(t7.j_2 callbacks, CompletableObserver downstream) {
        this.mode = 1;
        this.handler = callbacks;
        this.downstream = downstream;
    }

    @Override
    public final void dispose() {
        switch (this.mode) {
            case 0:
                Disposable disposable = this.upstream;
                DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
                // Mode 0 disposes upstream only once; a repeated dispose finds DISPOSED and does
                // nothing.
                if (disposable != disposableHelper) {
                    this.upstream = disposableHelper;
                    disposable.dispose();
                    return;
                }
                return;
            case 1:
                try {
                    ((t7.j_2) this.handler).getClass();
                } catch (Throwable th) {
                    ca.d.C(th);
                    c8.a_2.x(th);
                }
                // Mode 1 forwards dispose to upstream without replacing the stored reference.
                this.upstream.dispose();
                return;
            default:
                // The map role swaps in DISPOSED before disposing the old upstream, so isDisposed
                // reports true afterwards.
                Disposable disposable2 = this.upstream;
                this.upstream = DisposableHelper.DISPOSED;
                disposable2.dispose();
                return;
        }
    }

    @Override
    public final boolean isDisposed() {
        // Every mode reads upstream here, so onSubscribe must have run first.
        switch (this.mode) {
            case 0:
                return this.upstream.isDisposed();
            case 1:
                return this.upstream.isDisposed();
            default:
                return this.upstream.isDisposed();
        }
    }

    @Override
    public final void onComplete() {
        switch (this.mode) {
            case 0:
                // Setting DISPOSED first stops a second terminal signal from reaching downstream.
                if (this.upstream != DisposableHelper.DISPOSED) {
                    this.upstream = DisposableHelper.DISPOSED;
                    ((Observer) this.downstream).onComplete();
                    return;
                }
                return;
            case 1:
                CompletableObserver completableObserver = (CompletableObserver) this.downstream;
                t7.j_2 callbacks = (t7.j_2) this.handler;
                if (this.upstream != DisposableHelper.DISPOSED) {
                    try {
                        // handler.d runs before downstream is told of completion. If it throws,
                        // downstream gets onError instead and onComplete is not forwarded.
                        callbacks.d.run();
                    } catch (Throwable th) {
                        ca.d.C(th);
                        completableObserver.onError(th);
                        return;
                    }
                    completableObserver.onComplete();
                    try {
                        callbacks.getClass();
                        return;
                    } catch (Throwable th2) {
                        ca.d.C(th2);
                        c8.a_2.x(th2);
                        return;
                    }
                }
                return;
            default:
                ((MaybeObserver) this.downstream).onComplete();
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.mode) {
            case 0:
                if (this.upstream != DisposableHelper.DISPOSED) {
                    this.upstream = DisposableHelper.DISPOSED;
                    ((Observer) this.downstream).onError(th);
                    return;
                }
                // An error after termination cannot go downstream, so it is handed to c8.a_2.x.
                c8.a_2.x(th);
                return;
            case 1:
                t7.j_2 callbacks = (t7.j_2) this.handler;
                if (this.upstream != DisposableHelper.DISPOSED) {
                    try {
                        // If handler.c throws, downstream gets a CompositeException holding both
                        // the original error and the callback's error.
                        callbacks.c.accept(th);
                    } catch (Throwable th2) {
                        ca.d.C(th2);
                        th = new CompositeException(th, th2);
                    }
                    ((CompletableObserver) this.downstream).onError(th);
                    try {
                        callbacks.getClass();
                        return;
                    } catch (Throwable th3) {
                        ca.d.C(th3);
                        c8.a_2.x(th3);
                        return;
                    }
                }
                // As in mode 0, an error after the upstream is DISPOSED goes to c8.a_2.x instead
                // of downstream.
                c8.a_2.x(th);
                return;
            // In the map role, errors pass straight through.
            default:
                ((MaybeObserver) this.downstream).onError(th);
                return;
        }
    }

    /**
     * Items are forwarded untouched, with downstream cast as an Observer.
     */
    @Override
    public void onNext(Object obj) {
        ((Observer) this.downstream).onNext(obj);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        switch (this.mode) {
            case 0:
                Observer observer = (Observer) this.downstream;
                // The handler sees the upstream Disposable before downstream is subscribed. If it
                // throws, upstream is disposed and marked DISPOSED, and EmptyDisposable.error
                // gives downstream onSubscribe followed by onError.
                try {
                    ((Consumer) this.handler).accept(disposable);
                } catch (Throwable th) {
                    ca.d.C(th);
                    disposable.dispose();
                    this.upstream = DisposableHelper.DISPOSED;
                    EmptyDisposable.error(th, observer);
                    return;
                }
                // validate refuses a second onSubscribe while upstream is set and disposes the
                // newcomer, so the first subscription stays.
                if (DisposableHelper.validate(this.upstream, disposable)) {
                    this.upstream = disposable;
                    observer.onSubscribe(this);
                    return;
                }
                return;
            case 1:
                CompletableObserver completableObserver = (CompletableObserver) this.downstream;
                // Same order as mode 0, with handler.b receiving the Disposable.
                try {
                    ((t7.j_2) this.handler).b.accept(disposable);
                } catch (Throwable th2) {
                    ca.d.C(th2);
                    disposable.dispose();
                    this.upstream = DisposableHelper.DISPOSED;
                    EmptyDisposable.error(th2, completableObserver);
                    return;
                }
                if (DisposableHelper.validate(this.upstream, disposable)) {
                    this.upstream = disposable;
                    completableObserver.onSubscribe(this);
                    return;
                }
                return;
            default:
                // The map role has no subscribe callback; it only records upstream and passes
                // itself downstream.
                Disposable disposable2 = this.upstream;
                if (DisposableHelper.validate(disposable2, disposable)) {
                    this.upstream = disposable;
                    ((MaybeObserver) this.downstream).onSubscribe(this);
                    return;
                }
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // downstream receives handler.apply(value). A throwing mapper or a null result becomes
        // onError, so onSuccess never carries null. Example: a mapper that returns null gives
        // downstream a NullPointerException with the message "The mapper returned a null item".
        MaybeObserver maybeObserver = (MaybeObserver) this.downstream;
        Object mapped;
        try {
            mapped = ((Function) this.handler).apply(obj);
            Objects.requireNonNull(mapped, "The mapper returned a null item");
        } catch (Throwable th) {
            ca.d.C(th);
            maybeObserver.onError(th);
            return;
        }
        maybeObserver.onSuccess(mapped);
    }
}
