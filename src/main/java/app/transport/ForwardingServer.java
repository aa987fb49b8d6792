package app.transport;

import re.c_2;
import re.e_2;
import org.apache.thrift.transport.TTransportException;
/**
 * A server transport that forwards all methods to a delegate transport unless
 * overridden.
 */
public class ForwardingServer extends c_2
{
    
    /**
     * Server receiving every call not overridden here.
     */
    protected c_2 delegate;
    
    public ForwardingServer(c_2 delegate)
    {
        this.delegate = delegate;
    }
    
    @Override
    public void c()
    {
        delegate.c();
    }

    
    @Override
    public void d()
    {
        delegate.d();
    }

    
    @Override
    public void e() throws TTransportException
    {
        delegate.e();
    }
    
    /**
     * Returns the wrapped delegate.
     *
     * @return the server being delegated to.
     */
    public c_2 getDelegate()
    {
        return delegate;
    }

    /**
     * Subclasses must override this; the base class has no way to build an accepted transport.
     */
    @Override
    protected e_2 b() throws TTransportException
    {
        throw new AbstractMethodError();
    }
}
