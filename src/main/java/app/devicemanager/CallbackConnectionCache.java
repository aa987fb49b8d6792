/*
 * Keeps one connection, executor and registry entry per local device callback, keyed by the
 * callback service's service ID, and runs callback invocations on that callback's executor.
 * addCallback registers an entry under the write lock. invokeCallback and invokeDiscovery look the
 * entry up under the read lock and queue a CallbackTask or DiscoveryTask, which connects under the
 * entry's monitor and hands the client to the caller's observer. Some connection failures remove
 * the callback again through removeCallback, which closes the connection and shuts the executor
 * down. One read-write lock guards both the entry map and the CallbackRegistry.
 */
package app.devicemanager;

import app.connection.DeviceUtils;
import app.connection.Dispatcher;
import app.connection.Log2;
import app.connection.ServiceConnection;
import app.connection.StringUtil;
import app.discovery.rpc.DeviceCallback;
import app.discovery.rpc.ServiceFilterCallback.DeviceApi;
import app.discovery.rpc.ServiceFilterCallback.DeviceClient;
import server.CallbackRegistry;
import app.exceptions.HttpErrorException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

public class CallbackConnectionCache
{
    /**
     * Outcome of queuing an invocation. SUCCESS only means the executor accepted a task, not that
     * the callback was reached. The other two values mean the executor refused the task or no
     * entry exists for the callback.
     */
    public static enum Result
    {
        SUCCESS,
        REJECTED_EXCEPTION,
        NO_CALLBACK_DATA;
        
        private Result() {
        }
    }
    
    /**
     * Per-callback state: the connection shared by every task for this callback and the executor
     * those tasks run on. The connected flag starts true and is cleared by disconnect during
     * release. Tasks check it while holding the entry's monitor, so a task that takes the monitor
     * after disconnect skips connecting.
     */
    private class CallbackEntry<N, T extends oe.k_2>
    {
        public final ExecutorService executor;
        /**
         * Not final because DiscoveryTask.deliverResult swaps in a new connection after a failed
         * call.
         */
        public ServiceConnection<N, T> connection;
        private boolean connected;
        
        public CallbackEntry(final DeviceCallback deviceCallback, final oe.l_2<T> callbackHandler) {
            this.connection = new ServiceConnection<N, T>(deviceCallback, callbackHandler);
            // Created per entry here and shut down in release.
            this.executor = Dispatcher.newExecutor("CallbackConnectionCache_Data");
            this.connected = true;
        }
        
        public synchronized boolean isConnected() {
            return this.connected;
        }
        
        public synchronized void disconnect() {
            this.connected = false;
        }
    }
    
    /**
     * Single-attempt invocation for a generic callback. run connects once through the entry's
     * connection and, if a client comes back, passes it to handler.onConnected while holding the
     * client's monitor.
     */
    private class CallbackTask<N, T extends oe.k_2> implements Runnable
    {
        private final DeviceCallback callback;
        private final ServiceConnection.ConnectionObserver<N> handler;
        private final CallbackEntry<N, T> entry;
        /**
         * Holds the TException from invokeWith so the failure can be handled after the entry
         * monitor has been released.
         */
        private Exception connectError;
        
        public CallbackTask(final DeviceCallback callback, final ServiceConnection.ConnectionObserver<N> handler, final CallbackEntry<N, T> entry) {
            this.callback = callback;
            this.handler = handler;
            this.entry = entry;
        }
        
        /**
         * Connects with connectWithAttempts(2000) while holding the connection's monitor, so
         * concurrent tasks using this connection take turns. On TException it logs the error,
         * keeps it in connectError, closes the connection and returns null.
         */
        private N invokeWith(final ServiceConnection<N, T> connection) {
            N connectWithAttempts = null;
            synchronized (connection) {
                try {
                    connectWithAttempts = (N)connection.connectWithAttempts(2000);
                }
                catch (TException ex) {
                    this.logFailure((Exception)ex, this.callback);
                    this.connectError = (Exception)ex;
                    connection.close();
                }
            }
            return connectWithAttempts;
        }
        
