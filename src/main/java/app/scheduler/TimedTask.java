/*
 * A queue entry for TrampolineWorker, ordered by due time in milliseconds and then by sequence
 * number. Setting disposed makes the drain loop skip the entry.
 */
package app.scheduler;

public final class TimedTask implements Comparable {
  public volatile boolean disposed;
  public final Runnable task;
  public final long execTime;
  public final int sequence;

  public TimedTask(Runnable runnable, Long execTime, int sequence) {
    this.task = runnable;
    this.execTime = execTime;
    this.sequence = sequence;
  }

  @Override
  public final int compareTo(Object obj) {
    TimedTask other = (TimedTask) obj;
    // Earlier execution time first; equal times keep submission order
    int compare = Long.compare(this.execTime, other.execTime);
    // For example, two entries both due at 100, with sequences 3 and 5, run 3 first.
    return compare == 0 ? Integer.compare(this.sequence, other.sequence) : compare;
  }
}
