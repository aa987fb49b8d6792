/*
 * Accepts incoming transports in a loop and hands each one to a pooled ConnectionHandler, which
 * checks the target service against the registry, starts or locates the service's internal
 * channel, and then runs TransportBridge tasks on the same thread pool to copy bytes between the
 * external connection and the service. The stopped flag is shared between the accept loop and
 * stop(), which may run on another thread, and the loop checks it before and after each accept. To
 * serve again after stop(), call resume() and setServerTransport() with a new transport before
 * serve(). Most rejections set a response code on the WhisperLinkTransport before it is closed,
 * and each stage records counters and timers through Log2.metric.
 */
package app.devicemanager;

import app.connection.DeviceUtils;
import app.connection.Dispatcher;
import app.connection.Log2;
import app.connection.Log2.Metrics.MetricType;
import app.connection.ThreadPool;
import app.discovery.rpc.ServiceDescription2;
import app.transport.DirectTransport;
import app.transport.WhisperLinkTransport;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import app.exceptions.HttpErrorException;
import app.core.ServiceDescriptor;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * Routes connections from a server transport to the correct services by
 * accepting connections and then figuring out which service is supposed to
 * receive them. The service lookup is based on the service name carried by the connection.
 * Spawns threads for each Service to pass traffic back and forth once
 * the receiving service is started.
 */
public class ThreadPoolServiceRouter {
    private String channel;
    /**
     * Replaced in the constructor by a prefix that includes the upper-cased channel name, and used
     * both as the log tag and as the thread-name prefix for queued handlers.
     */
    private String tag = "TThreadPoolServiceRouter";
    /**
     * Set by stop() and cleared only by resume(); the accept loop reads it before and after each
     * accept, so a stop from another thread ends serve().
     */
    private final AtomicBoolean stopped = new AtomicBoolean();
    /**
     * Guarded by setServerTransport(): it may only be swapped while null or after stop() has set
     * the stopped flag.
     */
    private re.c_2 serverTransport;
    private final RegistrarService registry;
    private boolean resetRequired;
    private ThreadPool threadPool;
    // How long to wait for a service to start before routing a connection to it.
    private static long SERVICE_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(30);
    /**
     * Whether this router serves secure connections; resolveService() refuses any service whose
     * descriptor's security setting differs from this value.
     */
    private final boolean secure;

    public ThreadPoolServiceRouter(re.c_2 serverTransport, RegistrarService registry, boolean secure,
                            ThreadPool threadPool, String channelName) {
        // Example: channel name "inet" gives the tag "TThreadPoolServiceRouter: INET: ", and a
        // null channel gives "TThreadPoolServiceRouter: null: ".
        tag = String.format("%s: %s: ", tag, channelName == null ? "null" : channelName.toUpperCase());
        this.secure = secure;
        this.resetRequired = false;
        this.threadPool = threadPool;
        this.registry = registry;
        this.serverTransport = serverTransport;
        this.channel = channelName;
    }

    /**
     * Builds the metric key for a client: null for a null client, the bare class simple name for
     * non-WhisperLink transports (the prefix is dropped), otherwise prefix + shortened service
     * name + "_" + channel name.
     */
    private static String metricName(re.e_2 client, String prefix) {
        if (client == null) {
            return null;
        }

        if (!(client instanceof WhisperLinkTransport)) {
            return client.getClass().getSimpleName();
        }

        WhisperLinkTransport wptClient = (WhisperLinkTransport) client;
        String channelName = wptClient.getChannelName();
        return String.format("%s%s_%s", prefix, DeviceUtils.shortName(wptClient.getServiceName()), channelName);
    }

    /**
     * Produces the thread-name suffix: a connection id of 7 gives "_ConnId=7", and any other
     * transport type gives "_ConnId=?".
     */
    private static String connectionIdSuffix(re.e_2 client) {
        if (client instanceof WhisperLinkTransport) {
            return  "_ConnId=" + ((WhisperLinkTransport) client).getConnectionId();
        }

        return "_ConnId=" + "?"; // connection id unavailable
    }

    /**
     * Shared by the failure paths of serve() and by stop(); when no transport is set it only logs.
     */
    private void closeTransport() {
        if (serverTransport != null) {
            Log2.info(tag, "Server socket stopping :" + channel + ": is secure? :" + secure);
            serverTransport.close();
        } else {
            Log2.info(tag, "Server socket null when stopping :" + channel + ": is secure? :" + secure);
        }
    }

