// Stand-in for the obfuscated Thrift runtime's TApplicationException: a(protocol) reads one
// and b(protocol) writes one through libthrift's TApplicationException.
package oe;

import org.apache.thrift.TApplicationException;

public class c_2 extends h_2 {
    public c_2(int type, String message) {
        super(type, message, null);
    }

    public static c_2 a(pe.i_2 protocol) throws h_2 {
        TApplicationException e = pe.i_2.call(() -> TApplicationException.read(protocol));
        return new c_2(e.getType(), e.getMessage());
    }

    public void b(pe.i_2 protocol) throws h_2 {
        pe.i_2.call(() -> { new TApplicationException(getType(), getMessage()).write(protocol); return null; });
    }
}
