// Stand-in for the obfuscated Thrift runtime's TProtocolUtil: a(protocol, type) skips a value,
// handed on to libthrift's TProtocolUtil.skip.
package pe;

import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.TException;

public class l_2 {
    public static void a(i_2 protocol, byte type) throws TException {
        TProtocolUtil.skip(protocol, type);
    }
}
