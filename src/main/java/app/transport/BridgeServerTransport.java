package app.transport;

import re.c_2;
import re.e_2;
import org.apache.thrift.transport.TTransportException;
/**
 * A forwarding server that wraps each accepted transport in a {@link BridgeTransport}
 * in server mode.
 */
public class BridgeServerTransport extends ForwardingServer
{
    
    /**
     * Wraps the given server; accepted transports come from its a().
     */
    public BridgeServerTransport(c_2 server)
    {
        super(server);
    }
    
    @Override
    protected e_2 b() throws TTransportException
    {
        // Each accepted transport is opened at once, so the client's Device header is read before
        // the transport is returned.
        BridgeTransport client = new BridgeTransport(delegate.a());
        try {
            client.j();
        } catch (TTransportException e) {
            // A failed open is closed here: the caller never gets the transport to close.
            client.a();
            throw e;
        }
        return client;
    }
}
