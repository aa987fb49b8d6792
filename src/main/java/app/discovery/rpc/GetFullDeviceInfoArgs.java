/*
 * Serializes the argument struct of getFullDeviceInfo, which has no fields: write sends just the
 * struct header and a STOP marker, and read walks whatever fields arrive, skipping each one by its
 * type so the input stays aligned for the message end.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

// arguments for method getFullDeviceInfo()
public final class GetFullDeviceInfoArgs implements oe.d_2, Serializable {
    /**
     * Nothing to initialise, since the struct carries no data.
     */
    public GetFullDeviceInfoArgs() {
    }

    public void read(final TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField tf = iprot.readFieldBegin();
            byte type = tf.type;
            if (type == TType.STOP)
                break;

            switch (tf.id) {
                default:
                    TProtocolUtil.skip(iprot, type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public void write(final TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("getFullDeviceInfo_args"));
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