        /**
         * Returns null without trying when the entry has been disconnected. Failure handling runs
         * after the entry monitor is left, so that monitor is not held while removeCallback takes
         * the cache's write lock.
         */
        private N acquireAndInvoke() {
            N invokeWith = null;
            synchronized (this.entry) {
                if (this.entry.isConnected()) {
                    invokeWith = this.invokeWith(this.entry.connection);
                }
            }
            if (this.connectError != null) {
                this.handleConnectFailure(this.connectError);
            }
            return invokeWith;
        }
        
        /**
         * Only HttpErrorException and TTransportException reach the observer; any other exception
         * produces no onFailure call. An HttpErrorException of type 1006 or a TTransportException
         * of type 1 also unregisters the callback before the observer gets the type code. Other
         * type codes leave the entry in place.
         */
        private void handleConnectFailure(final Exception ex) {
            if (ex instanceof HttpErrorException) {
                final HttpErrorException ex2 = (HttpErrorException)ex;
                if (ex2.getType() == 1006) {
                    CallbackConnectionCache.this.removeCallback(this.callback);
                }
                try {
                    this.handler.onFailure(ex2.getType());
                }
                catch (TException ex3) {
                    Log2.error("CallbackConnectionCache", "handler.connectFail() throw exception", (Throwable)ex3);
                }
            }
            else if (ex instanceof TTransportException) {
                final TTransportException ex4 = (TTransportException)ex;
                if (ex4.getType() == 1) {
                    CallbackConnectionCache.this.removeCallback(this.callback);
                }
                try {
                    this.handler.onFailure(ex4.getType());
                }
                catch (TException ex5) {
                    Log2.error("CallbackConnectionCache", "handler.connectFail() throw exception", (Throwable)ex5);
                }
            }
        }
        
        /**
         * Hands the connected client to the observer while holding the client's monitor. An
         * exception from onConnected is logged and routed through handleConnectFailure. A
         * TTransportException of type 1 thrown there therefore also removes the callback.
         */
        private void deliver(final N n) {
            try {
                synchronized (n) {
                    this.handler.onConnected(n);
                }
            }
            catch (Exception ex) {
                this.logFailure(ex, this.callback);
                this.handleConnectFailure(ex);
            }
        }

        /**
         * HttpErrorException and TTransportException are logged as warnings with their type and
         * message. Anything else is logged as an error with its stack trace.
         */
        private void logFailure(final Exception ex, final DeviceCallback deviceCallback) {
            if (ex instanceof HttpErrorException) {
                Log2.warn("CallbackConnectionCache", new StringBuilder().append("Exception (WPTException), when attempting to connect to callback:").append(DeviceUtils.describeCallback(deviceCallback)).append(", reason=").append(((HttpErrorException)ex).getType()).append(", message=").append(ex.getMessage()).toString());
            }
            else if (ex instanceof TTransportException) {
                Log2.warn("CallbackConnectionCache", new StringBuilder().append("Exception (TTransportException), when attempting to connect to callback:").append(DeviceUtils.describeCallback(deviceCallback)).append(", reason=").append(((TTransportException)ex).getType()).append(", message=").append(ex.getMessage()).toString());
            }
            else {
                Log2.error("CallbackConnectionCache", new StringBuilder().append("Failed to connect to callback: ").append(DeviceUtils.describeCallback(deviceCallback)).toString(), (Throwable)ex);
            }
        }

        /**
         * Delivery is skipped when no client was obtained, which covers both a disconnected entry
         * and a failed connect.
         */
        @Override
        public void run() {
            final N acquireAndInvoke = this.acquireAndInvoke();
            if (acquireAndInvoke != null) {
                this.deliver(acquireAndInvoke);
            }
        }
    }

    /**
     * Discovery variant of CallbackTask. It tries the connect up to three times, then offers the
     * client to shouldAccept up to three times. It reports failures through onRetry instead of
     * onFailure.
     */
    private class DiscoveryTask implements Runnable
    {
        private final CallbackEntry<DeviceApi, DeviceClient> entry;
        private final DeviceCallback callback;
        private final ServiceConnection.ConnectionCallback<DeviceApi> handler;
        /**
         * Holds the last connect failure until acquireAndConnect reads and clears it. Clearing
         * matters because deliverResult may call acquireAndConnect again on the same task.
         */
        private Exception connectError;

