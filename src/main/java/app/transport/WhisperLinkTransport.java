/*
 * Wraps an underlying transport with an HTTP/1.0-style handshake that opens each connection, then
 * passes payload bytes straight through to it. On open, a client-side instance sends a POST
 * request line and header lines, then parses the reply's status line and headers before any
 * payload is read. A server-side instance reads and validates that request, records the caller's
 * device, service, channel and keys, and sends its status reply once, on the first write, flush or
 * onBridgesStarted. Writes of up to 1470 bytes collect in a buffer guarded by writeLock. An
 * optional associated transport is negotiated through request and reply headers; responseHeaders
 * holds received headers on the client and queued reply headers on the server.
 */
package app.transport;

import app.connection.ConnectionOptions;
import app.connection.DeviceAttributes;
import app.connection.DeviceUtils;
import app.connection.Log2;
import app.connection.ServiceConnection;
import app.connection.StringUtil;
import app.discovery.rpc.Device;
import app.discovery.rpc.DiscoveryClient;
import app.discovery.rpc.DiscoveryService;
import app.discovery.rpc.Route;
import app.discovery.rpc.ServiceDescription2;
import app.discovery.rpc.ServiceDescriptionFilter;
import app.exceptions.HttpErrorException;
import app.io.SocketTransport;
import app.core.ServiceRegistry;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 *
 * 基础传输层，处理wp头通信，以及wp连接建立准备
 * 是逻辑传输层，读写委托给底层传输
 *
 */
public class WhisperLinkTransport extends ForwardingTransport {

    /**
     * Set only after openTransport has finished its handshake step; isOpen also requires the
     * delegate to be open, so reads before that point fail in readClientResponse.
     */
    protected AtomicBoolean opened;
    protected ServiceDescription2 service;
    protected Device device;
    protected String appId;
    protected String protocol;
    /**
     * Built lazily by getProtocolHandler, or at once by readIncomingRequest when the request names
     * a protocol; copyConnectionState resets it to null so it is rebuilt for the copied protocol
     * name.
     */
    protected pe.i_2 protocolHandler;
    protected Device remoteDevice;
    protected boolean isClient;
    /**
     * True until the handshake reply (client) or request (server) has been read;
     * readClientResponse parses the reply only while it is still true.
     */
    protected boolean firstRead;
    /**
     * True until the server's status reply has been sent; writeResponseHeaders clears it and sets
     * it back only when sending fails with a type 0 or 1 transport error, so a later write or
     * flush retries.
     */
    protected boolean headersPending;
    /**
     * The same map holds the headers parsed from the reply on the client and the headers queued
     * for the reply on the server, so getResponseHeader returns whichever applies to this side.
     */
    protected Map<String, String> responseHeaders;
    protected StringBuilder requestBuilder;
    /**
     * -1 until known: parseResponse fills it on the client, and readIncomingRequest or
     * setResponseCode on the server; writeResponseHeaders turns a remaining -1 into 200.
     */
    protected int responseCode;
    /**
     * When true, the server adopts the channel and key pair from request headers and the
     * constructor does not fetch an auth token; copyConnectionState acts only when it is true.
     */
    protected boolean channelFromHeader;
    /**
     * Payload bytes gathered by write until 1470 are held; flushWriteBuffer sends the filled part
     * and swaps in a fresh array.
     */
    protected byte[] writeBuffer;
    protected int writeBufferLen;
    /**
     * Guards writeBuffer and writeBufferLen; write holds it across the overflow check, flush and
     * copy, so concurrent writers cannot interleave partial buffers.
     */
    private final Object writeLock;
    protected String locPubKey;
    protected String remPubKey;
    protected boolean appConn;
    protected String appConnInfo;
    /**
     * Decimal string of a random number from 0 to 8191 chosen at construction; replaced by the
     * request's connection-id header on the server, or by copyConnectionState.
     */
    protected String connectionId;
    protected int connectionVersion;
    protected String connectionMetadata;
    protected String svcHash;
    protected String accountHint;
    protected String amznDevType;
    /**
     * Opaque token from the Connector feature: the client turns it into extra request headers
     * through buildHeaders, and the server's validateHeaders uses it as a fallback.
     */
    protected Object authToken;
    protected int authStatus;
    protected Device assembledDevice;
    protected String channel;
    protected String associatedTransportId;
    /**
     * Secondary transport paired with this one. The server creates it from the
     * associated-transport-id request header, and the client looks it up from the port info in the
     * reply. It is opened with this transport on the client and shut down with it on both sides.
     */
    protected re.e_2 associatedTransport;
    private static Random random;
    /**
     * -1 means no value; otherwise the client sends it in the server read-timeout header.
     */
    private int serverReadTimeout;

    /**
     * Server-side form: isClient is false, service and device start as placeholders filled from
     * the request, and chan is stored as the channel name, not as the associated transport id.
     */
    public WhisperLinkTransport(re.e_2 rawTransport, ConnectionContext other, String chan,
                                boolean channelFromHeader) {
        this(rawTransport, (ServiceDescription2) null, (Device) null, false, other, (ConnectionOptions) null,
                chan, (String) null, channelFromHeader);
    }

    /**
     * Passes chan on as the channel name and protocol as the protocol name; the associated
     * transport id, client device, svcHash and connection details stay null or 0.
     */
    public WhisperLinkTransport(re.e_2 rawTransport, ServiceDescription2 service, Device device, boolean isClient,
                                ConnectionContext other, ConnectionOptions options, String chan, String protocol,
                                boolean channelFromHeader) {
        this(rawTransport, (String) null, service, device, (Device) null, isClient, other, options, chan,
                protocol, channelFromHeader, (String) null, 0, (String) null, (String) null, (String) null);
    }

    /**
     * Client form with channelFromHeader false: chan becomes the associated transport id,
     * channelName the channel, chan2 the protocol name, and protocol the svcHash value sent in the
     * request.
     */
    public WhisperLinkTransport(re.e_2 rawTransport, String chan, ServiceDescription2 service, Device device,
                                Device clientDevice, String channelName, String chan2, String protocol,
                                int connectionVersion, String connectionMetadata, String accountHint,
                                String amznDeviceType) {
        this(rawTransport, chan, service, device, clientDevice, true, (ConnectionContext) null,
                (ConnectionOptions) null, channelName, chan2, false, protocol, connectionVersion,
                connectionMetadata, accountHint, amznDeviceType);
    }

