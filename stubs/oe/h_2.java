// Stand-in for the obfuscated Thrift runtime's TException: a libthrift TException, so both
// names are one exception; of() brings libthrift's own exceptions under the obfuscated types.
// It sits under TTransportException because the runtime's transport error (re.f_2) must be both
// one of these and what libthrift's TTransport methods may throw.
package oe;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.transport.TTransportException;

public class h_2 extends TTransportException {
    public h_2() {
    }

    public h_2(String message) {
        super(message);
    }

    public h_2(Throwable cause) {
        super(cause);
    }

    public h_2(String message, Throwable cause) {
        super(message, cause);
    }

    protected h_2(int type, String message, Throwable cause) {
        super(type, message, cause);
    }

    public static h_2 of(TException e) {
        if (e instanceof h_2)
            return (h_2) e;
        if (e instanceof TTransportException)
            return new re.f_2(((TTransportException) e).getType(), e.getMessage(), e);
        if (e instanceof TProtocolException)
            return new pe.j_2(((TProtocolException) e).getType(), e.getMessage(), e);
        if (e instanceof TApplicationException)
            return new c_2(((TApplicationException) e).getType(), e.getMessage());
        return new h_2(e.getMessage(), e);
    }
}