        public DiscoveryTask(final DeviceCallback callback, final ServiceConnection.ConnectionCallback<DeviceApi> handler, final CallbackEntry<DeviceApi, DeviceClient> entry) {
            this.callback = callback;
            this.handler = handler;
            this.entry = entry;
        }
        
        /**
         * Holds the passed connection's monitor for all attempts, even after moving on to a
         * replacement connection. For example, if attempts 0, 1 and 2 all throw, i reaches 3 and
         * the method returns null with the third exception in connectError. A success on any
         * attempt ends the loop and leaves connectError untouched.
         */
        private DeviceApi connectWithRetry(final ServiceConnection<DeviceApi, DeviceClient> serviceConnection) {
            DeviceApi connectWithAttempts = null;
            synchronized (serviceConnection) {
                ServiceConnection<DeviceApi, DeviceClient> serviceConnection2 = serviceConnection;
                TException lastError = null;
                int i = 0;
                // Retries with a fresh connection after each failed attempt
                while (i < 3 && connectWithAttempts == null) {
                    try {
                        Log2.debug("CallbackConnectionCache", new StringBuilder().append("Create client for service discovery callback: Retry= ").append(i).toString());
                        connectWithAttempts = serviceConnection2.connectWithAttempts(2000);
                    }
                    catch (TException ex) {
                        lastError = ex;
                        this.logFailure((Exception)lastError, this.callback);
                        ++i;
                        serviceConnection2.close();
                        serviceConnection2 = new ServiceConnection<DeviceApi, DeviceClient>(this.callback, new DeviceClient.Factory());
                    }
                }
                if (connectWithAttempts == null) {
                    this.connectError = lastError;
                }
            }
            return connectWithAttempts;
        }
        
        /**
         * Returns null without connecting if the entry was disconnected; otherwise it returns the
         * result of connectWithRetry.
         */
        private DeviceApi acquireAndConnect() {
            DeviceApi connectWithRetry = null;
            synchronized (this.entry) {
                if (this.entry.isConnected()) {
                    connectWithRetry = this.connectWithRetry(this.entry.connection);
                }
            }
            // Reported outside the entry lock: removing the callback takes the cache's write lock.
            final Exception error = this.connectError;
            this.connectError = null;
            if (error != null) {
                this.handleConnectFailure(error);
            }
            return connectWithRetry;
        }
        
        /**
         * Same rules as CallbackTask.handleConnectFailure, but the observer is called through
         * onRetry, and the same two type codes remove the callback. A null argument matches
         * neither branch and does nothing, which is what happens when deliverResult ends without
         * an exception.
         */
        private void handleConnectFailure(final Exception ex) {
            if (ex instanceof HttpErrorException) {
                final HttpErrorException ex2 = (HttpErrorException)ex;
                if (ex2.getType() == 1006) {
                    CallbackConnectionCache.this.removeCallback(this.callback);
                }
                try {
                    this.handler.onRetry(ex2.getType());
                }
                catch (TException ex3) {
                    Log2.error("CallbackConnectionCache", "handler.connectFail() throw exception", (Throwable)ex3);
                }
            }
            else if (ex instanceof TTransportException) {
                final TTransportException ex4 = (TTransportException)ex;
                if (ex4.getType() == 1) {
                    CallbackConnectionCache.this.removeCallback(this.callback);
                }
                try {
                    this.handler.onRetry(ex4.getType());
                }
                catch (TException ex5) {
                    Log2.error("CallbackConnectionCache", "handler.connectFail() throw exception", (Throwable)ex5);
                }
            }
        }
        
