/*
 * A worker that runs tasks on the thread that schedules them, ordered by due time. enqueue puts a
 * TimedTask into a priority queue. The caller that raises wip from zero drains the queue; calls
 * made while it drains only add entries. Delayed tasks are wrapped in ScheduledTask, which sleeps
 * until the due time when its turn comes.
 */
package app.scheduler;

import k7.y_2;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrampolineWorker extends k7.x {
  public volatile boolean disposed;
  public final PriorityBlockingQueue queue = new PriorityBlockingQueue();
  /**
   * Counts enqueue calls not yet accounted for by the drain loop; a nonzero value means a drain is
   * in progress.
   */
  public final AtomicInteger wip = new AtomicInteger();
  public final AtomicInteger counter = new AtomicInteger();

  @Override
  public final l7.c_2 a(Runnable runnable) {
    // Uses the current time as the due time, so the task sorts after any entry that is already
    // due.
    return enqueue(y_2.a(TimeUnit.MILLISECONDS), runnable);
  }

  @Override
  public final l7.c_2 b(Runnable runnable, long j9, TimeUnit timeUnit) {
    long a10 = y_2.a(TimeUnit.MILLISECONDS);
    // Example: a 2 second delay requested at 10000 ms gives an execTime of 12000.
    long execTime = timeUnit.toMillis(j9) + a10;
    return enqueue(execTime, new ScheduledTask(runnable, this, execTime));
  }

  public final l7.c_2 enqueue(long j9, Runnable runnable) {
    if (this.disposed) {
      return p7.c_2.INSTANCE;
    }
    TimedTask timedTask = new TimedTask(runnable, Long.valueOf(j9), this.counter.incrementAndGet());
    this.queue.add(timedTask);
    if (this.wip.getAndIncrement() != 0) {
      // Another caller is draining, so this task waits in the queue. The returned handle wraps
      // F1.v_2 with this worker and the entry.
      return new l7.a_2(new F1.v_2(2, this, false, timedTask), 1);
    }
    // Only the first caller drains the queue
    int i = 1;
    while (!this.disposed) {
      TimedTask timedTask2 = (TimedTask) this.queue.poll();
      if (timedTask2 == null) {
        // Subtracting the counted calls ends the drain at zero. If more calls arrived meanwhile,
        // the loop continues with the new count as i.
        i = this.wip.addAndGet(-i);
        if (i == 0) {
          return p7.c_2.INSTANCE;
        }
        continue;
      }
      if (!timedTask2.disposed) {
        timedTask2.task.run();
      }
    }
    // Once disposed, the remaining queued entries are dropped without running.
    this.queue.clear();
    return p7.c_2.INSTANCE;
  }

  @Override
  public final void dispose() {
    this.disposed = true;
  }

  @Override
  public final boolean isDisposed() {
    return this.disposed;
  }
}
