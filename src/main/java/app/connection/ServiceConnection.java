package app.connection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.exceptions.HttpErrorException;
import app.exceptions.HttpRetryException;
import app.core.ServiceRegistry;
import app.transport.CacheTransport;
import app.transport.Connector;
import app.transport.WhisperLinkTransport;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * Connects to a service over a transport. When the transport is a
 * {@link CacheTransport}, the cached client is returned directly.
 */
public class ServiceConnection<N,T extends oe.k_2> {
    protected re.e_2 transport;
    protected N client;
    protected N altClient;
    protected oe.l_2<T> clientFactory;
    protected app.discovery.rpc.ServiceDescription2 description;
    protected app.discovery.rpc.Device device;
    // The channel of the current transport
    protected String channel;
    protected String protocol;
    // Channels tried in turn for FILTERED_CHANNELS connections
    private List<String> filteredChannels;
    private boolean metricsEnabled;
    private String metricSuffix;
    private static final String[] ERROR_CODES = {"ETIMEDOUT", "EHOSTUNREACH", "ECONNREFUSED"};

    static final class ConnectionTarget {
        private final app.discovery.rpc.Device device;
        private final app.discovery.rpc.ServiceDescription2 description;
        private final String channel;
        private final ConnectionOptions options;

        public ConnectionTarget(
                app.discovery.rpc.Device device,
                app.discovery.rpc.ServiceDescription2 description,
                String channel,
                ConnectionOptions options) {
            this.device = device;
            this.description = description;
            this.channel = channel;
            this.options = options;
        }

        public String getChannel() {
            return channel;
        }

        public app.discovery.rpc.Device getDevice() {
            return device;
        }

        public ConnectionOptions getOptions() {
            return options;
        }

        public app.discovery.rpc.ServiceDescription2 getDescription() {
            return description;
        }
    };

    /**
     * A callback which may be used to handle connection retry requests.
     */
    public interface ConnectionCallback<N> {
        /**
         * Called for a retry attempt.
         *
         * @param attempt the retry attempt number.
         */
        void onRetry(int attempt) throws TException;

        /**
         * Callback method to determine if a connection object will be accepted.
         *
         * @param client the connected client.
         */
        boolean shouldAccept(N client) throws org.apache.thrift.TException;
    }

    /**
     * An observer to receive callbacks from an operation in which multiple reconnects may occur.
     *
     * @param <N> - The Client Object associated with the connection
     */
    public interface ConnectionObserver<N> {
        /**
         * Callback notification when the Client Object has been established.
         * @param client - The Platform Client Object
         * @throws org.apache.thrift.TException - On any error
         */
        void onConnected(N client) throws org.apache.thrift.TException;

        /**
         * Callback notification when an error occurs.
         *
         * @param errorCode - The Error
         * @throws TException - On any error
         */
        void onFailure(int errorCode) throws TException;
    }

    /**
     * Creates the Connection object
     *
     * After creation, a connect method must be called to get the
     * remote client stub.
     *
     * @param cb a DeviceCallback from device callback service
     * @param clientFactory proxy to creating the service tClient
     */
    public ServiceConnection(
            app.discovery.rpc.DeviceCallback cb,
            oe.l_2<T> clientFactory) {
        if (cb == null)
            throw new IllegalArgumentException("Input DeviceCallback is null");
        if (cb.getCallbackService() == null)
            throw new IllegalArgumentException("Input DeviceCallback has null description");

        if (clientFactory == null)
            throw new IllegalArgumentException("Input TServiceClientFactory<T> is null");

        initialize(cb.getDevice(), cb.getCallbackService(), clientFactory, null);
    }

    /**
     * Creates the Connection object
     *
     * After creation, a connect method must be called to
     * get the remote client stub.
     *
     * @param device the device to connect to
     * @param service the service description of the service to connect to
     * @param clientFactory proxy to creating the service tClient
     */
    public ServiceConnection(
            app.discovery.rpc.Device device,
            app.discovery.rpc.ServiceDescription2 service,
            oe.l_2<T> clientFactory) {
        this(device, service, clientFactory, null);
        metricsEnabled = true;
    }