        /**
         * Offers the client to handler.shouldAccept up to three times. A false answer only counts
         * an attempt and retries the same client. An exception closes the entry's connection,
         * installs a new one and reconnects through acquireAndConnect, and a null result from that
         * ends the loop. Example: false, then an exception, then true leaves i = 2 and ex = null,
         * so nothing is reported. Three exceptions report the third.
         */
        private void deliverResult(final DeviceApi deviceApi) {
            int i = 0;
            Exception ex = null;
            DeviceApi connectWithRetry = deviceApi;
            boolean shouldAccept = false;
            // On failure the entry's connection is replaced and the client is acquired again
            while (i < 3 && connectWithRetry != null && !shouldAccept) {
                try {
                    synchronized (connectWithRetry) {
                        shouldAccept = this.handler.shouldAccept(connectWithRetry);
                        Log2.debug("CallbackConnectionCache", "Service discovery callback invokes successfully");
                    }
                    // Clearing ex after a successful call stops an earlier exception from being
                    // reported once a later attempt got through.
                    ex = null;
                    if (!shouldAccept) {
                        ++i;
                    }
                }
                catch (Exception ex2) {
                    ex = ex2;
                    this.logFailure(ex, this.callback);
                    ++i;
                    // The connection is replaced outside the entry monitor. acquireAndConnect then
                    // takes the monitor and skips connecting if the entry was disconnected
                    // meanwhile.
                    this.entry.connection.close();
                    this.entry.connection = new ServiceConnection<DeviceApi, DeviceClient>(this.callback, new DeviceClient.Factory());
                    connectWithRetry = this.acquireAndConnect();
                }
            }
            // Reports only the exception from the final attempt. Nothing is reported when the loop
            // ended by acceptance or by three false answers.
            this.handleConnectFailure(ex);
        }
        
        /**
         * Same logging rules as CallbackTask.logFailure.
         */
        private void logFailure(final Exception ex, final DeviceCallback deviceCallback) {
            if (ex instanceof HttpErrorException) {
                Log2.warn("CallbackConnectionCache", new StringBuilder().append("Exception (WPTException), when attempting to connect to callback:").append(DeviceUtils.describeCallback(deviceCallback)).append(", reason=").append(((HttpErrorException)ex).getType()).append(", message=").append(ex.getMessage()).toString());
            }
            else if (ex instanceof TTransportException) {
                Log2.warn("CallbackConnectionCache", new StringBuilder().append("Exception (TTransportException), when attempting to connect to callback:").append(DeviceUtils.describeCallback(deviceCallback)).append(", reason=").append(((TTransportException)ex).getType()).append(", message=").append(ex.getMessage()).toString());
            }
            else {
                Log2.error("CallbackConnectionCache", new StringBuilder().append("Failed to connect to callback: ").append(DeviceUtils.describeCallback(deviceCallback)).toString(), (Throwable)ex);
            }
        }

        /**
         * A disconnected entry or three failed connect attempts yield null, and then shouldAccept
         * is not called at all.
         */
        @Override
        public void run() {
            final DeviceApi acquireAndConnect = this.acquireAndConnect();
            if (acquireAndConnect != null) {
                this.deliverResult(acquireAndConnect);
            }
        }
    }
    
    /**
     * Guards both entries and registry. The write lock is reentrant, which lets clear and
     * removeDeviceCallbacks call release, and through it remove, while already holding it.
     */
    private final ReadWriteLock lock;
    /**
     * Callbacks grouped by class; it changes only together with entries under the write lock.
     */
    private final CallbackRegistry registry;
    /**
     * Keyed by keyOf, the callback service's service ID. The values are raw because entries with
     * different type parameters share the map.
     */
    private final HashMap<String, CallbackEntry> entries;
    
    /**
     * The class array is handed unchanged to CallbackRegistry.
     */
    CallbackConnectionCache(final Class<?>[] array) {
        this.lock = new ReentrantReadWriteLock();
        this.registry = new CallbackRegistry(array);
        this.entries = new HashMap<String, CallbackEntry>();
    }

