/*
 * Serializes the reply to getFullDeviceInfo, a struct whose field id 0 holds a Device. write
 * includes that field only when success is non-null, and read fills success only when field 0
 * arrives typed as STRUCT, skipping any other field.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public final class GetFullDeviceInfoResult implements oe.d_2, Serializable {
    public void read(final TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField tf = iprot.readFieldBegin();
            byte type = tf.type;
            if (type == TType.STOP)
                break;

            switch (tf.id) {
                case 0: // SUCCESS
                    if (type == TType.STRUCT) {
                        // A fresh Device is created for each occurrence of field 0, so if it
                        // repeats, the last one read wins.
                        success = new Device();
                        success.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public void write(final TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("getFullDeviceInfo_result"));

        if (this.success != null) {
            oprot.writeFieldBegin(successDesc);
            this.success.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
    /**
     * Stays null until a matching field 0 is read or the value is assigned; a null value is sent
     * as an absent field.
     */
    public Device success;
    private final static TField successDesc = new TField("success", TType.STRUCT, (short) 0);
}
