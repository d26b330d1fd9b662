// Stand-in for the Cosmic class kd.bos.dlock.DLock: an in-process re-entrant lock per key, shared by every DLock created with the same key.
package kd.bos.dlock;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class DLock implements AutoCloseable {
    private static final ConcurrentMap<String, ReentrantLock> LOCKS = new ConcurrentHashMap<>();

    private final String key;
    private final String description;
    private final ReentrantLock lock;
    private int holds; // holds taken through this instance, released by close()

    private DLock(String key, String description) {
        this.key = key;
        this.description = description;
        this.lock = LOCKS.computeIfAbsent(key, k -> new ReentrantLock());
    }

    public static DLock create(String key) {
        return new DLock(key, null);
    }

    public static DLock create(String key, String description) {
        return new DLock(key, description);
    }

    public void lock() {
        lock.lock();
        holds++;
    }

    /** Takes the lock only if it is free (or already held by this thread). */
    public boolean tryLock() {
        if (lock.tryLock()) {
            holds++;
            return true;
        }
        return false;
    }

    /** Waits up to the given milliseconds for the lock. */
    public boolean tryLock(long millis) {
        try {
            if (lock.tryLock(millis, TimeUnit.MILLISECONDS)) {
                holds++;
                return true;
            }
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /** Releases one hold taken through this instance; does nothing if there is none. */
    public void unlock() {
        if (holds > 0 && lock.isHeldByCurrentThread()) {
            holds--;
            lock.unlock();
        }
    }

    /** Releases the holds still taken through this instance. */
    @Override
    public void close() {
        while (holds > 0 && lock.isHeldByCurrentThread()) {
            holds--;
            lock.unlock();
        }
    }

    @Override
    public String toString() {
        return "DLock[" + key + (description == null ? "" : ", " + description) + "]";
    }
}