    /**
     * Checks for the key again under the write lock. A second addCallback that passed isRegistered
     * at the same time keeps the first entry and only logs. A new entry starts connected and is
     * also recorded in the registry under clazz.
     */
    private <N, T extends oe.k_2> void register(final DeviceCallback deviceCallback, final oe.l_2<T> callbackHandler, final Class<N> clazz) {
        final Lock lock = this.lock.writeLock();
        lock.lock();
        try {
            if (this.entries.containsKey(keyOf(deviceCallback))) {
                Log2.verbose("CallbackConnectionCache", new StringBuilder().append("Redundant call for addCallbackConnection for callback: ").append(DeviceUtils.describeCallback(deviceCallback)).toString());
            } else {
                this.entries.put(keyOf(deviceCallback), new CallbackEntry<N, T>(deviceCallback, callbackHandler));
                this.registry.add(clazz, deviceCallback);
            }
        }
        finally {
            lock.unlock();
        }
    }
    
    /**
     * Throws IllegalArgumentException for a null callback, a missing callback service or an empty
     * service ID. A lookup with such a callback therefore throws rather than returning null.
     */
    private static String keyOf(final DeviceCallback deviceCallback) {
        if (deviceCallback == null || deviceCallback.getCallbackService() == null || StringUtil.isEmpty(deviceCallback.getCallbackService().getSid())) {
            throw new IllegalArgumentException("Invalid DeviceCallback -- must contain a callback service with a valid service ID");
        }
        return deviceCallback.getCallbackService().getSid();
    }
    
    /**
     * keyOf runs inside the try, so the read lock is released even when it throws.
     */
    private CallbackEntry findEntry(final DeviceCallback deviceCallback) {
        final Lock readLock = this.lock.readLock();
        readLock.lock();
        try {
            return this.entries.get(keyOf(deviceCallback));
        }
        finally {
            readLock.unlock();
        }
    }
    
    private boolean isRegistered(final DeviceCallback deviceCallback) {
        return this.findEntry(deviceCallback) != null;
    }
    
    /**
     * The key is unmapped under the write lock inside remove. The entry is then marked
     * disconnected, its connection closed and its executor shut down. Under the ExecutorService
     * shutdown contract, tasks already queued may still run, but they find the entry disconnected
     * and skip connecting.
     */
    private void release(final String s) {
        final CallbackEntry remove = this.remove(s);
        if (remove != null) {
            remove.disconnect();
            remove.connection.close();
            remove.executor.shutdown();
        }
    }
    
    /**
     * The registry entry is removed even when no cache entry exists for the key. A missing key is
     * only logged.
     */
    private <N, T extends oe.k_2> CallbackEntry<N, T> remove(final String s) {
        final Lock lock = this.lock.writeLock();
        lock.lock();
        try {
            final CallbackEntry<N, T> entry = (CallbackEntry<N, T>)this.entries.remove(s);
            Log2.info("CallbackConnectionCache", new StringBuilder().append((entry == null) ? "No callback entry found for: " : "Removing callback connection for: ").append(s).toString());
            this.registry.remove(s);
            return entry;
        }
        finally {
            lock.unlock();
        }
    }
    
    /**
     * Rejects callbacks whose device is not local with IllegalArgumentException. The unlocked
     * isRegistered check avoids the write lock and copy() for callbacks that are already known,
     * and register repeats the check. The stored callback is the result of copy(), not the
     * caller's object.
     */
    public <N, T extends oe.k_2> void addCallback(final DeviceCallback deviceCallback, final oe.l_2<T> callbackHandler, final Class<N> clazz) {
        if (!this.isLocalCallback(deviceCallback)) {
            throw new IllegalArgumentException("Invalid DeviceCallback -- callback must be hosted on local device");
        }
        if (!this.isRegistered(deviceCallback)) {
            this.register(deviceCallback.copy(), callbackHandler, clazz);
        }
    }
    
    /**
     * Iterates over a snapshot of the keys because release removes each key from the map during
     * the loop.
     */
    public void clear() {
        final Lock lock = this.lock.writeLock();
        lock.lock();
        try {
            final Iterator<String> iterator = new ArrayList<String>(this.entries.keySet()).iterator();
            while (iterator.hasNext()) {
                this.release(iterator.next());
            }
        }
        finally {
            lock.unlock();
        }
    }
    