    public String getChannel() {
        return channel;
    }

    /**
     * @return true when the server transport is a DirectTransport
     */
    public boolean isNonBlocking() {
        return this.serverTransport instanceof DirectTransport;
    }

    /**
     * @return true when the router serves secure connections
     */
    public boolean isSecure() {
        return secure;
    }

    public boolean isStopped() {
        return stopped.get();
    }

    /**
     * Runs the accept loop on the calling thread until the stopped flag is seen or a fatal
     * transport error occurs; each accepted client is queued on the thread pool, so this loop
     * never does per-connection routing itself.
     */
    public void serve() throws TTransportException {

        // A stopped router or a missing transport cannot serve; any existing transport is closed
        // before the exception so it is not left open.
        if (this.stopped.get() || this.serverTransport == null) {
            closeTransport();
            throw new IllegalStateException("Fail to serve the thread pool, stopped=" + this.stopped.get() + ", serverTransport=" + this.serverTransport);
        }

        try {
            Log2.debug(tag, "Starting to listen on :" + channel + ": isSecure :" + secure);
            // A failure here closes the transport before the accept loop starts, so no client is
            // ever taken from it.
            this.serverTransport.e();
        } catch (TTransportException ttx) {
            closeTransport();
            throw new TTransportException("Error occurred during listening", ttx);
        }

        Log2.init();
        // Accept Loop
        try {
            while (!this.stopped.get()) {
                re.e_2 client;
                try {
                    // HttpErrorException and most TTransportException failures from a() only skip
                    // this client and the loop keeps going.
                    client = this.serverTransport.a();
                    Log2.debug(tag, "Accepted connection on :" + channel + ": isSecure :" + secure + ": client :" + client);
                } catch (HttpErrorException e) {
                    //In the case of an incoming connection error, log it and keep accepting.
                    Log2.metric(null, String.format("%s%s_%s", "ROUTER_WPTE_ERROR_CODE_",
                            e.getType(), channel), MetricType.COUNTER, 1);
                    Log2.debug(tag, "Incoming connection exception. Code: " + e.getType() + " in " + channel + ": is secure? " + secure);
                    // Code 699 is logged at info without a stack trace; every other code is logged
                    // as a warning together with the exception.
                    if (e.getType() == 699) {
                        Log2.info(tag, "Remote side closed prematurely. Ignoring exception.");
                    } else {
                        Log2.warn(tag, "Incoming connection failed: ", e);
                    }

                    continue;

                } catch (TTransportException ttx) {
                    Log2.metric(null, String.format("%s%s_%s", "ROUTER_TTE_ERROR_CODE_",
                            ttx.getType(), channel), MetricType.COUNTER, 1);
                    Log2.error(tag, "Incoming connection failed during accept :" + ttx.getType(), ttx);
                    // Only type 6 ends the loop: the exception is rethrown, passes through the
                    // outer catch that logs it again, and leaves serve() after the metrics are
                    // recorded. Other types are counted and the loop continues.
                    if (ttx.getType() == 6) {
                        Log2.debug(tag, "Server Socket exception. Exiting accept()");
                        throw ttx;
                    }
                    continue;

                }

                // stop() may have run while accept() was blocked. The socket just accepted is
                // closed here and never dispatched.
                if (this.stopped.get()) {
                    // exit serve() without waiting on the thread pool.
                    if (client != null && client.isOpen()) {
                        // Closing here instead of dispatching means a stop() that lands while a()
                        // is blocked does not leave the new connection open.
                        client.close();
                    }
                    // This return skips the await at the end of serve(); the finally block still
                    // records metrics.
                    return;
                }

                // Declared outside the try so the rejection handler can remove the timer that was
                // already started.
                String metricConnSetupTime = null;
                try {
                    // The setup timer started here is stopped by ConnectionHandler.run() once
                    // bridges start, or removed on its failure paths.
                    metricConnSetupTime = metricName(client, "SERVER_CONNECTION_SETUP_TIME_");
                    Log2.metric(null, metricConnSetupTime, MetricType.START_TIMER, 0);
                    Log2.metric(null, metricName(client, "ROUTER_ACCEPT_"), MetricType.COUNTER, 1);
                    ConnectionHandler handler = new ConnectionHandler(client);
                    handler.onSetupComplete(null);
                    // The handler runs on a pool thread named with the tag plus connection id, so
                    // a slow service start does not hold up accepting.
                    threadPool.execute(tag + connectionIdSuffix(client), handler);
                } catch (RejectedExecutionException ree) {
                    // Rejection means the handler never ran, so the setup timer is discarded
                    // rather than stopped.
                    Log2.metric(null, metricConnSetupTime, MetricType.REMOVE_TIMER, 0);
                    Log2.metric(null, null, MetricType.RECORD, 0);
                    Log2.fail(tag, "Execution Rejected, this should not be possible if shutdowns are called correctly", ree);
                    // Only WhisperLink transports carry a response code; 504 is set before the
                    // connection is closed.
                    if (client instanceof WhisperLinkTransport) {
                        ((WhisperLinkTransport) client).setResponseCode(504);
                    }

                    if (client != null && client.isOpen()) {
                        client.close();
                    }
                }
            }
        } catch (Exception x) {
            // Catches runtime failures as well as the rethrown type-6 exception; each is logged
            // and propagated unchanged.
            Log2.warn(tag, "Exception while Serving...", x);
            throw x;
        } finally {
            try {
                // A failure while recording metrics is logged and swallowed so it cannot replace
                // an exception already leaving serve().
                Log2.metric(null, null, MetricType.RECORD, 0);
            } catch (Exception e) {
                Log2.fail(tag, "Metrics bug", e);
            }
        }

        if (this.resetRequired) {
            threadPool.await(2000, 5000);
        }
    }

