// Stand-in for the Cosmic class kd.bos.threads.ThreadPools: runs one-off tasks on a shared cached thread pool, which all see the one process-wide RequestContext.
package kd.bos.threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
    private static final AtomicInteger SEQ = new AtomicInteger();
    private static final ExecutorService ONCE_POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "threadpools-once-" + SEQ.incrementAndGet());
        t.setDaemon(true);
        return t;
    });

    private static final AtomicInteger PENDING = new AtomicInteger();

    private ThreadPools() {
    }

    /** a pool of the given size whose tasks the host can wait for */
    public static ThreadPool newFixedThreadPool(String name, int size) {
        return new ThreadPool(Executors.newFixedThreadPool(size, r -> {
            Thread t = new Thread(r, name + "-" + SEQ.incrementAndGet());
            t.setDaemon(true);
            return t;
        }));
    }

    /** waits (at most 30 s) until no task handed to the pools is left */
    public static void awaitIdle() throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (PENDING.get() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    static Runnable tracked(Runnable task) {
        PENDING.incrementAndGet();
        return () -> {
            try {
                task.run();
            } finally {
                PENDING.decrementAndGet();
            }
        };
    }

    /** Runs the task once on a pool thread named after the caller's name. */
    public static Future<?> executeOnce(String name, Runnable task) {
        return ONCE_POOL.submit(tracked(named(name, task)));
    }

    /**
     * Like executeOnce. The stand-in's RequestContext is one process-wide context, so the pool thread
     * already sees the caller's context.
     */
    public static Future<?> executeOnceIncludeRequestContext(String name, Runnable task) {
        return ONCE_POOL.submit(tracked(named(name, task)));
    }

    private static Runnable named(String name, Runnable task) {
        return () -> {
            Thread t = Thread.currentThread();
            String old = t.getName();
            t.setName(old + "-" + name);
            try {
                task.run();
            } catch (RuntimeException | Error e) {
                System.err.println("ThreadPools task " + name + " failed: " + e);
                e.printStackTrace();
                throw e;
            } finally {
                t.setName(old);
            }
        };
    }
}