    /**
     * Mind the positional mapping: chan is stored as associatedTransportId, channelName as
     * channel, chan2 as protocol, and protocol as svcHash.
     */
    public WhisperLinkTransport(re.e_2 rawTransport, String chan, ServiceDescription2 service, Device device,
                                Device clientDevice, boolean isClient, ConnectionContext other, ConnectionOptions opt,
                                String channelName, String chan2, boolean channelFromHeader, String protocol,
                                int connectionVersion, String connectionMetadata, String accountHint,
                                String amznDeviceType) {
        super(rawTransport);
        opened = new AtomicBoolean();
        writeLock = new Object();
        serverReadTimeout = -1;
        associatedTransportId = chan;
        this.service = service;
        // Placeholder service and device objects let later getSid and setSid calls run before a
        // server request fills them in.
        if (service == null) {
            this.service = new ServiceDescription2((String) null, (String) null, 0, 0, 0, (short) -1);
        }

        this.protocol = chan2;
        protocolHandler = null;
        this.device = device;
        if (device == null) {
            this.device = new Device();
        }

        // Only the client sends its own app id; on the server appId is taken from the request's
        // app-id header.
        if (isClient) {
            appId = ServiceRegistry.getInstance().getAppId();
        }

        remoteDevice = clientDevice;
        delegate = rawTransport;
        this.isClient = isClient;
        this.channel = channelName;
        firstRead = true;
        headersPending = true;
        responseHeaders = null;
        requestBuilder = null;
        opened.set(false);
        responseCode = -1;
        this.channelFromHeader = channelFromHeader;
        // Fixed 1470-byte staging area; write sends larger chunks straight to the delegate.
        writeBuffer = new byte[1470];
        writeBufferLen = 0;
        // nextInt(8192) yields 0 to 8191, so for example 517 gives the id "517"; ids are not
        // checked for uniqueness.
        connectionId = Integer.toString(random.nextInt(8192));
        svcHash = protocol;
        this.connectionVersion = connectionVersion;
        this.connectionMetadata = connectionMetadata;
        this.accountHint = accountHint;
        amznDevType = amznDeviceType;
        authStatus = 0;
        assembledDevice = null;
        // A token is fetched here only when channelFromHeader is false and the Connector feature
        // is registered; a TTransportException is logged, authToken stays null and construction
        // continues.
        if (!this.channelFromHeader && ServiceRegistry.getInstance().hasFeature(Connector.class)) {
            Connector connector = ServiceRegistry.getInstance().getFeature(Connector.class);

            try {
                authToken = connector.fetchInfo(clientDevice, this.service, rawTransport);
            } catch (TTransportException transportException) {
                Log2.error("TWhisperLinkTransport", "Error getting authToken", transportException);
            }
        }

        Log2.debug("TWhisperLinkTransport", new StringBuilder().append("Created TWhisperLinkTransport.  Token?").append(Boolean.toString(authToken != null)).toString());
    }

    /**
     * A null protocol name or "bp" selects the default protocol; any other name goes to
     * DeviceUtils.createProtocol.
     */
    private pe.i_2 resolveProtocol(re.e_2 current) {
        return protocol != null && !"bp".equals(protocol) ? DeviceUtils.createProtocol(this.protocol, current) : DeviceUtils.createDefaultProtocol(current);
    }

    /**
     * Maps an HTTP status from the handshake reply to an error with an internal code and message.
     * For example, 503 gives code 1002, and 506 or 507 give 1013. Any status not listed, such as
     * 302, gives code -1 with the unknown-error text.
     */
    public static HttpErrorException errorFromResponseCode(int responseCode) {
        int javaExcepCode = -1;
        String javaExcepStr = "Unknown error returned from server";
        if (responseCode == 400) {
            javaExcepCode = 650;
            javaExcepStr = "Sever unable to parse connection request";
        } else if (responseCode == 501) {
            javaExcepCode = 605;
            javaExcepStr = "Server unable to use specified connection protocols";
        } else if (responseCode == 503) {
            javaExcepCode = 1002;
            javaExcepStr = "Server busy. Doesn't accept new connections";
        } else if (responseCode == 504) {
            javaExcepCode = 1001;
            javaExcepStr = "WP Core busy. Doesn't accept new connections";
        } else if (responseCode == 404) {
            javaExcepCode = 1003;
            javaExcepStr = "Remote service can't be found or started.";
        } else if (responseCode == 500) {
            javaExcepCode = 1004;
            javaExcepStr = "Remote service internal error";
        } else if (responseCode == 401) {
            javaExcepCode = 1005;
            javaExcepStr = "Remote device authentication error";
        } else if (responseCode == 505) {
            javaExcepCode = 1008;
            javaExcepStr = "Caller device can't be found on remote device";
        } else if (responseCode == 506 || responseCode == 507) {
            javaExcepCode = 1013;
            javaExcepStr = "Failed to get direct application connection";
        }

        return new HttpErrorException(javaExcepCode, javaExcepStr);
    }

