/*
 * Serializes commands onto the backing executor. Each command is queued inside a wrapper whose
 * finally calls scheduleNext, so its end hands off to the next command even when it throws. Both
 * methods lock the instance, so the queue and active always change together.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs transactions one at a time, in order, on the given executor.
 */
public final class TransactionExecutor implements Executor {
    public final Executor executor;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public Runnable active;

    public TransactionExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final synchronized void execute(final Runnable command) {
        tasks.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } finally {
                    scheduleNext();
                }
            }
        });
        // Only an idle executor starts the chain here; otherwise the running wrapper's finally
        // picks this command up.
        if (active == null) {
            scheduleNext();
        }
    }

    public final synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
