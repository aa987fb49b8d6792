// Stand-in for the obfuscated Thrift runtime's server transport base (libthrift's
// TServerTransport: a=accept, b=acceptImpl, c=close, d=interrupt, e=listen). A subclass defines
// either the letters or the TServerTransport methods; of() puts a libthrift server under this type.
package re;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public abstract class c_2 extends TServerTransport {
    public static c_2 of(TServerTransport s) {
        if (s instanceof c_2)
            return (c_2) s;
        return new c_2() {
            @Override protected e_2 b() throws TTransportException {
                return e_2.of(s.accept());
            }
            @Override public void close() { s.close(); }
            @Override public void interrupt() { s.interrupt(); }
            @Override public void listen() throws TTransportException { s.listen(); }
        };
    }

    public e_2 a() throws TTransportException {
        e_2 accepted = b();
        if (accepted == null)
            throw new TTransportException("accept() may not return NULL");
        return accepted;
    }

    protected abstract e_2 b() throws TTransportException;

    public void c() { close(); }
    public void d() { super.interrupt(); }
    public void e() throws TTransportException {
        listen();
    }

    @Override protected TTransport acceptImpl() throws TTransportException {
        return b();
    }
    @Override public void close() { c(); }
    @Override public void interrupt() { d(); }
    @Override public void listen() throws TTransportException {
        e();
    }
}
