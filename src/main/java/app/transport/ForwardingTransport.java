/*
 * Wraps another e_2 and passes each overridden call straight through to it, so subclasses override
 * only the calls they change. a(), c() and i() return quietly, or return false, when no delegate
 * is set; the other calls assume one exists.
 */
package app.transport;

import re.e_2;
import org.apache.thrift.transport.TTransportException;
/**
 * A transport that forwards all methods to a delegate transport unless
 * overridden.
 */
public class ForwardingTransport extends e_2
{

    /**
     * The wrapped transport; it is protected so subclasses can reach it directly.
     */
    protected e_2 delegate;

    protected ForwardingTransport(e_2 delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public void a()
    {
        e_2 toClose = delegate;
        if (toClose == null)
            return;

        try
        {
            // a failure here does not stop the call to a() below
            toClose.c();
        }
        catch (Exception ex)
        {
        }
        delegate.a();
    }

    
    @Override
    public void b(int options)
    {
        delegate.b(options);
    }


    @Override
    public void c() throws TTransportException
    {
        e_2 copy = delegate;
        // A null delegate makes c() a no-op instead of throwing.
        if (copy == null)
            return;
        copy.c();
    }

    
    @Override
    public byte[] d()
    {
        return delegate.d();
    }

    
    @Override
    public int e()
    {
        return delegate.e();
    }

    
    @Override
    public int f()
    {
        return delegate.f();
    }

    
    @Override
    public boolean i()
    {
        e_2 copy = delegate;
        if (copy == null)
            return false;
        return copy.i();
    }

    
    @Override
    public int k(byte[] bytes, int offset, int length) throws TTransportException
    {
        try
        {
            // Only a TTransportException of type 4 is turned into -1; every other type propagates
            // unchanged.
            return delegate.k(bytes, offset, length);
        }
        catch (TTransportException ex)
        {
            // an exception of type 4 is reported as -1
            if (ex.getType() != 4)
                throw ex;
            
            return -1;
        }
    }

    
    @Override
    public int l(byte[] bytes, int offset, int length) throws TTransportException
    {
        try
        {
            return delegate.l(bytes, offset, length);
        }
        catch (TTransportException ex)
        {
            // Uses the same type-4 to -1 mapping as k().
            if (ex.getType() != 4)
                throw ex;
            
            return -1;
        }
    }

    
    @Override
    public void n(byte[] bytes, int offset, int length) throws TTransportException
    {
        delegate.n(bytes, offset, length);
    }
}
