package app.connection;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the runtime's named background tasks, each on a thread that carries the task's name. */
public final class Dispatcher {

    /**
     * The pool grows as needed and reuses idle threads; daemon threads never keep the process
     * alive.
     */
    private static final ExecutorService shared = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "Dispatcher");
        thread.setDaemon(true);
        return thread;
    });

    private Dispatcher() {
    }

    /** Runs the task in the background; throws RejectedExecutionException when it cannot. */
    public static void dispatch(String name, Runnable task) {
        shared.execute(() -> {
            Thread thread = Thread.currentThread();
            String old = thread.getName();
            // Pool threads are reused, so the task's name is set for the run and the old one is
            // put back in finally.
            thread.setName(name);
            try {
                task.run();
            } catch (RuntimeException e) {
                Log2.error("Dispatcher", "Task " + name + " failed", e);
            } finally {
                thread.setName(old);
            }
        });
    }

    public static void runAsync(String name, Runnable task) {
        dispatch(name, task);
    }

    public static void submit(String name, Runnable task) {
        dispatch(name, task);
    }

    public static void execute(String name, Runnable task) {
        dispatch(name, task);
    }

    /** A single-thread executor of its own, on a daemon thread of that name. */
    public static ExecutorService newExecutor(String name) {
        // Each call makes a new executor; the caller shuts it down.
        return Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, name);
            thread.setDaemon(true);
            return thread;
        });
    }
}
