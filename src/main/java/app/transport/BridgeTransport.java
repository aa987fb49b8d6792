package app.transport;

import app.connection.Log2;
import app.discovery.rpc.Device;
import pe.b_2;
import pe.i_2;
import re.e_2;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;
/**
 * Transport that exchanges an optional Device header when opened: clients write it, servers read
 * it.
 */
public class BridgeTransport extends ForwardingTransport
{
    private boolean serverOpened;
    
    private boolean clientOpened;
    
    private Device payload;
    
    private boolean serverMode;
    
    /**
     * Creates a server-mode transport from the given underlying delegate.
     *
     * @param delegate the transport to proxy.
     */
    public BridgeTransport(e_2 delegate)
    {
        this(delegate, null, true);
    }

    public BridgeTransport(e_2 delegate, Device payload)
    {
        this(delegate, payload, false);
    }
    
    /**
     * Creates a transport from the given underlying delegate.
     *
     * @param delegate the transport to proxy.
     * @param payload the device written in client mode, may be <code>null</code>.
     * @param server whether the transport works in server mode.
     */
    public BridgeTransport(e_2 delegate, Device payload, boolean server)
    {
        super(delegate);
        this.payload = payload;
        this.serverMode = server;
    }
    
    /**
     * Writes a flag saying whether a Device follows, then the Device itself. Runs once; after a
     * write error it may be tried again.
     */
    private void openClient() throws TTransportException
    {
        if (!clientOpened)
        {
            try
            {
                i_2 handler = new b_2(delegate);
                handler.v(payload != null);
                if (payload != null)
                    payload.write(handler);
                clientOpened = true;
            }
            catch (TException ex)
            {
                Log2.error("TBridgeTransport", "Open Client Error:", ex);
                throw new TTransportException("Bad write of Device", ex);
            }
        }
    }
    
    private void openServer() throws TTransportException
    {
        if (!serverOpened)
        {
            try
            {
                i_2 handler = new b_2(delegate);
                // The flag from the peer decides whether a Device is read; without it payload
                // stays as it was, null for server-mode instances.
                if (handler.c())
                {
                    payload = new Device();
                    payload.read(handler);
                }
                serverOpened = true;
            } 
            catch (TException ex)
            {
                Log2.error("TBridgeTransport", "Open Server Error:", ex);
                throw new TTransportException("Bad read of Device", ex);
            }
        }
    }
    
    @Override
    public void j() throws TTransportException
    {
        // Only client mode opens the delegate; a server transport arrives already open from
        // accept.
        if (!delegate.i() && !serverMode)
            delegate.j();
        
        if (serverMode)
            openServer();
        else
            openClient();
    }
}