    public void setServerTransport(re.c_2 serverTransport) {
        // The transport may only be replaced before one is set, or after stop() has marked the
        // router stopped.
        if (this.serverTransport != null && !stopped.get()) {
            throw new IllegalStateException("Cannot reset an active server transport for channel :" + channel + ". is secure? :" + secure);
        }

        this.serverTransport = serverTransport;

    }

    /**
     * Clears the stopped state. Only has an effect after stop() was called.
     */
    public void resume() {
        // compareAndSet leaves a router that was never stopped unchanged. Call
        // setServerTransport() before serve() again, because stop() closed the old transport.
        this.stopped.compareAndSet(true, false);
    }

    public void stop() {
        // compareAndSet makes stop() idempotent: only the call that flips the flag from false to
        // true closes the transport, and later calls just log.
        if (this.stopped.compareAndSet(false, true)) {
            Log2.info(tag, "stop(), secure=" + secure);
            closeTransport();
        } else {
            Log2.info(tag, "stop(), server socket already closed, secure=" + secure);
        }
    }

    // ===================================== Private and Classes =====================================

    private static class TransportBridge implements Runnable {
        /**
         * Copies one direction of a connection, forwarding everything read from in to out; a pair
         * of these, one per direction, forms the full bridge.
         */
        private final re.e_2 in;
        private final re.e_2 out;
        private final String name;
        private final String metricName;

        public TransportBridge(final re.e_2 in, final re.e_2 out, final String name) {
            this.in = in;
            this.out = out;
            this.name = name;
            // The key is derived from in, so each direction is timed under the name of the
            // transport it reads from.
            this.metricName = metricName(in, "SERVER_METHOD_CALL_PROCESSING_TIME_");
            Log2.init();
        }

