/*
 * Observer that forwards a stream's items and terminal signal to three caller-supplied callbacks,
 * keeping the upstream Disposable as its own AtomicReference value. The DISPOSED marker in that
 * reference both cancels upstream and stops later signals. onError and onComplete store it before
 * running their callback, so a second terminal signal never reaches the callbacks. A late error is
 * handed to c8.a_2.x instead.
 */
package app.rx.observers;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackSingleObserver extends AtomicReference implements Observer, Disposable {
    public final Action onComplete;
    public final Consumer onError;
    public final Consumer onNext;
    public final f0.m_2 onSubscribe;

    public CallbackSingleObserver(Consumer onNext, Consumer onError, Action onComplete) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = q7.c_2.d;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onComplete() {
        if (!isDisposed()) {
            // Marked disposed before the callback runs, so a re-entrant signal from inside the
            // callback is ignored.
            lazySet(DisposableHelper.DISPOSED);
            try {
                this.onComplete.run();
            } catch (Throwable th) {
                // A throwing completion callback cannot be reported downstream, so it is passed to
                // ca.d.C and then c8.a_2.x.
                ca.d.C(th);
                c8.a_2.x(th);
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                this.onError.accept(th);
                return;
            } catch (Throwable th2) {
                ca.d.C(th2);
                // Both the original error and the callback's own failure are kept by combining
                // them in a CompositeException.
                c8.a_2.x(new CompositeException(th, th2));
                return;
            }
        }
        // An error that arrives after termination or disposal does not reach the onError callback;
        // c8.a_2.x receives it instead.
        c8.a_2.x(th);
    }

    @Override
    public final void onNext(Object obj) {
        if (!isDisposed()) {
            try {
                this.onNext.accept(obj);
            } catch (Throwable th) {
                // A throwing onNext callback cancels upstream, then becomes this observer's own
                // error, so the onError callback reports it.
                ca.d.C(th);
                ((Disposable) get()).dispose();
                onError(th);
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // setOnce stores only the first Disposable. On a repeated call it refuses the new one, and
        // the block below is skipped.
        if (DisposableHelper.setOnce(this, disposable)) {
            try {
                this.onSubscribe.getClass();
            } catch (Throwable th) {
                ca.d.C(th);
                disposable.dispose();
                onError(th);
            }
        }
    }
}
