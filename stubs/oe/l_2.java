// Stand-in for the obfuscated Thrift runtime's TServiceClientFactory: one method that makes a
// client over a protocol (libthrift's asks for a second one). Factories define a(pe.i_2) or
// getClient(TProtocol); each hands on to the other.
package oe;

import org.apache.thrift.protocol.TProtocol;

/**
 * libthrift's TServiceClientFactory makes getClient abstract; here a factory that defines neither
 * method still compiles, then recurses until the stack overflows.
 */
public interface l_2<T> {
    default T a(pe.i_2 protocol) {
        return getClient(protocol);
    }

    default T getClient(TProtocol protocol) {
        return a(pe.i_2.of(protocol));
    }
}