    /**
     * Creates the Connection object
     *
     * After creation, a connect method must be called to
     * get the remote client stub.
     *
     * @param device the device to connect to
     * @param service the service description of the service to connect to
     * @param clientFactory proxy to creating the service tClient
     * @param metricsEnabled - initialize metric support
     */
    public ServiceConnection(
            app.discovery.rpc.Device device,
            app.discovery.rpc.ServiceDescription2 service,
            oe.l_2<T> clientFactory,
            boolean metricsEnabled) {
        this(device, service, clientFactory, null);
        this.metricsEnabled = metricsEnabled;
    }

    /**
     * Creates the Connection object
     *
     * After creation, a connect method must be called to
     * get the remote client stub.
     *
     * @param device the device to connect to
     * @param service the service description of the service to connect to
     * @param clientFactory proxy to creating the service tClient
     * @param protocol the channels tried in turn for FILTERED_CHANNELS connections
     */
    public ServiceConnection(
            app.discovery.rpc.Device device,
            app.discovery.rpc.ServiceDescription2 service,
            oe.l_2<T> clientFactory,
            List<String> protocol) {

        if (device == null)
            throw new IllegalArgumentException("Input Device is null");
        if (service == null)
            throw new IllegalArgumentException("Input Description is null");
        if (clientFactory == null)
            throw new IllegalArgumentException("Input TServiceClientFactory<T> is null");

        initialize(device, service, clientFactory, protocol);

        metricsEnabled = true;
    }

    /**
     * Creates the Connection object
     *
     * After creation, the {@code connect()} method must be called to
     * get the remote client stub.
     *
     * @param service the service description of the service to connect to
     * @param clientFactory proxy to creating the service tClient
     */
    public ServiceConnection(
            app.discovery.rpc.ServiceDescription2 service,
            oe.l_2<T> clientFactory) {
        if (service == null)
            throw new IllegalArgumentException("Input Description is null");
        if (clientFactory == null)
            throw new IllegalArgumentException("Input TServiceClientFactory<T> is null");

        initialize(null, service, clientFactory, null);

        metricsEnabled = true;
    }

    /**
     * Returns if the exception implies that route is not available.
     *
     * @param e - The exception
     * @return - True if no route to device
     */
    private boolean isNoRouteError(Exception e) throws HttpErrorException {
        // Code 1 on an HttpErrorException means there is no route to the service; translateError
        // turns this into HttpErrorException(1).
        if (e instanceof HttpErrorException && HttpErrorException.class.cast(e).getType() == 1) {
            //No route to service for device
            Log2.warning("Connection", "No route to service :" + description + ": on device :"
                    + DeviceUtils.describe(device));
            return true;
        }
        return false;
    }

    /**
     * Throws if retrying is not allowed or the number of attempts for the current
     * channel (protocol) has reached the max.
     * @param shouldRetry - Should retry.
     * @param noOfAttempts - Number of retry attempts made for current channel (protocol)
     * @param e - Underlying exception for the function
     * @throws HttpErrorException if no further retry is possible
     */
    private void checkRetryAllowed(boolean shouldRetry, int noOfAttempts,
                                   HttpRetryException e)
            throws HttpErrorException {

        Log2.debug("Connection", "Attempts per channel :" + noOfAttempts +
                ": channel :" + channel +": should Retry :" +shouldRetry);

        // Either retrying is disabled or two retries have been used on this channel; the
        // underlying error is rethrown with code -1.
        if (!shouldRetry || noOfAttempts >= 2) {
            throw new HttpErrorException(-1, e.getError());
        }
    }

    /**
     * Resolve and obtain the alternative protocol client bound to the given transport, if present.
     *
     * @param transport The active transport for which the client must be resolved.
     * @return The alternative protocol client, or null if the transport has no alternative protocol.
     */
    private N resolveAltClient(WhisperLinkTransport transport) {
        pe.i_2 altProtocolHandler = transport.getAssociatedProtocol();
        if (altProtocolHandler != null)
            return (N) getClientFactory().a(altProtocolHandler);

        return null;
    }

