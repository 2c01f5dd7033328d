/*
 * Latch-backed observer that lets a thread wait for one terminal signal from a Single, Completable
 * or Maybe. onSuccess, onError and onComplete each record their outcome and count down.
 * blockingGet then returns the value or throws the error. A Completable, or a Maybe that ends
 * empty, leaves value null, so null is returned.
 */
package app.rx.observers;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.CountDownLatch;

public final class BlockingSingleObserver extends CountDownLatch implements SingleObserver, CompletableObserver, MaybeObserver {
    public Throwable error;
    public Disposable s;
    /**
     * Set by blockingGet on interrupt and read in onSubscribe, possibly on another thread, hence
     * volatile.
     */
    public volatile boolean unsubscribed;
    public Object value;

    public BlockingSingleObserver(int count) {
        super(count);
    }

    @Override
    public final void onComplete() {
        countDown();
    }

    @Override
    public final void onError(Throwable th) {
        this.error = th;
        countDown();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.s = disposable;
        // Handles an interrupt that came before the subscription: the late Disposable is disposed
        // as soon as it arrives.
        if (this.unsubscribed) {
            disposable.dispose();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        this.value = obj;
        countDown();
    }

    public final Object blockingGet() {
        // Skips waiting when the signal has already arrived. Example: built with count 1, the
        // count is 0 after any terminal call.
        if (getCount() != 0) {
            try {
                await();
            } catch (InterruptedException e) {
                this.unsubscribed = true;
                Disposable disposable = this.s;
                if (disposable != null) {
                    disposable.dispose();
                }
                throw ExceptionHelper.wrapOrThrow(e);
            }
        }
        Throwable th = this.error;
        if (th == null) {
            return this.value;
        }
        throw ExceptionHelper.wrapOrThrow(th);
    }
}