    /**
     * Builds the client request in requestBuilder: a POST request line, one name:value line per
     * non-null header, then an empty line. parseHeaderLines keys header lines by name, so their
     * order carries no meaning for the server.
     */
    private void writeConnectionHeaders() {
        requestBuilder = new StringBuilder();
        requestBuilder.append("POST /whisperlink ");
        requestBuilder.append("HTTP/1.0");
        requestBuilder.append("\r\n");
        this.appendHeader(requestBuilder, "x-amzn-dev-uuid", device.getUuid());
        this.appendHeader(requestBuilder, "x-amzn-dev-name", device.getFriendlyName());
        this.appendHeader(requestBuilder, "x-amzn-dev-type", String.valueOf(device.getDeviceType()));
        this.appendHeader(requestBuilder, "x-amzn-dev-version", String.valueOf(device.getExtProtocolVersion()));
        this.appendHeader(requestBuilder, "x-amzn-cli-app-id", appId);
        this.appendHeader(requestBuilder, "x-amzn-svc-uuid", service.getSid());
        this.appendHeader(requestBuilder, "x-amzn-svc-version", Short.toString(service.getVersion()));
        // The protocol header is omitted for the default protocol; readIncomingRequest switches
        // protocol only when this header is present.
        if (protocol != null && !"bp".equals(protocol)) {
            this.appendHeader(requestBuilder, "x-amzn-protocol", protocol);
        }

        String connectorHeader;
        // The Connector's extra header text is appended as returned, without the null and CRLF
        // check that appendHeader applies.
        if (authToken != null && ServiceRegistry.getInstance().hasFeature(Connector.class)) {
            connectorHeader = ServiceRegistry.getInstance().getFeature(Connector.class).buildHeaders(authToken);
            Log2.debug("TWhisperLinkTransport", "Extra Headers:" + connectorHeader);
            requestBuilder.append(connectorHeader);
        }

        // The keys are sent only as a pair, so one empty key suppresses both; the server likewise
        // adopts them only when both are non-empty.
        if (!StringUtil.isEmpty(locPubKey) && !StringUtil.isEmpty(remPubKey)) {
            this.appendHeader(requestBuilder, "x-amzn-loc-pub-key", locPubKey);
            this.appendHeader(requestBuilder, "x-amzn-rem-pub-key", remPubKey);
        }

        if (channel != null) {
            this.appendHeader(requestBuilder, "x-amzn-channel", channel);
        }

        if (associatedTransportId != null) {
            this.appendHeader(requestBuilder, "x-amzn-assoc-trans-id", associatedTransportId);
        }

        this.appendHeader(requestBuilder, "x-amzn-connection-id", connectionId);
        this.appendHeader(requestBuilder, "x-amzn-connection-version", String.valueOf(connectionVersion));
        this.appendHeader(requestBuilder, "x-amzn-connection-metadata", connectionMetadata);
        this.appendHeader(requestBuilder, "x-amzn-svc-hash", svcHash);
        this.appendHeader(requestBuilder, "x-amzn-account-hint", accountHint);
        this.appendHeader(requestBuilder, "x-amzn-amzn-dev-type", amznDevType);
        // Only a true flag is sent; when the header is absent, the server's appConn keeps its
        // current value.
        if (appConn) {
            this.appendHeader(requestBuilder, "x-amzn-app-conn", (new Boolean(true)).toString());
        }

        // -1 means not set; the server applies the timeout only to a socket delegate.
        if (serverReadTimeout != -1) {
            this.appendHeader(requestBuilder, "x-amzn-ser-read-timeout", Integer.toString(serverReadTimeout));
        }

        connectorHeader = String.format("Initiating connection to Service: %s Connection Id: %s Channel: %s on Device: %s", new Object[]{service.getSid(), connectionId, channel, remoteDevice == null ? "null" : remoteDevice.getUuid()});
        Log2.info("TWhisperLinkTransport", connectorHeader);
        // The trailing CRLF after the last header line ends the header block.
        requestBuilder.append("\r\n");
    }

    /**
     * True only when the raw transport implements Readiness and reports itself ready;
     * copyConnectionState uses this to decide whether an internal route needs its own token.
     */
    protected static boolean isAuthTransport(re.e_2 rawTransport) {
        Log2.debug("TWhisperLinkTransport", "isAuthenticationFeatureTransport - transport:" + rawTransport);
        return rawTransport instanceof Readiness && ((Readiness) rawTransport).isReady();
    }

    /**
     * Reads the reply head as one string through the delegate's response protocol; parseResponse
     * then finds the status line and header lines inside it by their CRLF endings.
     */
    private String readResponseLine() throws TException {
        return DeviceUtils.getResponseProtocol(delegate).readString();
    }

    /**
     * Throws a TTransportException naming the service; checkService uses it before a client
     * request is sent, and verifyService uses it for incoming requests.
     */
    private void checkEncryptionAllowed(ServiceDescription2 service) throws TException {
        if (DeviceUtils.requiresEncryption(service.getSecurity())) {
            throw new TTransportException("Cannot allow service requiring encryption over unsecure port.  Service:" + service.getSid());
        }
    }

    /**
     * Sends only the filled part of the buffer and replaces the array rather than clearing it; an
     * empty buffer does nothing. If the delegate write throws, writeBufferLen is not reset and the
     * bytes stay queued.
     */
    private void flushWriteBuffer() throws TTransportException {
        synchronized (writeLock) {
            if (writeBufferLen <= 0) {
                return;
            }

            delegate.write(writeBuffer, 0, writeBufferLen);
            writeBuffer = new byte[1470];
            writeBufferLen = 0;
        }

    }

    /**
     * Builds a device record from the values the server read from the request headers. Routes and
     * device type are added only when svcHash is non-empty. With a registrar for the channel, the
     * delegate is registered as a route under the connection metadata; the route map then holds
     * that route keyed by channel, or stays empty when putRoute returns null.
     */
    private void assembleDevice() {
        if (device.getUuid() == null) {
            throw new IllegalStateException("Cannot assemble device with a null UUID");
        } else {
            assembledDevice = new Device();
            assembledDevice.setUuid(device.getUuid());
            assembledDevice.setAccountHint(accountHint);
            assembledDevice.setFriendlyName(device.getFriendlyName());
            assembledDevice.setExtProtocolVersion(device.getExtProtocolVersion());
            // svcHash is also empty when the connection-version header failed to parse, because
            // readIncomingRequest clears it in that case.
            if (StringUtil.isEmpty(svcHash)) {
                Log2.debug("TWhisperLinkTransport", "Connection from an older device. Cannot assemble device from header");
            } else {
                Registrar registrar = ServiceRegistry.getInstance().getRegistrar(channel);
                if (registrar != null) {
                    Route route = registrar.putRoute(connectionMetadata, delegate);
                    Map<String, Route> routes = new HashMap();
                    if (route != null) {
                        routes.put(channel, route);
                    }

                    assembledDevice.setRoutes(routes);
                }

                assembledDevice.setDeviceType(this.getDeviceType());
                DeviceAttributes.setAttribute(assembledDevice, "dev.amazon.device.type", this.amznDevType);
            }
        }

    }

