package app.connection;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** A named pool of worker threads for the runtime's listeners, workers and byte pumps. */
public class ThreadPool {

    /** Work for the pool; interrupt() is asked to end it when the pool shuts down. */
    public abstract static class Task implements Runnable {
        private final String name;
        private final Thread.UncaughtExceptionHandler onFailure;

        /** onFailure hears what doRun throws; null logs it. */
        protected Task(String name, Thread.UncaughtExceptionHandler onFailure) {
            this.name = name;
            this.onFailure = onFailure;
        }

        protected abstract void doRun();

        /**
         * Does nothing by default; a task that blocks must override it to end on shutdown.
         */
        public void interrupt() {
        }

        @Override
        public final void run() {
            Thread thread = Thread.currentThread();
            String old = thread.getName();
            // A null name keeps the worker's own name.
            if (name != null) {
                thread.setName(name);
            }
            try {
                doRun();
            } catch (RuntimeException e) {
                if (onFailure != null) {
                    onFailure.uncaughtException(thread, e);
                } else {
                    Log2.error("ThreadPool", "Task " + name + " failed", e);
                }
            } finally {
                // Workers are reused, so the old name is put back.
                thread.setName(old);
            }
        }
    }

    private final String name;
    /**
     * Holds only tasks that have started. Queued tasks are not here, so await never waits for
     * them.
     */
    private final Set<Task> running = ConcurrentHashMap.newKeySet();
    private ThreadPoolExecutor executor;

    public ThreadPool(String name) {
        this.name = name;
    }

    /**
     * (Re)creates the pool with up to threads workers, made by factory or else named after the
     * pool (daemon threads when asked).
     */
    public synchronized void initialize(int threads, ThreadFactory factory, boolean daemon) {
        // Numbering restarts at 1 on each initialize: "<name>-1", "<name>-2".
        AtomicInteger count = new AtomicInteger();
        ThreadFactory made = factory != null ? factory : r -> {
            Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
            thread.setDaemon(daemon);
            return thread;
        };
        // The pool is fixed at threads workers, and threads must be at least 1. The queue has no
        // bound, so extra work waits instead of being rejected.
        executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), made);
        // Idle workers end after 30 seconds, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    public synchronized int getSize() {
        // 0 before initialize.
        return executor == null ? 0 : executor.getMaximumPoolSize();
    }

    private synchronized ThreadPoolExecutor pool() {
        if (executor == null || executor.isShutdown()) {
            throw new java.util.concurrent.RejectedExecutionException(name + " is not running");
        }
        return executor;
    }

    /** Runs the work on the pool under that name; RejectedExecutionException when stopped. */
    public void execute(String taskName, Runnable work) {
        submit(new Task(taskName, null) {
            @Override
            protected void doRun() {
                work.run();
            }
        });
    }

    public void submit(Task task) {
        // Throws RejectedExecutionException before initialize or after shutdown.
        pool().execute(() -> {
            running.add(task);
            try {
                task.run();
            } finally {
                running.remove(task);
            }
        });
    }

    /** Waits up to softMillis for the running tasks, then interrupts them and waits up to hardMillis. */
    public void await(long softMillis, long hardMillis) {
        if (!waitIdle(softMillis)) {
            for (Task task : running) {
                task.interrupt();
            }
            // Whether the tasks ended in time is not checked.
            waitIdle(hardMillis);
        }
    }

    /** Stops taking tasks and ends the running ones as await does. */
    public void shutdown(long softMillis, long hardMillis) {
        ThreadPoolExecutor current;
        synchronized (this) {
            // The executor is read under the lock and waited on outside it, so getSize and submit
            // are not blocked in the meantime.
            current = executor;
        }
        if (current == null) {
            return;
        }
        // No new tasks are taken from here on. Queued tasks still run until shutdownNow drops them
        // and interrupts the workers.
        current.shutdown();
        await(softMillis, hardMillis);
        current.shutdownNow();
    }

    private boolean waitIdle(long millis) {
        // Polls every 10 ms; a zero or negative wait checks only once.
        long end = System.currentTimeMillis() + millis;
        while (!running.isEmpty() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early and is kept on the thread.
                Thread.currentThread().interrupt();
                return running.isEmpty();
            }
        }
        return running.isEmpty();
    }
}