    /**
     * The read lock covers only the registry lookup, not the caller's later use of the returned
     * set.
     */
    public Set<DeviceCallback> getServices(final Class<?> clazz) {
        final Lock readLock = this.lock.readLock();
        readLock.lock();
        try {
            return this.registry.getCallbacks(clazz);
        }
        finally {
            readLock.unlock();
        }
    }
    
    /**
     * Lookup and submission are separate steps. An entry released in between shows up as
     * REJECTED_EXCEPTION when the shut-down executor throws RejectedExecutionException, or as a
     * task that finds the entry disconnected.
     */
    public <N, T extends oe.k_2> Result invokeCallback(final DeviceCallback deviceCallback, final ServiceConnection.ConnectionObserver<N> connectionObserver) {
        final CallbackEntry entry = this.findEntry(deviceCallback);
        if (entry != null) {
            try {
                entry.executor.execute(new CallbackTask(deviceCallback, connectionObserver, entry));
                return Result.SUCCESS;
            }
            catch (RejectedExecutionException ex) {
                Log2.info("CallbackConnectionCache", new StringBuilder().append("couldn't invoke callback on executor. reason: ").append(ex.getMessage()).toString());
                return Result.REJECTED_EXCEPTION;
            }
        }
        Log2.info("CallbackConnectionCache", new StringBuilder().append("No callback data found when trying to invoke callback: ").append(DeviceUtils.describeCallback(deviceCallback)).toString());
        return Result.NO_CALLBACK_DATA;
    }
    
    /**
     * Same lookup and queuing as invokeCallback, but it runs a DiscoveryTask with its retries and
     * onRetry reporting.
     */
    public Result invokeDiscovery(final DeviceCallback deviceCallback, final ServiceConnection.ConnectionCallback<DeviceApi> connectionCallback) {
        final CallbackEntry entry = this.findEntry(deviceCallback);
        if (entry != null) {
            try {
                entry.executor.execute(new DiscoveryTask(deviceCallback, connectionCallback, entry));
                return Result.SUCCESS;
            }
            catch (RejectedExecutionException ex) {
                Log2.info("CallbackConnectionCache", new StringBuilder().append("couldn't invoke callback on executor. reason: ").append(ex.getMessage()).toString());
                return Result.REJECTED_EXCEPTION;
            }
        }
        Log2.info("CallbackConnectionCache", new StringBuilder().append("No callback data found when trying to invoke callback: ").append(DeviceUtils.describeCallback(deviceCallback)).toString());
        return Result.NO_CALLBACK_DATA;
    }
    
    /**
     * Callbacks that fail isLocalCallback are ignored without a message. isLocalCallback checks
     * the same fields as keyOf, so keyOf cannot throw here.
     */
    public void removeCallback(final DeviceCallback deviceCallback) {
        if (this.isLocalCallback(deviceCallback)) {
            this.release(keyOf(deviceCallback));
        }
    }
    
    /**
     * Releases every entry whose key contains s as a substring, not only exact matches. For
     * example, with s = "ab", both keys "ab" and "cabd" are released. An empty s returns at once
     * and releases nothing.
     */
    public void removeDeviceCallbacks(final String s) {
        Log2.debug("CallbackConnectionCache", new StringBuilder().append("removing device callbacks for: ").append(s).toString());
        if (StringUtil.isEmpty(s)) {
            return;
        }
        final Lock lock = this.lock.writeLock();
        lock.lock();
        try {
            for (final String s2 : new ArrayList<String>(this.entries.keySet())) {
                if (s2.contains(s)) {
                    this.release(s2);
                }
            }
        }
        finally {
            lock.unlock();
        }
    }
    
    /**
     * True only when the device, the callback service and a non-empty service ID are all present
     * and DeviceUtils reports the device as local.
     */
    public boolean isLocalCallback(final DeviceCallback deviceCallback) {
        return deviceCallback != null && deviceCallback.getDevice() != null && deviceCallback.getCallbackService() != null && !StringUtil.isEmpty(deviceCallback.getCallbackService().getSid()) && DeviceUtils.isLocalDevice(deviceCallback.getDevice());
    }
}
