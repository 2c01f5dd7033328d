/*
 * Links a runnable to the Future that runs it, through an atomic reference. The reference holds
 * either the real Future or one of two sentinel FutureTasks, FINISHED or DISPOSED. setFuture
 * installs a future unless a sentinel is already present, and it cancels the new future if
 * disposal came first. dispose swaps in DISPOSED and cancels any future that was there. A cancel
 * interrupts only when interruptOnCancel is set and the caller is not the runner thread.
 */
package app.scheduler;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FutureDisposable extends AtomicReference implements io.reactivex.rxjava3.disposables.Disposable {
  /**
   * Sentinels compared by identity only; they wrap the empty runnable, so running one does
   * nothing.
   */
  public static final FutureTask FINISHED;
  public static final FutureTask DISPOSED;
  /**
   * Compared with the current thread so that a cancel issued from the running thread passes false
   * and never interrupts itself.
   */
  public Thread runner;
  public final Runnable runnable;
  public final boolean interruptOnCancel;

  static {
    Runnable emptyRunnable = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_RUNNABLE;
    FINISHED = new FutureTask(emptyRunnable, null);
    DISPOSED = new FutureTask(emptyRunnable, null);
  }

  public FutureDisposable(Runnable runnable, boolean interruptOnCancel) {
    this.runnable = runnable;
    this.interruptOnCancel = interruptOnCancel;
  }

  public final void setFuture(Future future) {
    Future future2;
    // The compare-and-set is retried until it succeeds or a sentinel appears, so a dispose that
    // races with setFuture still cancels the new future.
    do {
      future2 = (Future) get();
      if (future2 == FINISHED) {
        return;
      }
      if (future2 == DISPOSED) {
        if (this.runner == Thread.currentThread()) {
          future.cancel(false);
        } else {
          future.cancel(this.interruptOnCancel);
        }
        return;
      }
    } while (!compareAndSet(future2, future));
  }

  @Override
  public final void dispose() {
    Future future2 = (Future) get();
    if (future2 != FINISHED) {
      FutureTask futureTask2 = DISPOSED;
      // Only the thread whose swap succeeds cancels. A null previous value means no future was
      // stored yet, and setFuture then cancels it once it sees DISPOSED.
      if (future2 != futureTask2 && compareAndSet(future2, futureTask2) && future2 != null) {
        if (this.runner == Thread.currentThread()) {
          future2.cancel(false);
        } else {
          future2.cancel(this.interruptOnCancel);
        }
      }
    }
  }

  @Override
  public final boolean isDisposed() {
    Future future = (Future) get();
    // A null or real future counts as not disposed.
    return future == FINISHED || future == DISPOSED;
  }

  @Override
  public final String toString() {
    String str;
    Future future = (Future) get();
    if (future == FINISHED) {
      str = "Finished";
    } else if (future == DISPOSED) {
      str = "Disposed";
    } else if (this.runner != null) {
      str = "Running on " + this.runner;
    } else {
      // Waiting means neither sentinel is set and no runner thread is recorded.
      str = "Waiting";
    }
    return getClass().getSimpleName() + "[" + str + "]";
  }
}
