// Stand-in for the obfuscated Thrift runtime's struct type (a TBase with only read and write;
// libthrift's TBase asks for much more). Structs define either b/a (read/write over pe.i_2) or
// read/write over a libthrift TProtocol; each pair hands on to the other.
package oe;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

/**
 * libthrift's TBase makes read and write abstract; here a struct that defines neither pair still
 * compiles, then recurses until the stack overflows.
 */
public interface d_2 {
    default void b(pe.i_2 protocol) throws TException {
        read((TProtocol) protocol);
    }

    default void a(pe.i_2 protocol) throws TException {
        write((TProtocol) protocol);
    }

    default void read(pe.i_2 protocol) throws TException {
        b(protocol);
    }

    default void write(pe.i_2 protocol) throws TException {
        a(protocol);
    }

    default void read(TProtocol protocol) throws TException {
        b(pe.i_2.of(protocol));
    }

    default void write(TProtocol protocol) throws TException {
        a(pe.i_2.of(protocol));
    }
}
