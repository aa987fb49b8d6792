// Stand-in for the obfuscated Thrift runtime's TProcessor: libthrift's TProcessor that also
// answers to a(in, out); processors define either one and each hands on to the other.
package oe;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TProtocol;

/**
 * libthrift's TProcessor makes process abstract; here a processor that defines neither method
 * still compiles, then recurses until the stack overflows.
 */
public interface i_2 extends TProcessor {
    default boolean a(pe.i_2 in, pe.i_2 out) throws TException {
        return process(in, out);
    }

    @Override
    default boolean process(TProtocol in, TProtocol out) throws TException {
        return a(pe.i_2.of(in), pe.i_2.of(out));
    }
}
