package app.transport;

import org.apache.thrift.transport.TServerTransport;

import re.c_2;
import re.e_2;
import org.apache.thrift.transport.TTransportException;
/**
 * Server transport of a channel: each accepted connection comes back as a server-mode
 * WhisperLinkTransport, which reads the request headers (service, device, channel) first.
 */
public class DirectTransport extends ForwardingServer {

    private final String channel;

    public DirectTransport(TServerTransport server, String channel) {
        super(c_2.of(server));
        this.channel = channel;
    }

    /** The two flags a secure session takes (Connector.createSession) mean nothing to a plain channel. */
    public DirectTransport(TServerTransport server, String channel, boolean sync, boolean detaching) {
        this(server, channel);
    }

    @Override
    protected e_2 b() throws TTransportException {
        // Accepted means opened: the request headers are read before the connection is handed on.
        WhisperLinkTransport accepted = new WhisperLinkTransport(delegate.a(), null, channel, true);
        try {
            accepted.open();
        } catch (TTransportException e) {
            // A refused request is closed here, as the caller never gets the transport. a() closes the
            // socket under it; close() leaves a transport whose handshake failed as it is.
            accepted.a();
            throw e;
        }
        return accepted;
    }
}
