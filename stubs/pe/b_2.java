// Stand-in for the obfuscated Thrift runtime's binary protocol: hands on to libthrift's
// TBinaryProtocol.
package pe;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TTransport;

public class b_2 extends i_2 {
    public b_2(TTransport transport) {
        super(new TBinaryProtocol(transport));
    }
}
