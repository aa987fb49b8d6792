package cache.reaper;

import java.util.Timer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jmdns.impl.JmDNSImpl;

/**
 * Periodically asks the owning instance to reap its cache.
 */
public class RecordReaper extends ReaperBase {
    static Logger logger = Logger.getLogger(RecordReaper.class.getName());

    public RecordReaper(JmDNSImpl mCache) {
        super(mCache);
    }

    @Override
    public String getDescription() {
        // An empty name stands in when no instance is set.
        return "RecordReaper(" +
                (this.getCache() != null ? this.getCache().getName() : "") + ")";
    }

    /**
     * Starts the task.
     *
     * @param timer Timer to schedule the task on.
     */
    public void schedule(Timer timer) {
        // First run after 10 seconds, then every 10 seconds
        if (!this.getCache().isCanceling() && !this.getCache().isCanceled()) {
            // Timer.schedule throws IllegalStateException if this task was already scheduled or
            // cancelled, so call this at most once per instance.
            timer.schedule(this, 10000, 10000);
        }
    }

    /**
     * Reaps the cache of the owning instance.
     */
    @Override
    public void run() {
        // Returns early when k1 or j1 is true; this does not cancel the task, which keeps firing
        // every 10 seconds.
        if (this.getCache().isCanceling() || this.getCache().isCanceled()) {
            return;
        }

        if (logger.isLoggable(Level.FINEST)) {
            logger.finest(this.getDescription() + ".run() JmDNS reaping cache");
        }

        this.getCache().cleanCache();
    }

}