        /**
         * Transports bytes from In to Out. Terminates when In is closed or an exception occurs
         */
        @Override
        public void run() {
            Log2.info("TThreadPoolServiceRouter.TransportBridge", "Starting bridge " + name + ", in=" + in + ", out_=" + out);

            // Null ends return before the try, so neither end is closed in that case.
            if (in == null || out == null) {
                return;
            }

            // At most 4096 bytes move per read; a larger message is forwarded as several writes.
            byte[] buffer = new byte[4096];

            try {
                int len;
                // A read returning 0 or a negative count ends the loop without an exception, and
                // the finally block still closes both ends.
                while ((len = in.read(buffer, 0, buffer.length)) > 0) {
                    // Timing covers only the write and flush of one chunk, not the wait in read(),
                    // so idle time between messages is not counted.
                    Log2.metric(null, metricName, MetricType.START_TIMER, 0);
                    out.write(buffer, 0, len);
                    out.flush();
                    Log2.metric(null, metricName, MetricType.STOP_TIMER, 0);
                }
            } catch (TTransportException ttx) {
                // A timer started for a chunk whose write failed is dropped rather than reported.
                Log2.metric(null, metricName, MetricType.REMOVE_TIMER, 0);
                // Types 4 and 1 are logged at info as ordinary closes by the peer; any other type
                // is reported through Log2.fail.
                if (ttx.getType() == 4) {
                    Log2.info("TThreadPoolServiceRouter.TransportBridge", name + " closed connection. EOF Reached. Message : " + ttx.getMessage());
                } else if (ttx.getType() == 1) {
                    Log2.info("TThreadPoolServiceRouter.TransportBridge", name + " closed connection. Socket Not Open. Message : " + ttx.getMessage());
                } else {
                    Log2.fail("TThreadPoolServiceRouter.TransportBridge", "Transport error on " + name, ttx);
                }
            } catch (Exception x) {
                Log2.metric(null, metricName, MetricType.REMOVE_TIMER, 0);
                Log2.fail("TThreadPoolServiceRouter.TransportBridge", "Error occurred during processing of message in " + name + " message:" + x.getMessage(), x);
            } finally {
                // Both ends are closed however the loop ended, so the first direction to finish
                // also closes the transports shared with the opposite bridge.
                out.close();
                in.close();
                Log2.metric(null, null, MetricType.RECORD, 0);
            }
        }
    }

    /**
     * Inner class so it can reach the router's registry, thread pool, secure flag and channel; one
     * instance serves one accepted connection.
     */
    class ConnectionHandler implements Runnable {
        private final re.e_2 connection;

        public ConnectionHandler(re.e_2 connection) {
            this.connection = connection;
        }

        /**
         * Opens the service side and starts the bridge tasks; external is the accepted connection,
         * internal the service channel, and assocInternal an optional second service channel for
         * the associated transport.
         */
        private void startBridges(WhisperLinkTransport external, re.e_2 internal,
                                  re.e_2 assocInternal) throws TException {

            // Connection state is copied into the internal transport before open(), and app
            // connection info is copied back from it only after open() succeeds.
            if (internal instanceof WhisperLinkTransport) {
                ((WhisperLinkTransport) internal).copyConnectionState(external);
            }

            internal.open();

            if (internal instanceof WhisperLinkTransport) {
                external.copyAppConnInfo((WhisperLinkTransport) internal);
            }

            try {
                // The two bridges run independently on pool threads named by direction and
                // connection id; the associated transport gets only an inbound bridge.
                threadPool.execute("Ext-Svc:" + external.getConnectionId(), new TransportBridge(external, internal, "External->Service Connection Id: " + external.getConnectionId()));
                threadPool.execute("Svc-Ext:" + external.getConnectionId(), new TransportBridge(internal, external, "Service->External Connection Id: " + external.getConnectionId()));
                // assocInternal is null for callbacks and when the client had no associated
                // transport at lookup time, so no third bridge starts then.
                if (assocInternal != null && external.hasAssociatedTransport()) {
                    assocInternal.open();
                    threadPool.execute("Assoc-Svc:" + external.getConnectionId(), new TransportBridge(external.getAssociatedTransport(), assocInternal, "External(Associated)->Service"));
                }
            } catch (RejectedExecutionException ree) {
                final String msg = "Transport bridge thread pool full. Connection Id: " + external.getConnectionId() + " Cannot execute connection :" + ree.getMessage();
                Log2.alert(tag, msg);
                // Rejection becomes HttpErrorException 1001, which run() maps to response code 500
                // because it is not 1002.
                throw new HttpErrorException(1001);
            }
        }

        /**
         * Callbacks are never started here: a missing channel removes the service record, sets 404
         * and fails this connection.
         */
        private re.e_2 lookupCallback(WhisperLinkTransport client, String sid, int flags) throws TTransportException
        {
            re.e_2 service = registry.getInternalChannel(sid, flags);
            if (service == null) {
                registry.removeServiceRecord(sid);
                client.setResponseCode(404);
                throw new TTransportException("No running callback found for connection, sid=" + sid);
            }

            return service;
        }