    /**
     * Only the first call on a client parses the reply head and checks its status; later calls and
     * server-side calls just check that the transport is open. open, read, readSome and
     * getResponseCode all call it, so whichever comes first consumes the reply head before any
     * payload is read.
     */
    private void readClientResponse() throws TTransportException {
        if (!isOpen()) {
            throw new TTransportException(1);
        } else {
            // The flag is cleared before parsing, so a reply that fails to parse is not read again
            // on the next call.
            if (firstRead) {
                firstRead = false;
                if (isClient) {
                    responseHeaders = new HashMap();
                    responseCode = this.parseResponse(responseHeaders);
                    Log2.debug("TWhisperLinkTransport", "First read of Client. Resp=" + responseCode + ", remote?" + (delegate instanceof SocketTransport));
                    // Any status other than 200 becomes an HttpErrorException, e.g. 404 becomes
                    // code 1003.
                    if (responseCode != 200) {
                        throw errorFromResponseCode(responseCode);
                    }

                    // The associated transport is looked up only if this client asked for one and
                    // the server replied with non-empty port info.
                    if (associatedTransportId != null) {
                        String assocTransInfo = responseHeaders.get("x-amzn-assoc-trans-port");
                        if (!StringUtil.isEmpty(assocTransInfo)) {
                            associatedTransport = TransportManager.getInstance().getRouteTransport(associatedTransportId, assocTransInfo);
                            Log2.info("TWhisperLinkTransport", "Response associated transport info :" + assocTransInfo + ". Associated transport :" + associatedTransport);
                        }
                    }

                    if (appConn) {
                        String appConnInfoHeader = responseHeaders.get("x-amzn-app-conn-info");
                        if (!StringUtil.isEmpty(appConnInfoHeader)) {
                            appConnInfo = appConnInfoHeader;
                            Log2.info("TWhisperLinkTransport", "Response got for the direct application connection: " + appConnInfo);
                        }
                    }
                }
            }

        }
    }

    /**
     * Returns the status code from the reply head and fills headers from the lines after the
     * status line. Example: for "HTTP/1.0 200 OK\r\nk:v\r\n", the space search from index 5 finds
     * index 8. The digits at 9 to 11 are parsed as 200 on reaching the space at 12, the CRLF is
     * found at 15, and header parsing starts at 17.
     */
    private int parseResponse(Map<String, String> headers) throws TTransportException {
        String responseLine;
        try {
            responseLine = this.readResponseLine();
        } catch (HeaderException hee) {
            Log2.error("TWhisperLinkTransport", "Failed reading response header in HTTP. First byte: " + (int) hee.offendingByte);
            throw new TTransportException(hee);
        } catch (HttpErrorException hee) {
            throw hee;
        } catch (TTransportException transportException) {
            throw transportException;
        } catch (TException connectionException) {
            throw new TTransportException(connectionException);
        }

        // A head that does not start with HTTP/, or has no space after the version, yields 400
        // without any header lines being read.
        if (responseLine.startsWith("HTTP/")) {
            int i = responseLine.indexOf(' ', 5);
            if (i != -1) {
                int respCode = 400;
                int codeStart = i + 1;

                // 状态码在第一个空格、CR 或 LF 处结束；找不到结束符时保持 400
                for (int j = codeStart; j < responseLine.length(); ++j) {
                    char current = responseLine.charAt(j);
                    if (current != ' ' && current != '\r' && current != '\n') {
                        continue;
                    }

                    try {
                        respCode = Integer.parseInt(responseLine.substring(codeStart, j));
                        // A literal -1 status counts as invalid and is mapped to 400.
                        if (respCode == -1) {
                            Log2.error("TWhisperLinkTransport", "Invalid response code in response header.");
                            respCode = 400;
                        }
                    } catch (NumberFormatException numberFormatException) {
                        // A non-numeric status returns 400 at once, so header lines are not parsed
                        // in that case.
                        Log2.error("TWhisperLinkTransport", "Failed to parse int!! :" + responseLine.substring(codeStart, j));
                        return 400;
                    }
                    break;
                }

                // The CRLF search starts at the first space; a status line without a CRLF is
                // rejected with code 604 even though a status was parsed.
                int index = responseLine.indexOf("\r\n", i);
                if (index == -1) {
                    throw new HttpErrorException(604, "Invalid header format.");
                } else {
                    int headerstart;
                    headerstart = index + 2;
                    this.parseHeaderLines(headers, headerstart, responseLine);
                    return respCode;
                }
            } else {
                return 400;
            }
        } else {
            return 400;
        }
    }

