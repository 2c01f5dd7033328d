/*
 * A scheduler worker that sends every task to one PoolWorker. Tasks without a delay are tracked in
 * tasks, and delayed ones in timedTasks. Both containers are added to allTasks, so a single
 * dispose reaches every outstanding task. Once disposed, a and b return p7.c_2.INSTANCE without
 * scheduling anything.
 */
package app.scheduler;

import java.util.concurrent.TimeUnit;

public final class CompositeWorker extends k7.x {
  public volatile boolean disposed;
  public final PoolWorker scheduler;
  public final p7.d tasks;
  public final l7.b timedTasks;
  public final p7.d allTasks;

  public CompositeWorker(PoolWorker poolWorker) {
    this.scheduler = poolWorker;
    this.tasks = new p7.d();
    this.timedTasks = new l7.b();
    this.allTasks = new p7.d();
    this.allTasks.b(this.tasks);
    this.allTasks.b(this.timedTasks);
  }

  @Override
  public final l7.c_2 a(Runnable runnable) {
    // A zero delay in milliseconds asks the PoolWorker to run the task as soon as it can.
    return this.disposed ? p7.c_2.INSTANCE : this.scheduler.scheduleTask(runnable, 0L, TimeUnit.MILLISECONDS, this.tasks);
  }

  @Override
  public final l7.c_2 b(Runnable runnable, long j9, TimeUnit timeUnit) {
    return this.disposed ? p7.c_2.INSTANCE : this.scheduler.scheduleTask(runnable, j9, timeUnit, this.timedTasks);
  }

  @Override
  public final void dispose() {
    // The flag is set before allTasks is disposed, so any later a or b call returns without
    // scheduling.
    if (!this.disposed) {
      this.disposed = true;
      this.allTasks.dispose();
    }
  }

  @Override
  public final boolean isDisposed() {
    return this.disposed;
  }
}
