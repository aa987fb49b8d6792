/*
 * Serializes the empty reply struct named addRegistrarListener_result: write emits only the struct
 * header and a STOP marker, and read consumes such a struct.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public final class AddRegistrarListenerResult implements oe.d_2, Serializable {

    /**
     * Every field id falls to the default branch and is skipped by its wire type, so any fields a
     * peer sends are consumed and dropped and the input stays aligned for the next message.
     */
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
        oprot.writeStructBegin(new TStruct("addRegistrarListener_result"));
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
