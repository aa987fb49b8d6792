/*
 * Gives the runtime one static logging API, where several method names map to the same
 * android.util.Log level, plus an in-memory metrics table. Counters and timers live in two shared
 * maps that are touched only inside the synchronized metric method. A timer is started under a
 * name, and stopping it turns the elapsed time into that name's counter value. Perf events only
 * log, and init and beginMetrics do nothing.
 */
package app.connection;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Logging for the discovery/RPC runtime over android.util.Log, and its metrics: counters and
 * timers kept by name, each change logged.
 */
public final class Log2 {

    public static final String CACHE_CLIENT_FAILURE_PREFIX = "CACHE_CLIENT_FAILURE_";

    private static final String METRICS_TAG = "Metrics";
    /**
     * Holds counter totals and the last elapsed time of stopped timers, both keyed by metric name.
     * A timer and a counter that share a name therefore overwrite each other.
     */
    private static final Map<String, Double> counters = new HashMap<>();
    /**
     * Start times in milliseconds since the epoch. An entry exists only between START_TIMER and
     * STOP_TIMER or REMOVE_TIMER.
     */
    private static final Map<String, Long> timers = new HashMap<>();

    public static final class Metrics {
        public enum MetricType { COUNTER, START_TIMER, STOP_TIMER, REMOVE_TIMER, RECORD }
        public enum PerfEvent { START, END }
        public static class Context { }
    }

    public static final class Perf {
        public enum Event { START, END }
    }

    private Log2() {
    }

    /** Prepares this thread's metrics; nothing is kept per thread, so there is nothing to do. */
    public static void init() {
    }

    public static void beginMetrics() {
    }

    /** Counts (COUNTER, RECORD) or times (START/STOP/REMOVE_TIMER) the metric of that name. */
    public static synchronized void metric(Object context, String name, Metrics.MetricType type, double value) {
        switch (type) {
            case COUNTER:
            case RECORD:
                Double old = counters.get(name);
                // COUNTER adds to the running total and RECORD overwrites it. COUNTER 2 then
                // COUNTER 3 gives 5, and a RECORD 1 after that gives 1.
                double now = (type == Metrics.MetricType.COUNTER && old != null) ? old + value : value;
                counters.put(name, now);
                Log.d(METRICS_TAG, name + "=" + now);
                break;
            case START_TIMER:
                // Starting again under the same name resets the start time.
                timers.put(name, System.currentTimeMillis());
                break;
            case STOP_TIMER:
                // Removing the start means each start is measured at most once, and a stop without
                // a start does nothing. Example: started at 1000 ms and stopped at 1250 ms, the
                // counter becomes 250.
                Long start = timers.remove(name);
                if (start != null) {
                    counters.put(name, (double) (System.currentTimeMillis() - start));
                    Log.d(METRICS_TAG, name + "=" + counters.get(name) + "ms");
                }
                break;
            case REMOVE_TIMER:
                // Drops a started timer without recording anything.
                timers.remove(name);
                break;
        }
    }


    public static void perf(String tag, String name, String msg, Metrics.PerfEvent event) {
        // Logs at debug level as message, name, then event, for instance "connect: registrar
        // START".
        Log.d(tag, msg + ": " + name + " " + event);
    }

    public static void perf(String tag, String name, String msg, Perf.Event event) {
        Log.d(tag, msg + ": " + name + " " + event);
    }

    public static void verbose(String tag, String msg) { Log.v(tag, msg); }
    public static void trace(String tag, String msg) { Log.v(tag, msg); }
    public static void debug(String tag, String msg) { Log.d(tag, msg); }
    public static void debug(String tag, String msg, Throwable t) { Log.d(tag, msg, t); }
    public static void info(String tag, String msg) { Log.i(tag, msg); }
    public static void info(String tag, String msg, Throwable t) { Log.i(tag, msg, t); }
    public static void warning(String tag, String msg) { Log.w(tag, msg); }
    public static void warning(String tag, String msg, Throwable t) { Log.w(tag, msg, t); }
    /**
     * warn, errorWithCause and logException only forward to warning and error at the same level.
     */
    public static void warn(String tag, String msg) { warning(tag, msg); }
    public static void warn(String tag, String msg, Throwable t) { warning(tag, msg, t); }
    public static void error(String tag, String msg) { Log.e(tag, msg); }
    public static void error(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }
    public static void errorWithCause(String tag, String msg, Throwable t) { error(tag, msg, t); }
    public static void logException(String tag, String msg, Throwable t) { error(tag, msg, t); }
    /**
     * Log.wtf reports a condition that should never happen; depending on system configuration, it
     * may end the process.
     */
    public static void fail(String tag, String msg, Throwable t) { Log.wtf(tag, msg, t); }
    public static void alert(String tag, String msg) { Log.wtf(tag, msg); }
}