        // Starts the service if needed and waits for its internal channel.
        private re.e_2 waitForService(WhisperLinkTransport client, String sid, int flags) throws TTransportException, InterruptedException
        {
            // Waits up to SERVICE_TIMEOUT_MS (30,000 ms) for the service, then asks the registry
            // for its channel; a null channel sets 404.
            registry.startServiceAndWait(sid, SERVICE_TIMEOUT_MS);
            re.e_2 service = registry.getInternalChannel(sid, flags);
            if (service == null) {
                Log2.trace(tag, "Service is null: " + sid);
                client.setResponseCode(404);
                throw new TTransportException("No running service found for connection, sid=" + sid);
            }

            return service;
        }

        /**
         * Applies the admission checks in order, each setting a response code before failing: no
         * description gives 404, symmetric discovery from a device DeviceUtils does not know gives
         * 505, a local-only service gives 404, a security mismatch with this router gives 404, and
         * an application connection to a service whose access level forbids direct connections
         * gives 506.
         */
        private ServiceDescription2 resolveService(String sid, WhisperLinkTransport client) throws TException {
            ServiceDescription2 desc = registry.getServiceDescription(sid);
            if (desc == null) {
                client.setResponseCode(404);
                throw new TTransportException("No runnable service found for sid=" + sid);
            }

            ServiceDescriptor descriptor = new ServiceDescriptor(desc);

            String remoteDeviceId = client.getDeviceId();
            boolean symmetric = descriptor.requiresSymmetricDiscovery();
            Log2.info(tag, "Service: " + descriptor.getName() + " requires symmetric discovery=" + symmetric);
            if (symmetric && DeviceUtils.getDevice(remoteDeviceId) == null) {
                client.setResponseCode(505);
                throw new TTransportException("Incoming connection is from unknown device=" + remoteDeviceId);
            }

            if (descriptor.isLocal()) {
                client.setResponseCode(404);
                throw new TTransportException("Local service " + sid + " can't be executed from remote device!");
            }

            if (descriptor.isSecure() != secure) {
                client.setResponseCode(404);
                throw new TTransportException("This service requires a secure connection.");
            }

            if (client.isAppConn() && !DeviceUtils.allowsDirectConnection(desc.accessLevel)) {
                client.setResponseCode(506);
                throw new TTransportException("Service does not allow direct application connection");
            }

            return desc;
        }

        public void onSetupComplete(final Log2.Metrics.Context context) {

        }

