/*
 * A fixed array of PoolWorker instances, all built from one PinPreferences and handed out in turn
 * by nextWorker.
 */
package app.scheduler;

public final class WorkerPool {
    public long index;
    public final int size;
    public final PoolWorker[] workers;

    public WorkerPool(int size, PinPreferences pinPreferences) {
        this.size = size;
        this.workers = new PoolWorker[size];
        for (int i = 0; i < size; i++) {
            this.workers[i] = new PoolWorker(pinPreferences);
        }
    }

    // Hands out the workers round robin
    public final PoolWorker nextWorker() {
        int size = this.size;
        if (size == 0) {
            return ColorToken.EMPTY_POOL_WORKER;
        }
        // With size 3, successive calls return workers 0, 1, 2, 0 and so on. The long counter's
        // remainder always fits in an int.
        int i = (int) (this.index++ % size);
        return this.workers[i];
    }
}
