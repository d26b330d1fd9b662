// Stand-in for the Cosmic interface kd.bos.threads.ThreadPool: a fixed pool whose tasks the host can wait for.
package kd.bos.threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class ThreadPool {
    private final ExecutorService executor;

    ThreadPool(ExecutorService executor) {
        this.executor = executor;
    }

    public void execute(Runnable task) {
        executor.execute(ThreadPools.tracked(task));
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(ThreadPools.tracked(task));
    }
}