        @Override
        public void run() {
            // Built from the same connection serve() used, so it names the same timer serve()
            // started.
            String metricConnSetupTime = metricName(this.connection, "SERVER_CONNECTION_SETUP_TIME_");
            // Held outside the inner try so the failure handler can close a service channel that
            // was already obtained.
            re.e_2 service_ = null;
            try {
                try {
                    WhisperLinkTransport client;
                    String sid;
                    re.e_2 serviceAssoc_ = null;

                    // Only WhisperLinkTransport connections can be routed; any other type,
                    // including null, throws into the catch below.
                    if (this.connection instanceof WhisperLinkTransport) {
                        client = (WhisperLinkTransport) this.connection;
                    } else {
                        throw new TTransportException("Wrong TTransport returned from server.  Does not implement TWhisperLinkTransport.");
                    }

                    // The registry hears about the connecting device before the service is
                    // resolved, so this happens even when resolution then rejects the connection.
                    registry.notifyDeviceChanged(client.getAssembledDevice(), client.getSvcHash());

                    sid = client.getServiceName();
                    Log2.debug(tag, String.format("Forwarding connection to Service: %s from Device: %s Connection Id: %s Channel: %s Threads: %d", sid, client.getDeviceId(), client.getConnectionId(),
                            client.getChannelName(), threadPool.getSize()));

                    ServiceDescription2 desc = resolveService(sid, client);

                    // service_called ends the loop on success; callbackFound ends it after one
                    // callback attempt.
                    boolean service_called = false;
                    // a found callback is not looked up again
                    boolean callbackFound = false;
                    // At most two attempts. Trace: for a regular service, the first attempt fails
                    // with TTransportException type 1, the service is deregistered, i drops to 1,
                    // and the second attempt starts it again through waitForService; a second
                    // type-1 failure leaves service_called false and the loop ends at i = 0. A
                    // callback gets only one attempt because callbackFound is set before
                    // startBridges runs.
                    for (int i = 2; i > 0 && !callbackFound && !service_called; --i) {
                        // Flags are read again from the same description on each attempt.
                        int flags = desc.getFlags();
                        if (DeviceUtils.isCallbackService(desc)) {
                            service_ = lookupCallback(client, sid, flags);
                            // callbacks have no corresponding associated connection, so it stays null.
                            callbackFound = true;
                        } else {
                            // A null result from waitForService or lookupCallback throws outside
                            // the inner try, so it skips the retry and goes straight to the outer
                            // catch.
                            service_ = waitForService(client, sid, flags);

                            //service received, check for associated transport.
                            if (client.hasAssociatedTransport()) {
                                // A second internal channel for the same sid and flags serves the
                                // associated transport.
                                serviceAssoc_ = registry.getInternalChannel(sid, flags);
                            }
                        }

                        try {
                            startBridges(client, service_, serviceAssoc_);
                            client.onBridgesStarted();

                            service_called = true;
                            Log2.metric(null, metricConnSetupTime, MetricType.STOP_TIMER, 0);
                        } catch (HttpErrorException e) {
                            Log2.metric(null, String.format("%s%s_%s", "ROUTER_WPTE_ERROR_CODE_",
                                    e.getType(), channel), MetricType.COUNTER, 1);
                            Log2.metric(null, metricConnSetupTime, MetricType.REMOVE_TIMER, 0);
                            // Throwing this exception to make this transport result in an HTTP error
                            if (e.getType() != 1002) {
                                // Any code other than 1002 becomes 500 and 1002 becomes 503; the
                                // exception is rethrown, so no retry follows.
                                client.setResponseCode(500);
                            } else {
                                client.setResponseCode(503);
                            }
                            throw e;
                        } catch (TTransportException ttx) {
                            // Every transport failure here removes the setup timer; only type 1 is
                            // treated as a missing service and retried.
                            Log2.metric(null, metricConnSetupTime, MetricType.REMOVE_TIMER, 0);
                            // Code 1: the service could not be reached, so deregister it and retry
                            if (ttx.getType() == 1) {
                                Log2.debug(tag, "Unable to connect to service, deregistering: " + desc);
                                // A dead callback only loses its record, while a regular service
                                // is deregistered through its full description.
                                if (DeviceUtils.isCallbackService(desc)) {
                                    Log2.metric(null, String.format("%s%s_%s",
                                            "ROUTER_TTE_ERROR_CODE_", "CALLBACK_NOT_PRESENT",
                                            channel), MetricType.COUNTER, 1);
                                    registry.removeServiceRecord(desc.getSid());
                                } else {
                                    Log2.metric(null, String.format("%s%s_%s",
                                            "ROUTER_TTE_ERROR_CODE_", "SERVICE_NOT_PRESENT",
                                            channel), MetricType.COUNTER, 1);
                                    registry.deregisterService(desc);
                                }
                            } else {
                                // Any other type is counted under its numeric type, sets 500 and
                                // leaves the loop by rethrowing.
                                Log2.metric(null, String.format("%s%s_%s",
                                        "ROUTER_TTE_ERROR_CODE_", ttx.getType(), channel),
                                        MetricType.COUNTER, 1);
                                client.setResponseCode(500);
                                throw ttx;
                            }
                        }
                    }

                    // Reached with service_called false only after the retry failed or a callback
                    // could not be bridged, since every other failure already threw.
                    if (!service_called) {
                        client.setResponseCode(500);
                        throw new TTransportException("Can't connect to the service after retry, sid=" + sid);
                    }
                } catch (Exception e) {
                    Log2.error(tag, "Connection received but execution failed", e);
                    // Any failure closes the service channel, if one was obtained, and the
                    // accepted connection; any response code was set on the connection earlier.
                    if (service_ != null) {
                        service_.close();
                    }

                    if (connection != null) {
                        connection.close();
                    }
                }
            } finally {
                // Metrics are recorded whether routing succeeded or failed.
                Log2.metric(null, null, MetricType.RECORD, 0);
            }
        }
    }
}