    public synchronized void close() {
        Log2.debug("Connection", "calling Connection.close for device() " + DeviceUtils.describeBrief(device));
        if(transport != null) {
            transport.a();
            transport = null;
        }
        client = null;
        altClient = null;
    }

    /**
     * Returns the service client object.
     *
     * A connection attempt will be made to establish the remote service
     * if no client already exists.
     *
     * @return The remote client object
     * @throws TException if an RPC error occurred.
     */
    public synchronized N connect() throws TException {
        return connectInternal(null, true, null, 0, null);
    }

    public synchronized N connectWithAttempts(int maxAttempts) throws TException {
        return connectInternal(null, true, null, maxAttempts, null);
    }

    public synchronized N connectWithChannel(String channel, String exclude, int maxAttempts)
            throws TException {
        return connectInternal(channel, true, exclude, maxAttempts, null);
    }

    public synchronized N connectWithOptions(ConnectionOptions options) throws TException {
        return connectWithFilter(options, 0);
    }

    public synchronized N connectWithFilter(ConnectionOptions options, int maxAttempts) throws TException {
        if(options == null) {
            return connectWithAttempts(maxAttempts);
        }

        // FILTERED_CHANNELS tries each of the filtered channels in turn.
        if("FILTERED_CHANNELS".equals(options.getName()) && (filteredChannels != null)
                && !filteredChannels.isEmpty()) {
            TException lastException = null;
            // Each channel is a preferred channel, so connectWithFailover never fails over within
            // it; the next list entry serves as the failover.
            for (String channel : filteredChannels) {
                try {
                    return connectInternal(channel, true, null, maxAttempts, options);
                } catch (TException exp) {
                    Log2.warning("Connection", String.format("Connection with %s fails", channel));
                    Log2.errorWithCause("Connection", "Error:", exp);
                    lastException = exp;
                }
            }
            // lastException is always set here because the list is non-empty and every failure
            // assigns it; the generic error is only a fallback.
            if (lastException != null) {
                throw (lastException);
            } else {
                throw (new TException("Cannot make connection"));
            }
        }
        return connectInternal(null, true, null, maxAttempts, options);
    }

    /**
     * Returns the service client object and records connection metrics.
     *
     * @return The remote client object
     * @throws TException if an RPC error occurred.
     */
    private synchronized N connectInternal(String preferredChannel, boolean addDefaultChannel,
                                           String protocol, int maxAttempts,
                                           ConnectionOptions options) throws TException {
        // Filled by connectWithFailover with each channel that failed over, so the failure metrics
        // below can count every channel tried, not only the last.
        Set<String> excludedChannels = new HashSet<>();
        try {
            if (metricsEnabled) {
                Log2.metric(null, "CONNECTION_ATTEMPTS_" + metricSuffix, Log2.Metrics.MetricType.COUNTER, 1);
            }

            N client = connectWithFailover(preferredChannel, addDefaultChannel, protocol,
                    maxAttempts, options, excludedChannels);

            // channel is the one TransportManager reported for the transport that succeeded.
            if (metricsEnabled) {
                Log2.metric(null, "CONNECTION_SUCCESS_" + metricSuffix + "_" + channel, Log2.Metrics.MetricType.COUNTER, 1);
            }

            return client;
        } catch (TException s) {
            if (metricsEnabled) {
                for (String failedChannel : excludedChannels) {
                    Log2.metric(null, "CONNECTION_FAILURE_" + metricSuffix + "_" + failedChannel, Log2.Metrics.MetricType.COUNTER, 1);
                }
                // The last channel is counted as well; if it was also excluded it is counted
                // twice.
                Log2.metric(null, "CONNECTION_FAILURE_" + metricSuffix + "_" + channel, Log2.Metrics.MetricType.COUNTER, 1);
            }
            throw s;
        } finally {
            // A RECORD metric is emitted after every attempt, whether it succeeded or failed.
            if (metricsEnabled) {
                Log2.metric(null, null, Log2.Metrics.MetricType.RECORD, 0.0);
            }
        }
    }

