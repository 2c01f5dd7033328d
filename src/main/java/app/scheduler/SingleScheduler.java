/*
 * A scheduler that runs all of its work on a single thread. That thread belongs to a
 * ScheduledThreadPoolExecutor with one core thread, whose threads come from a PinPreferences
 * factory named RxSingleScheduler. Workers from b share this executor. d schedules one-shot tasks,
 * and e schedules repeating tasks. Each task is wrapped in a FutureDisposable-style handle that
 * receives its Future through setFuture. If the executor rejects a task, the error goes to
 * c8.a_2.x and the caller gets p7.c_2.INSTANCE instead of a handle.
 */
package app.scheduler;

import k7.y_2;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleScheduler extends y_2 {
  public static final PinPreferences threadFactory;
  public final AtomicReference executor = new AtomicReference();

  static {
    Executors.newScheduledThreadPool(0).shutdown();
    // Priority comes from the rx3.single-priority system property, default 5, clamped to 1..10: 0
    // becomes 1 and 15 becomes 10.
    threadFactory = new PinPreferences("RxSingleScheduler", Math.max(1, Math.min(10, Integer.getInteger("rx3.single-priority", 5).intValue())), true);
  }

  public SingleScheduler() {
    // One core thread, so tasks never run in parallel with each other.
    ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1, threadFactory);
    // Whether cancelled tasks are dropped from the executor queue follows the shared flag y_2.a.
    boolean removeOnCancel = y_2.a;
    scheduledThreadPoolExecutor.setRemoveOnCancelPolicy(removeOnCancel);
    this.executor.lazySet(scheduledThreadPoolExecutor);
  }

  @Override
  public final k7.x b() {
    return new ClickListener((ScheduledExecutorService) this.executor.get());
  }

  @Override
  public final l7.c_2 d(Runnable runnable, long j9, TimeUnit timeUnit) {
    Objects.requireNonNull(runnable, "run is null");
    ControlButtonState controlButtonState = new ControlButtonState(runnable, true);
    try {
      // A delay of zero or less submits the task at once instead of scheduling it. setFuture links
      // the returned Future so that disposing the handle can cancel it.
      controlButtonState.setFuture(j9 <= 0 ? ((ScheduledExecutorService) this.executor.get()).submit(controlButtonState) : ((ScheduledExecutorService) this.executor.get()).schedule(controlButtonState, j9, timeUnit));
      return controlButtonState;
    } catch (RejectedExecutionException e10) {
      c8.a_2.x(e10);
      return p7.c_2.INSTANCE;
    }
  }

  @Override
  public final l7.c_2 e(Runnable runnable, long j9, long j10, TimeUnit timeUnit) {
    if (j10 <= 0) {
      // A non-positive period reschedules the task itself on the executor
      ScheduledExecutorService service = (ScheduledExecutorService) this.executor.get();
      ImmediatePeriodicTask immediatePeriodicTask = new ImmediatePeriodicTask(runnable, service);
      try {
        // The immediate-periodic wrapper receives the service, so it can resubmit itself after
        // each run.
        immediatePeriodicTask.setFuture(j9 <= 0 ? service.submit(immediatePeriodicTask) : service.schedule(immediatePeriodicTask, j9, timeUnit));
        return immediatePeriodicTask;
      } catch (RejectedExecutionException e10) {
        c8.a_2.x(e10);
        return p7.c_2.INSTANCE;
      }
    }
    // A positive period uses scheduleAtFixedRate. With an initial delay of 100 and a period of 50,
    // runs start at 100, 150, 200 and so on.
    DialogCloseLambda periodicTask = new DialogCloseLambda(runnable, true);
    try {
      periodicTask.setFuture(((ScheduledExecutorService) this.executor.get()).scheduleAtFixedRate(periodicTask, j9, j10, timeUnit));
      return periodicTask;
    } catch (RejectedExecutionException e11) {
      c8.a_2.x(e11);
      return p7.c_2.INSTANCE;
    }
  }
}