    /**
     * Created lazily over this transport with resolveProtocol and then cached; copyConnectionState
     * clears the cache.
     */
    public pe.i_2 getProtocolHandler() {
        if (protocolHandler == null) {
            protocolHandler = this.resolveProtocol(this);
        }

        return protocolHandler;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public int getDeviceType() {
        return device.getDeviceType();
    }

    /**
     * Built lazily on first call; throws IllegalStateException while the device UUID is still
     * null, e.g. before a server has read the request.
     */
    public Device getAssembledDevice() {
        if (assembledDevice == null) {
            this.assembleDevice();
        }

        return assembledDevice;
    }

    public String getAppConnInfo() {
        return appConnInfo;
    }

    /**
     * Returns null until a header has been parsed or queued.
     */
    public String getResponseHeader(String key) {
        return responseHeaders == null ? null : responseHeaders.get(key);
    }

    /**
     * On a client this reads the reply head if it has not been read yet; it throws if the
     * transport is not open.
     */
    public int getResponseCode() throws TTransportException {
        this.readClientResponse();
        return responseCode;
    }

    public String getServiceName() {
        return service.getSid();
    }

    public String getSvcHash() {
        return svcHash;
    }

    public String getDeviceId() {
        return device.getUuid();
    }

    public boolean hasAssociatedTransport() {
        return associatedTransport != null;
    }

    public boolean isAppConn() {
        return appConn;
    }

    /**
     * Opens the delegate if needed, then performs the handshake once. opened is set before the
     * client reads the reply, because readClientResponse rejects a transport that is not open.
     */
    public void openTransport(boolean force) throws TTransportException {
        if (!delegate.isOpen()) {
            delegate.open();
        }

        // A call after a successful open skips the handshake; a failed handshake throws before
        // opened is set, so another call repeats the step.
        if (!opened.get()) {
            if (isClient) {
                // HttpErrorException is rethrown so callers keep the mapped code; encoding errors
                // and other TExceptions are wrapped in TTransportException.
                try {
                    sendConnectionHeaders();
                } catch (UnsupportedEncodingException e) {
                    throw new TTransportException(e);
                } catch (HttpErrorException he) {
                    throw he;
                } catch (TException ce) {
                    Log2.warning("TWhisperLinkTransport", "Open Failure", ce);
                    throw new TTransportException(ce);
                }
            } else {
                try {
                    this.readIncomingRequest();
                } catch (HttpErrorException he) {
                    throw he;
                } catch (TException ce) {
                    Log2.error("TWhisperLinkTransport", "Server open error", ce);
                    throw new TTransportException(ce);
                }
            }

            opened.set(true);
            if (isClient) {
                this.readClientResponse();
                // Only the client opens the associated transport here; on the server it comes
                // ready from TransportManager.createConnection.
                if (associatedTransport != null) {
                    associatedTransport.open();
                }
            }

        }
    }

    /**
     * A character state machine over requestHeader from index start. A name runs from the first
     * non-space to the colon; a value runs from the first non-space after the colon to CR.
     * Example: "k: v\r\n" stores k=v, and "k:\r\n" stores k with an empty value. A value is stored
     * only when its CR is reached; names keep their case and any trailing spaces, and a repeated
     * name keeps its last value.
     */
    protected void parseHeaderLines(Map<String, String> headers, int start, String requestHeader) {
        int start2 = 0;
        int state = 0;
        char lastChar = 0;
        String nextHeader = null;

        // 状态：0 行首，1 读键，2 冒号之后，3 读值，4 等待行尾 LF
        for (char currentChar = 0; start < requestHeader.length(); ++start) {
            currentChar = requestHeader.charAt(start);
            switch (state) {
                case 0:
                    if (currentChar != ' ') {
                        start2 = start;
                        state = 1;
                    }
                    break;
                case 1:
                    if (currentChar == ':') {
                        state = 2;
                        nextHeader = requestHeader.substring(start2, start);
                        start2 = -1;
                    }
                    break;
                case 2:
                    if (currentChar == '\r') {
                        state = 4;
                        headers.put(nextHeader, "");
                    } else if (currentChar != ' ') {
                        start2 = start;
                        state = 3;
                    }
                    break;
                case 3:
                    if (currentChar == '\r') {
                        headers.put(nextHeader, requestHeader.substring(start2, start));
                        state = 4;
                    }
                    break;
                case 4:
                    // Only a CR directly followed by LF ends the line; otherwise the machine stays
                    // in this state.
                    if (currentChar == '\n' && lastChar == '\r') {
                        state = 0;
                        start2 = -1;
                    }
            }

            lastChar = currentChar;
        }

    }

    protected String readRequestLine() throws TException {
        return DeviceUtils.getRequestProtocol(delegate).readString();
    }

    /**
     * Server-side handshake: reads the request head, validates it, copies the caller's identity
     * into service and device, and sets up protocol, channel, keys and any associated transport.
     * Each rejection first sends a status reply (400, 401 or 501) and then throws. On success
     * responseCode is 200, but the reply waits for the first write, flush or onBridgesStarted.
     */
    protected void readIncomingRequest() throws TException {
        HashMap params = new HashMap(10);
        String header = null;

        try {
            header = this.readRequestLine();
            firstRead = false;
        } catch (HeaderException hee) {
            responseCode = 400;
            this.writeResponseHeaders();
            throw new TTransportException(hee);
        } catch (TTransportException transportException) {
            // A transport error of type 5 while reading the request is reported as
            // HttpErrorException 699; other types are wrapped.
            if (transportException.getType() == 5) {
                throw new HttpErrorException(699, "Remote side has terminated connection prematurely");
            }

            throw new TTransportException(transportException);
        } catch (TException connectionException) {
            throw new TTransportException(connectionException);
        }

        String serviceUuid = null;
        String deviceName = null;
        String deviceUuid = null;
        String deviceType = null;
        String deviceVersion = null;
        String chantemp = null;
        String locPubKeyTemp = null;
        String remPubKeyTemp = null;
        String protocolTemp = null;
        String associatedTransIdTemp = null;
        String appConnReq = null;
        int start = header.indexOf("POST /whisperlink ");
        if (start != -1) {
            // 18 is the length of the request-line prefix, so start now points just past it. A
            // head without the prefix leaves every field null and ends in the 400 branch below. A
            // prefix with no CRLF after it throws 604 without sending a reply.
            start += 18;
            if (start != -1) {
                int end = header.indexOf("\r\n", start);
                if (end == -1) {
                    throw new HttpErrorException(604, "Invalid header format.");
                }

                this.parseHeaderLines(params, end + 2, header);
                connectionId = (String) params.get("x-amzn-connection-id");
                String incomingFields = String.format("Incoming connection from Device: %s to Service: %s  Connection Id: %s Channel: %s", params.get("x-amzn-dev-uuid"), params.get("x-amzn-svc-uuid"), connectionId, params.get("x-amzn-channel"));
                Log2.info("TWhisperLinkTransport", incomingFields);

                // Validation may change the channel and authenticate the caller; any exception
                // becomes a 401 reply before it is rethrown.
                try {
                    authStatus = this.validateHeaders(params);
                } catch (Exception e) {
                    Log2.warning("TWhisperLinkTransport", "Exception validating headers:", e);
                    responseCode = 401;
                    this.writeResponseHeaders();
                    throw e;
                }

                serviceUuid = (String) params.get("x-amzn-svc-uuid");
                deviceName = (String) params.get("x-amzn-dev-name");
                deviceUuid = (String) params.get("x-amzn-dev-uuid");
                deviceType = (String) params.get("x-amzn-dev-type");
                deviceVersion = (String) params.get("x-amzn-dev-version");
                appId = (String) params.get("x-amzn-cli-app-id");
                chantemp = (String) params.get("x-amzn-channel");
                locPubKeyTemp = (String) params.get("x-amzn-loc-pub-key");
                remPubKeyTemp = (String) params.get("x-amzn-rem-pub-key");
                protocolTemp = (String) params.get("x-amzn-protocol");
                associatedTransIdTemp = (String) params.get("x-amzn-assoc-trans-id");
                svcHash = (String) params.get("x-amzn-svc-hash");
                connectionMetadata = (String) params.get("x-amzn-connection-metadata");
                accountHint = (String) params.get("x-amzn-account-hint");
                amznDevType = (String) params.get("x-amzn-amzn-dev-type");
                appConnReq = (String) params.get("x-amzn-app-conn");
                String connectionVersionStr = (String) params.get("x-amzn-connection-version");
                String serverReadTimeoutStr = (String) params.get("x-amzn-ser-read-timeout");
                int serverReadTimeoutTemp;
                // An unparsable connection version discards svcHash, metadata, account hint and
                // device-type values, so assembleDevice later skips routes.
                if (connectionVersionStr != null) {
                    try {
                        connectionVersion = Integer.valueOf(connectionVersionStr).intValue();
                    } catch (NumberFormatException ex) {
                        Log2.error("TWhisperLinkTransport", "Could not parse Connection Info Version. Info from this connection will not be used :" + ex.getMessage());
                        svcHash = null;
                        connectionMetadata = null;
                        accountHint = null;
                        amznDevType = null;
                    }
                }

                if (serverReadTimeoutStr != null) {
                    try {
                        serverReadTimeoutTemp = Integer.valueOf(serverReadTimeoutStr).intValue();
                        // The client-supplied read timeout applies only on the server side, only
                        // to a SocketTransport delegate, and only when it is not -1.
                        if (!isClient && serverReadTimeoutTemp != -1 && delegate instanceof SocketTransport) {
                            Log2.info("TWhisperLinkTransport", "Setting the read timeout on server: " + serverReadTimeoutTemp);
                            ((SocketTransport) delegate).setReadTimeout(serverReadTimeoutTemp);
                        }
                    } catch (NumberFormatException ex) {
                        Log2.warning("TWhisperLinkTransport", "Ignoring invalid serverReadTimeoutStr=" + serverReadTimeoutStr);
                    }
                }
            }
        }

        // Service UUID, device name, device UUID and device type must all be present; every other
        // header is optional here.
        if (serviceUuid != null && deviceName != null && deviceUuid != null && deviceType != null) {
            Log2.info("TWhisperLinkTransport", "Connection accepted for: sid: " + serviceUuid + " UUID: " + deviceUuid + " APPID: " + appId + " Device Type: " + deviceType + " Connection Id: " + connectionId + " Channel: " + chantemp);

            try {
                // The service must be registered on the local device and must not require
                // encryption; otherwise a 401 reply is sent.
                this.verifyService(serviceUuid, deviceUuid);
            } catch (Exception e) {
                responseCode = 401;
                this.writeResponseHeaders();
                throw e;
            }

            responseCode = 200;
            service.setSid(serviceUuid);
            device.setUuid(deviceUuid);
            device.setFriendlyName(deviceName);
            // The device type and version headers must be decimal integers; Integer.parseInt
            // throws NumberFormatException otherwise, after responseCode has already been set to
            // 200.
            device.setDeviceType(Integer.parseInt(deviceType));
            if (deviceVersion != null) {
                device.setExtProtocolVersion(Integer.parseInt(deviceVersion));
            }

            associatedTransportId = associatedTransIdTemp;
            // The connection info from TransportManager is queued as a reply header, so the
            // client's readClientResponse can find the matching associated transport.
            if (associatedTransIdTemp != null) {
                TransportManager.TransportResult transportResult = TransportManager.getInstance().createConnection(associatedTransIdTemp);
                associatedTransport = transportResult.transport;
                Log2.info("TWhisperLinkTransport", "Associated transport requested :" + associatedTransIdTemp + ". Associated transport :" + associatedTransport + ": string :" + transportResult.connectionInfo);
                if (!StringUtil.isEmpty(transportResult.connectionInfo)) {
                    putResponseHeader("x-amzn-assoc-trans-port", transportResult.connectionInfo);
                }
            }

            // A named protocol replaces the default; if createProtocol returns null, the request
            // is answered with 501 and rejected with code 605.
            if (protocolTemp != null) {
                protocol = protocolTemp;
                protocolHandler = DeviceUtils.createProtocol(protocolTemp, this);
                if (protocolHandler == null) {
                    responseCode = 501;
                    this.writeResponseHeaders();
                    throw new HttpErrorException(605, "Unsupported Protocol: " + protocol);
                }
            }

            // Channel and key pair come from the request only when channelFromHeader is true; the
            // keys are taken only when both are non-empty.
            if (channelFromHeader) {
                if (!StringUtil.isEmpty(chantemp)) {
                    channel = chantemp;
                }

                if (!StringUtil.isEmpty(locPubKeyTemp) && !StringUtil.isEmpty(remPubKeyTemp)) {
                    locPubKey = locPubKeyTemp;
                    remPubKey = remPubKeyTemp;
                }
            }

            if (appConnReq != null) {
                this.setAppConn(Boolean.parseBoolean(appConnReq));
            }

        } else {
            responseCode = 400;
            this.writeResponseHeaders();
            throw new HttpErrorException(650, String.format("Bad request for Connection Id: %s", connectionId));
        }
    }

    /**
     * Queues the value as a reply header for the client; it does not change this transport's own
     * appConnInfo field, and it has effect only if called before the reply head is written.
     */
    public void setAppConnInfo(String appConnInfo) {
        putResponseHeader("x-amzn-app-conn-info", appConnInfo);
    }

    public void setAppConn(boolean appConn) {
        this.appConn = appConn;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Headers must be queued before writeResponseHeaders runs on the first write or flush; headers
     * added after that are not sent.
     */
    public void putResponseHeader(String key, String value) {
        if (responseHeaders == null) {
            responseHeaders = new HashMap(1);
        }

        responseHeaders.put(key, value);
    }

    public void setServerReadTimeout(int serverReadTimeout) {
        this.serverReadTimeout = serverReadTimeout;
    }

    /**
     * Flushes the pending reply head and buffered bytes, then shuts down the associated transport
     * and the delegate even if flushing failed; a transport that is not open is left untouched.
     */
    @Override
    public void shutdown() {
        if (isOpen()) {
            try {
                this.flush();
            } catch (TTransportException transportException) {
                Log2.error("TWhisperLinkTransport", "Exception when flushing", transportException);
            } finally {
                if (associatedTransport != null) {
                    associatedTransport.shutdown();
                }

                delegate.shutdown();
            }

            String connMsg = String.format("Closing connection for Service: %s on Device %s isClient: %s Connection Id: %s Channel: %s", new Object[]{service.getSid(), remoteDevice == null ? "null" : remoteDevice.getUuid(), isClient, connectionId, channel});
            Log2.info("TWhisperLinkTransport", connMsg);
        }

    }

    /**
     * Returns 0 after a fresh check, or the stored authStatus when a token already exists and
     * channelFromHeader is true. A missing service UUID gives 602, a missing device UUID 603, and
     * a version header that does not parse as a short gives 601.
     */
    protected int validateHeaders(HashMap<String, String> header) throws TException {
        String svcUUID = (String) header.get("x-amzn-svc-uuid");
        if (svcUUID == null) {
            throw new HttpErrorException(602, "Invalid ServiceID in header");
        } else {
            String devID = (String) header.get("x-amzn-dev-uuid");
            if (devID == null) {
                throw new HttpErrorException(603, "Invalid Device UUID in header");
            } else {
                if (header.containsKey("x-amzn-svc-version")) {
                    try {
                        Short.valueOf((String) header.get("x-amzn-svc-version"));
                    } catch (NumberFormatException e) {
                        throw new HttpErrorException(601, "Invalid version in header");
                    }
                }

                String headerChannel = (String) header.get("x-amzn-channel");
                // The channel is set before authentication, so authenticate receives the channel
                // named by the request.
                if (!StringUtil.isEmpty(headerChannel) && channelFromHeader) {
                    channel = headerChannel;
                }

                Log2.debug("TWhisperLinkTransport", "validateHeaders channel:" + channel + ";delegate:" + delegate);
                if (ServiceRegistry.getInstance().hasFeature(Connector.class)) {
                    if (authToken != null && channelFromHeader) {
                        return authStatus;
                    } else {
                        Connector connector = ServiceRegistry.getInstance().getFeature(Connector.class);
                        // A token built from the headers takes precedence; otherwise the earlier
                        // token is used, and a non-null token used here is kept as authToken.
                        Object token = connector.buildConfig(header);
                        if (token == null) {
                            token = authToken;
                        }

                        Readiness.Marker result = connector.authenticate(delegate, token, channel, header);
                        // handleNullTokenResult always throws, so a null authentication result
                        // never reaches the return below, and readIncomingRequest answers 401.
                        if (result == null) {
                            this.handleNullTokenResult(result);
                        }
                        if (token != null) {
                            authToken = token;
                        }

                        return 0;
                    }
                } else {
                    return 0;
                }
            }
        }
    }

    /**
     * Sends the reply head first, then the buffered bytes, then flushes the delegate, ignoring any
     * exception from that last flush. If the reply head could not be sent, nothing else is flushed
     * and the buffer stays queued.
     */
    @Override
    public void flush() throws TTransportException {
        if (this.writeResponseHeaders()) {
            this.flushWriteBuffer();
            if (delegate.isOpen()) {
                try {
                    delegate.flush();
                } catch (Exception e) {
                    ;
                }
            }

        }
    }

    /** The letter the generated clients flush with: the flush above, not the parent's delegate flush. */
    @Override
    public void c() throws TTransportException {
        this.flush();
    }

    /**
     * Copies identity, channel, protocol, connection details, keys, token and app-connection state
     * from another transport, but only when channelFromHeader is true; otherwise it logs and
     * changes nothing. The protocol handler is cleared so getProtocolHandler rebuilds it for the
     * copied protocol name.
     */
    public void copyConnectionState(WhisperLinkTransport connection) {
        if (channelFromHeader) {
            service.setSid(connection.service.getSid());
            device.setUuid(connection.device.getUuid());
            device.setFriendlyName(connection.device.getFriendlyName());
            device.setDeviceType(connection.device.getDeviceType());
            device.setExtProtocolVersion(connection.device.getExtProtocolVersion());
            appId = connection.appId;
            channel = connection.channel;
            authStatus = connection.authStatus;
            protocol = connection.protocol;
            protocolHandler = null;
            connectionId = connection.connectionId;
            connectionVersion = connection.connectionVersion;
            connectionMetadata = connection.connectionMetadata;
            svcHash = connection.svcHash;
            accountHint = connection.accountHint;
            amznDevType = connection.amznDevType;
            locPubKey = connection.locPubKey;
            remPubKey = connection.remPubKey;
            authToken = connection.authToken;
            appConnInfo = connection.appConnInfo;
            appConn = connection.appConn;
            // For a ready Readiness delegate that still has no token, a token is loaded from the
            // local description of the copied service. A failed lookup returns early with
            // authToken null, and a token error is only logged.
            if (isAuthTransport(delegate) && authToken == null) {
                ServiceDescription2 description = null;

                try {
                    description = DeviceUtils.quickDescriptionLookup(new ServiceDescriptionFilter(service.getSid(), DeviceUtils.getLocalDevice(false)));
                } catch (Exception e) {
                    Log2.warning("TWhisperLinkTransport", "quickDescriptionLookup failed.", e);
                }

                if (description == null) {
                    Log2.error("TWhisperLinkTransport", "Skipping authToken. Failed to create Description during writeConnectionHeaders for service " + service.getSid());
                    return;
                }

                try {
                    if (ServiceRegistry.getInstance().hasFeature(Connector.class)) {
                        Connector connector = ServiceRegistry.getInstance().getFeature(Connector.class);
                        authToken = connector.loadServices(description);
                    }

                    Log2.debug("TWhisperLinkTransport", "Set up internal route auth token:" + authToken);
                } catch (TTransportException e) {
                    Log2.warning("TWhisperLinkTransport", "cannot generate auth token for internal route", e);
                }
            }

        } else {
            Log2.error("TWhisperLinkTransport", "Attempting to change header values incorrectly.");
        }
    }

    /**
     * Forwards the other transport's app-connection info as a reply header, but only when this
     * transport is an app connection.
     */
    public void copyAppConnInfo(WhisperLinkTransport wlConn) {
        if (appConn) {
            this.setAppConnInfo(wlConn.getAppConnInfo());
        }

    }

    @Override
    public String getEndpoint() {
        return delegate.getEndpoint();
    }

    /**
     * Open means the handshake step has finished and the delegate is still open.
     */
    @Override
    public boolean isOpen() {
        return opened.get() && delegate.isOpen();
    }

    @Override
    public void open() throws TTransportException {
        this.openTransport(false);
    }

    /**
     * On a client, the reply head is consumed before the first payload read; payload reads are not
     * buffered here.
     */
    @Override
    public int read(byte[] buffer, int offset, int length) throws TTransportException {
        this.readClientResponse();
        return delegate.read(buffer, offset, length);
    }

    @Override
    public int readSome(byte[] buffer, int offset, int length) throws TTransportException {
        this.readClientResponse();
        return delegate.readSome(buffer, offset, length);
    }

    /**
     * Server replies go out before any payload; when writeResponseHeaders returns false, the bytes
     * are dropped without an exception. Chunks over 1470 bytes flush the buffer and go straight to
     * the delegate, which keeps byte order. Smaller chunks are copied in, flushing first when they
     * would overflow: with 1400 bytes buffered, writing 100 more sends the 1400 and leaves 100
     * queued.
     */
    @Override
    public void write(byte[] buffer, int offset, int length) throws TTransportException {
        if (!isOpen()) {
            Log2.info("TWhisperLinkTransport", "Transport not open, and writing");
        }

        if (this.writeResponseHeaders()) {
            synchronized (writeLock) {
                if (length > 1470) {
                    this.flushWriteBuffer();
                    delegate.write(buffer, offset, length);
                } else {
                    if (writeBufferLen + length > 1470) {
                        this.flushWriteBuffer();
                    }

                    System.arraycopy(buffer, offset, writeBuffer, writeBufferLen, length);
                    writeBufferLen += length;
                }

            }
        }
    }

    static {
        random = new Random();
    }

    /**
     * Writes name:value and CRLF with no space after the colon, so ("x", "1") adds "x:1\r\n". Null
     * values are skipped, and a value containing CRLF is logged and skipped so it cannot add
     * header lines.
     */
    protected void appendHeader(StringBuilder headers, String header, String value) {
        if (value != null) {
            if (value.indexOf("\r\n") == -1) {
                headers.append(header);
                headers.append(":");
                headers.append(value);
                headers.append("\r\n");
            } else {
                Log2.error("TWhisperLinkTransport", "Attempted inserting invalid header (contains CRLF)- " + header + ":" + value);
            }

        }
    }

    /**
     * Client-side check run before the request is sent; here it applies only the encryption rule
     * to the service.
     */
    protected void checkService(ServiceDescription2 service, Device device) throws TException {
        this.checkEncryptionAllowed(service);
    }

    /**
     * Asks a discovery connection for the local device's services and accepts the first whose id
     * matches, applying the encryption rule to it; no match throws. The connection is closed on
     * every path.
     */
    protected void verifyService(String serviceUuid, String remoteDeviceUid) throws TException {
        ServiceConnection<DiscoveryService, DiscoveryClient> discoveryConnection = DeviceUtils.getDiscoveryConnection();

        try {
            for (ServiceDescription2 serviceDescription : discoveryConnection.getClient().getServicesByDevice(DeviceUtils.getLocalDevice(false))) {
                if (serviceUuid.equals(serviceDescription.getSid())) {
                    this.checkEncryptionAllowed(serviceDescription);
                    return;
                }
            }

            throw new TTransportException("Verification failed. Service not found:" + serviceUuid);
        } finally {
            if (discoveryConnection != null) {
                discoveryConnection.close();
            }

        }
    }

    /** The router connected this request to its service: the caller is answered now. */
    public void onBridgesStarted() throws TTransportException {
        // writeResponseHeaders sends the reply at most once, so later writes and flushes do not
        // send it again.
        writeResponseHeaders();
    }

    /**
     * Sends the server's status line and queued headers at most once, then flushes the delegate;
     * on the client it only clears headersPending. It returns false only when sending fails with a
     * type 0 or 1 transport error, which re-arms the flag; other failures throw. Example: a code
     * still at -1 is sent as "HTTP/1.0 200 OK", and 401 as "HTTP/1.0 401 Fail".
     */
    public synchronized boolean writeResponseHeaders() throws TTransportException {
        if (headersPending) {
            headersPending = false;
            if (!isClient) {
                if (responseCode == -1) {
                    responseCode = 200;
                }

                StringBuilder response = new StringBuilder(256);
                response.append("HTTP/").append("1.0").append(' ').append(responseCode);
                response.append(' ').append(responseCode == 200 ? "OK" : "Fail");
                response.append('\r').append('\n');
                // Header lines follow HashMap iteration order, not insertion order.
                if (responseHeaders != null && responseHeaders.size() != 0) {
                    for (Map.Entry<String, String> entry : responseHeaders.entrySet()) {
                        response.append(entry.getKey()).append(':');
                        response.append(entry.getValue()).append('\r').append('\n');
                    }
                }

                response.append('\r').append('\n');
                String stringResponse = response.toString();

                try {
                    DeviceUtils.getResponseProtocol(delegate).writeString(stringResponse);
                    delegate.flush();
                    return true;
                } catch (TTransportException transportException) {
                    if (transportException.getType() != 0 && transportException.getType() != 1) {
                        throw transportException;
                    } else {
                        Log2.debug("TWhisperLinkTransport", "Unable to write accept message back to client. This is a normal condition if client sent a one-way communication and dropped the connection.");
                        headersPending = true;
                        return false;
                    }
                } catch (TException connectionException) {
                    throw new TTransportException(connectionException);
                }
            }
        }

        return true;
    }

    /**
     * Records a counter metric, logs a warning and always throws BridgeException.
     */
    void handleNullTokenResult(Readiness.Marker marker) throws TTransportException, BridgeException {
        Log2.metric(null, "TOKEN_VALIDATION_RESULT_NULL", Log2.Metrics.MetricType.COUNTER, 1.0D);
        Log2.warning("TWhisperLinkTransport", "checkToken returned null result. Responding back with UNAUTHORIZED failure.");
        throw new BridgeException("checkToken returns null result");
    }

    /**
     * The request is built and the service checked before anything is written, so a service that
     * needs encryption fails without a byte being sent. The delegate is flushed so the server
     * receives the request at once.
     */
    protected void sendConnectionHeaders() throws UnsupportedEncodingException, TException {
        this.writeConnectionHeaders();
        this.checkService(service, remoteDevice);
        DeviceUtils.getRequestProtocol(delegate).writeString(requestBuilder.toString());
        delegate.flush();
        Log2.debug("TWhisperLinkTransport", "headers written");
    }

    public re.e_2 getAssociatedTransport() {
        return associatedTransport;
    }

    /**
     * Builds a new protocol over the associated transport on each call, using this transport's
     * protocol name; returns null when there is no associated transport.
     */
    public pe.i_2 getAssociatedProtocol() {
        return associatedTransport == null ? null : this.resolveProtocol(associatedTransport);
    }

    public String getChannelName() {
        return channel;
    }
}