    /**
     * For a non-cache transport this returns the current client field unchanged; doConnectOnce
     * relies on it being null after close().
     */
    private N getCachedClient() {
        if (transport instanceof CacheTransport) {
            Log2.debug("Connection", "Returning a cache transport for " + description.getSid());
            // The client field is overwritten even when the cache lookup returns null.
            client = (N) CacheTransport.getCachedObject(((CacheTransport) transport).getObjectId());
            if (client == null) {
                Log2.warning("Connection", "Unable to get client for TWpObjectCacheTransport: "
                        + ((CacheTransport) transport).getObjectId());
                if (metricsEnabled) {
                    Log2.metric(null, Log2.CACHE_CLIENT_FAILURE_PREFIX + metricSuffix +
                                    "_" + channel, Log2.Metrics.MetricType.COUNTER, 1);
                }
            }
        }
        return client;
    }

    /**
     * Return alternate supported protocol excluding the current protocol
     *
     * @param supportedProtocols List of protocols returned by the service
     * @return String containing the alternate protocol or null if none found
     */
    private String selectAlternateProtocol(String supportedProtocols) {
        String retProtocol = null;
        if (StringUtil.isEmpty(supportedProtocols)) {
            return retProtocol;
        }
        // The header is a comma-separated list; entries are trimmed, and the first supported one
        // that differs from the current protocol wins, e.g. "a, b" with current "a" gives "b".
        String splitHeader[] = supportedProtocols.split(",");

        for (String protocol : splitHeader) {
            protocol = protocol.trim();
            if (isValidChannel(protocol) && !protocol.equals(this.protocol)) {
                retProtocol = protocol;
                break;
            }
        }

        return retProtocol;
    }

    private re.e_2 openTransport(ConnectionTarget target, String excludedChannel,
                                 int maxAttempts, Set<String> excluded) throws TTransportException {
        app.transport.TransportManager.TransportResult returnObj = getDiscovery().getTransportDefault(target.getDevice(),
                target.getDescription(),
                target.getChannel(),
                excludedChannel, maxAttempts, target.getOptions(), excluded);

        //Store the channel in the connection which has been obtained from TransportManager
        this.channel = returnObj.channelId;
        return returnObj.transport;
    }

    /**
     * Ensure that the supplied channel identifying a transport endpoint is
     * valid and usable.
     *
     * @param channel The channel identifier to check for validity.
     * @return true If the channel is valid.
     */
    boolean isValidChannel(String channel) {
        return DeviceUtils.isSupportedChannel(channel);
    }

    /**
     * Returns true if the {@code channel} value is non-blank.
     *
     * @param channel The channel to check
     * @return <code>true</code> if the channel is non-blank
     */
    private boolean hasChannel(String channel) {
        return !StringUtil.isEmpty(channel);
    }

    /**
     * Initializes the connection state.
     *
     * @param remoteDevice The remote device
     * @param remoteService The remote service
     * @param clientFactory The client factory
     * @param preferredChannels The channels
     */
    private void initialize(app.discovery.rpc.Device remoteDevice,
                            app.discovery.rpc.ServiceDescription2 remoteService,
                            oe.l_2<T> clientFactory,
                            List<String> preferredChannels) {
        this.client = null;
        this.transport = null;
        this.clientFactory = clientFactory;
        // A local device is stored as null
        this.device = (remoteDevice == null || DeviceUtils.isLocalDevice(remoteDevice)) ? null : remoteDevice;
        this.description = remoteService;
        // The list is copied so that later changes by the caller do not affect the channels tried.
        this.filteredChannels = (preferredChannels == null || preferredChannels.isEmpty())
                ? null : new ArrayList(preferredChannels);

        // Callback services are tagged in metrics by app id; other services by their service id.
        metricSuffix = DeviceUtils.isCallbackService(description) ?
                ServiceRegistry.getInstance().getAppId() : description.getSid();

        Log2.init();
    }

