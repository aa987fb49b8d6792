// Stand-in for the obfuscated Thrift runtime's TProtocolUtil: a(protocol, type) skips a value,
// handed on to libthrift's TProtocolUtil.skip.
package pe;

import org.apache.thrift.protocol.TProtocolUtil;

public class l_2 {
    public static void a(i_2 protocol, byte type) throws oe.h_2 {
        i_2.run(() -> TProtocolUtil.skip(protocol, type));
    }
}