    /**
     * Returns true if the {@code Exception} implies an unreachable connection,
     * otherwise false.
     *
     * @param e - The exception
     * @return - True if the message contains a known unreachable error code
     */
    private boolean isUnreachableError(Exception e) throws HttpErrorException {
        // Unreachable errors are recognized only by the error code text inside the message, e.g. a
        // message containing "ECONNREFUSED" matches.
        String msg = e.getMessage();
        if (msg != null) {
            for (String code : ERROR_CODES) {
                if (msg.contains(code)) {
                    Log2.warning("Connection", "Could not reach service." + description +
                                         "On device :" + DeviceUtils.describe(device) +
                                         ". Error code :" + code
                    );
                    Log2.debug("Connection", "Message :" + msg);
                    if (metricsEnabled) {
                        Log2.metric(null,
                                "CLIENT_WPTE_ERROR_CODE_" + code + "_" +
                                        metricSuffix + "_" + channel, Log2.Metrics.MetricType.COUNTER, 1);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns if the transport exception implies a local connection error.
     *
     * @param e - The exception
     * @return - True if connection has failed
     */
    boolean isLocalConnectionError(Exception e) {
        // Check for a connection error to a local service callback.
        return ((this.device == null || DeviceUtils.isLocalDevice(device))
                && (e instanceof TTransportException));
    }

    /**
     * Returns if the transport exception implies a recoverable error.
     *
     * @param e - The exception
     * @return - True if recoverable error
     */
    boolean isRetryableRemoteError(Exception e) {
        if ((this.device != null) && !DeviceUtils.isLocalDevice(device) &&
                (e instanceof TTransportException)) {
            int errorCode = ((TTransportException) e).getType();
            if ((errorCode == 1) ||
                    (errorCode == 3)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns if the io exception exited on SocketTimeout.
     *
     * @param e - The exception
     * @return - True if socket timed out
     */
    boolean isSocketTimeout(Exception e) {
        String errorMsg = e.getMessage();
        return !StringUtil.isEmpty(errorMsg) &&
                errorMsg.contains("SocketTimeoutException");
    }

    /**
     * Removes the auth tokens associated with this Device object.
     *
     * @param d The device
     * @throws TTransportException on error
     */
    void clearAuthTokens(app.discovery.rpc.Device d) throws TTransportException {
        // Remove any auth tokens associated with the device.
        if (ServiceRegistry.getInstance().hasService(Connector.class)) {
            ServiceRegistry.getInstance().getService(Connector.class).removeDevice(d.getUuid());
        }
    }

    /**
     * Translates an error to an {@code HttpErrorException}.
     *
     * @param e - The exception
     * @throws HttpErrorException if the error could be translated
     */
    void translateError(Exception e) throws HttpErrorException {
        // Order matters: no-route is checked first, then unreachable, then local errors, then
        // retryable remote. The first match throws; if none matches, the method returns normally.
        if (isNoRouteError(e)) {
            throw new HttpErrorException(1, e);
        }

        // Check for any error that indicates the device could not be reached given the route.
        if (isUnreachableError(e)) {
            Log2.debug("Connection", "Return ERROR_DEVICE_UNREACHABLE");
            throw new HttpErrorException(2, e);
        }

        if (isLocalConnectionError(e)) {
            if (isConnectionRefused(e)) {
                // A refused local callback connection maps to 1006; any other local transport
                // error maps to 1011.
                throw new HttpErrorException(1006, e);
            } else {
                throw new HttpErrorException(1011, e);
            }
        }

        if (isRetryableRemoteError(e)) {
            throw new HttpErrorException(1012, e);
        }
    }

    /**
     * Translates an error to an {@code HttpRetryException} or {@code
     * HttpErrorException}.
     *
     * @param transport - The transport
     * @param protocol - The protocol
     * @param e - The exception
     * @throws HttpRetryException if should try connection again
     * @throws TTransportException on error
     */
    void handleResponseError(re.e_2 transport, String protocol, Exception e)
            throws HttpRetryException, TTransportException {
        if (transport instanceof WhisperLinkTransport) {
            WhisperLinkTransport whisperLinkTransport = (WhisperLinkTransport)transport;
            // -1 means the response code could not be read; wrapUnknownError always throws, so the
            // lookup below is skipped in that case.
            int responseCode = getErrorCode(whisperLinkTransport);
            if (responseCode == -1) {
                wrapUnknownError(e);
            }

            HttpErrorException httpE = WhisperLinkTransport.errorFromResponseCode(responseCode);
            boolean shouldRetry = shouldRetry(whisperLinkTransport,protocol, responseCode);
            Log2.debug("Connection", "Error code obtained from response=" + responseCode + ", performRetry=" + shouldRetry);

            if (shouldRetry) {
                throw new HttpRetryException("Connection retry is possible", httpE);
            }
            throw httpE;
        }
    }

    /**
     * Wraps an unknown error in an HttpErrorException.
     *
     * @param e - The Throwable
     * @throws HttpErrorException on error
     */
    void wrapUnknownError(Exception e) throws HttpErrorException {
        if (e instanceof HttpErrorException) {
            final HttpErrorException httpError = HttpErrorException.class.cast(e);
            // An HttpErrorException that already has a non-zero code is rethrown as is; anything
            // else is wrapped with code -1.
            if (httpError.getType() != 0) {
                throw httpError;
            }
        }

        throw new HttpErrorException(-1, e);
    }

    /**
     * Checks an HTTP error to see if reconnection is possible.
     *
     * @param e - The HttpErrorException
     * @return - True if recoverable error
     */
    boolean isRecoverableError(HttpErrorException e) {
        return (e.getType() == 2 ||
                e.getType() == 1012);
    }

    /**
     * Returns the service client, failing over to other channels on recoverable errors.
     *
     * An existing client is returned as is. Each channel is retried at most twice when a
     * retry is possible. The transport is closed when an attempt fails.
     *
     * @return The remote client object
     * @throws TException when all channels/protocols failed.
     */
    synchronized N connectWithFailover(String preferredChannel, boolean addDefaultChannel,
                                      String protocol, int maxAttempts,
                                      ConnectionOptions options, Set<String> excludedChannels)
            throws TException {

        // An existing client is reused without reconnecting; close() clears it, so a fresh
        // connection is made only after close or a failed attempt.
        if (client != null) {
            return client;
        }

        // The protocol is kept on the instance because shouldRetry may replace it with an
        // alternate protocol on a 501 response, and the next loop pass reads it back.
        this.protocol = protocol;

        try {
            int noOfAttempts = 0;

            // The loop only ends by returning a client or by throwing; every failed pass closes
            // the transport and client before trying again.
            do {
                Log2.debug("Connection", "Connection Attempt #:" + noOfAttempts + ": Excluded transports :" + excludedChannels );
                try {
                    client = doConnectOnce(preferredChannel, this.protocol, maxAttempts, options, excludedChannels);
                    return client;
                } catch (HttpRetryException e) {
                    // Counts retries on the current channel; checkRetryAllowed throws once this
                    // reaches 2, so a channel gets at most two retries after the first failure.
                    noOfAttempts++;
                    if(e.getError() instanceof HttpErrorException && metricsEnabled) {
                        HttpErrorException retryExp = HttpErrorException.class.cast(e.getError());
                        Log2.metric(null,
                                "CLIENT_WPTE_ERROR_CODE_" + retryExp.getType() + "_" +
                                metricSuffix + "_" + channel, Log2.Metrics.MetricType.COUNTER, 1);
                    }
                    // addDefaultChannel doubles as the retry switch; every public entry point
                    // passes true.
                    checkRetryAllowed(addDefaultChannel, noOfAttempts, e);
                } catch (HttpErrorException e) {
                    if (metricsEnabled) {
                        if (isSocketTimeout(e)) {
                            Log2.metric(null,
                                    "CLIENT_WPTE_ERROR_CODE_" + 1007 + "_" +
                                            metricSuffix + "_" + channel, Log2.Metrics.MetricType.COUNTER, 1);
                        } else {
                            Log2.metric(null,
                                    "CLIENT_WPTE_ERROR_CODE_" + e.getType() + "_" +
                                            metricSuffix + "_" + channel, Log2.Metrics.MetricType.COUNTER, 1);
                        }
                    }

                    Log2.warning("Connection", "Exception in connection. Exception code :" +
                                e.getType() + " :" +
                                e.getClass().toString() + " :" + e.getMessage()
                    );
                    // A preferred channel is never failed over.
                    if (hasChannel(preferredChannel)) {
                        throw e;
                    }
                    // Only codes 2 (unreachable) and 1012 (retryable remote) fail over, and only
                    // when a channel was actually obtained to exclude.
                    if (!isRecoverableError(e) || channel == null) {
                        throw e;
                    }

                    // Otherwise, it is a recoverable error, so let's try to fail over.
                    excludedChannels.add(channel);
                    Log2.info("Connection", "Excluded transport :" + channel);
                    // The retry count restarts because the next pass runs on a different channel.
                    noOfAttempts=0;

                    if (metricsEnabled) {
                        Log2.metric(null, "CONNECTION_FAIL_OVER_" + metricSuffix + "_" + channel, Log2.Metrics.MetricType.COUNTER, 1);
                    }
                }
                // Clean up the transport and client before the next attempt
                close();
            } while (true);

        } catch (Throwable e) {
            // Clean up the transport and client when giving up
            close();
            throw e;
        }
    }


    /**
     * Makes a single connection attempt and returns the service client.
     *
     * A cached client is used when the transport is a cache transport. For a
     * WhisperLinkTransport, a client for the alternative protocol is also created
     * when one is present.
     *
     * @return The remote client object (defined by the service protocol)
     * @throws TException if an RPC error occurred.
     */
    synchronized N doConnectOnce(String preferredChannel, String protocol,
                                 int maxAttempts,
                                 ConnectionOptions options, Set<String> excluded )
            throws TException, HttpRetryException {

        ConnectionTarget target;

        Log2.debug("Connection", "doConnectOnce" +
                    ", device=" + DeviceUtils.describeBrief(device) +
                    ", service=" + description +
                    ", protocol=" + protocol +
                    ", channel=" + preferredChannel +
                    "; excluded=" + excluded
        );

        try {
            // Update the connection target each time on opening a new transport.
            target = createTarget(preferredChannel, options);
            // -1 means no value was given; any other value becomes the server read timeout on
            // WhisperLink transports. The value comes from options.getIdleTimeout().
            int idleTimeout = -1;
            if (options != null) {
                idleTimeout = options.getIdleTimeout();
            }

            transport = openTransport(target, protocol, maxAttempts, excluded);

            if (transport == null) {
                // A null transport is reported as code 1, the no-route code, which does not fail
                // over.
                throw new HttpErrorException(1);
            }

            if (idleTimeout != -1 &&
                    transport instanceof WhisperLinkTransport) {
                ((WhisperLinkTransport) transport).
                        setServerReadTimeout(idleTimeout);
            }

            // Use the cached client when the transport is a cache transport
            client = getCachedClient();
            if (client == null) {
                if (metricsEnabled) {
                    Log2.metric(null, "CONNECTION_SETUP_TIME_" + metricSuffix + "_" + channel, Log2.Metrics.MetricType.START_TIMER, 0.0);
                }

                // The transport is opened before the client is built on it.
                transport.j();

                // Configure the client for alternative protocol/agreed wire format, if present.
                if (transport instanceof WhisperLinkTransport) {
                    WhisperLinkTransport wlTransport = (WhisperLinkTransport) transport;
                    client = (N) getClientFactory().a(wlTransport.getProtocolHandler());
                    // altClient is null when the transport has no associated protocol.
                    altClient = resolveAltClient(wlTransport);
                } else {
                    client = (N) getClientFactory().a(DeviceUtils.createProtocol(transport));
                }

                if (metricsEnabled) {
                    Log2.metric(null, "CONNECTION_SETUP_TIME_" + metricSuffix + "_" + channel, Log2.Metrics.MetricType.STOP_TIMER, 0.0);
                }
            }
        } catch (Exception e) {
            Log2.errorWithCause("Connection","Exception in connection:" + e.getMessage(), e);
            if (metricsEnabled) {
                Log2.metric(null, "CONNECTION_SETUP_TIME_" + metricSuffix + "_" + channel, Log2.Metrics.MetricType.REMOVE_TIMER, 0.0);
            }

            // translateError and handleResponseError throw when they recognize the error;
            // otherwise the generic -1 error below is thrown.
            translateError(e);
            handleResponseError(transport, protocol, e);
            // If we can't translate the error make sure we throw something.
            String msg = "Unknown error: " + e.getClass().toString() + ":" + e.getMessage();
            throw new HttpErrorException(-1, msg);
        }

        if (client == null) {
            throw new HttpErrorException(-1, "Connection client is null");
        }

        return client;
    }

    /**
     * Returns the channel for this service connection.
     *
     * @return The channel for this service connection.
     */
    public synchronized String getChannel() {
        return this.channel;
    }

    /**
     * Gets the current (or selected) client. This method does not perform any client creation,
     * so {@link #connect()} should be called first to attempt connection to the service.
     *
     * @return The current client
     */
    public synchronized N getClient() {
        return client;
    }

    // Returns a new connection target to be used for the current connection session.
    synchronized ConnectionTarget createTarget(String channel, ConnectionOptions options) {
        // Options are never passed for callback services.
        ConnectionOptions connectionOptions = DeviceUtils.isCallbackService(description) ? null : options;
        return new ConnectionTarget(device, description, channel, connectionOptions);
    }

    synchronized oe.l_2<T> getClientFactory() {
        return clientFactory;
    }

    int getErrorCode(WhisperLinkTransport transport) {
        int responseCode = -1;
        try {
            responseCode = transport.getResponseCode();
            Log2.debug("Connection","Error code obtained from response :" + responseCode);
        } catch (TTransportException p) {
            Log2.warning("Connection", "ErrorType: " + p.getType() + " " +p);
        }
        if (responseCode == -1) {
            Log2.error("Connection", "Could not get response code for connection failure to :" + description + ": on device :" + DeviceUtils.describe(device));
        }

        return responseCode;
    }

    app.transport.TransportManager getDiscovery() {
        return app.transport.TransportManager.getInstance();
    }

    boolean isConnectionRefused(Exception e) {
        String errorMsg = "";
        if (e instanceof TTransportException) {
            errorMsg = e.getMessage();

            if (DeviceUtils.isCallbackService(description) &&
                    ((device == null) || DeviceUtils.isLocalDevice(device)) &&
                    errorMsg != null &&
                    errorMsg.contains("Connection refused")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only a true result leads to a retry. 401 clears auth tokens for a known device; 501 switches
     * to an alternate protocol from the response header; 505 retries only if the device accepted a
     * notification of the local services.
     */
    synchronized boolean shouldRetry(WhisperLinkTransport transport,String protocol, int responseCode) throws TTransportException {
        boolean acknowledged = false;
        switch (responseCode) {
            case 401:
                Log2.info("Connection", "Unable to authenticate with other device, clearing tokens and retrying (once).");
                // Clear auth tokens and retry
                if (device == null) {
                    return false;
                }
                clearAuthTokens(device);
                return true;
            case 501:
                String supportedHeaders = transport.getResponseHeader("x-amzn-avail-prots");
                Log2.info("Connection", "supported headers :" + supportedHeaders);
                String alternateProtocol = selectAlternateProtocol(supportedHeaders);
                if (!StringUtil.isEmpty(alternateProtocol)) {
                    Log2.info("Connection", "Specified protocol " + protocol +
                                                " is not supported, attempting connection again with new protocol: " + alternateProtocol);
                    this.protocol = alternateProtocol;
                    return true;
                }
                return false;
            case 505:
                if (device == null) {
                    break;
                }

                Log2.info("Connection",
                        "Service requires symmetric discovery but the local device is unknown on destination device");

                acknowledged = ConnectionHelper.notifyDevice(device, getChannel());
                break;
        }
        // This is also logged for the recognized 505 case, which breaks out of the switch.
        Log2.debug("Connection", "Error code is not recognized, code="+ responseCode);
        return acknowledged;
    }
}
