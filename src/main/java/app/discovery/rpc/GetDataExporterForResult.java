/*
 * Reply struct for getDataExporterFor, wrapping a single DeviceCallback in field id 0 named
 * success. Reading walks fields until the stop marker, decoding id 0 only when its type is 12
 * (struct) and skipping other ids or types. Writing emits the field only when success is non-null,
 * then the stop marker.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

public final class GetDataExporterForResult implements oe.d_2, Serializable {
    private static final TField SUCCESS_FIELD = new TField("success", (byte) 12, (short) 0);
    public DeviceCallback success;

    public GetDataExporterForResult() {
    }

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            // Any non-zero type is a real field; type 0 ends the struct and returns.
            if (field.type != 0) {
                switch (field.id) {
                    case 0:
                        if (field.type != 12) {
                            TProtocolUtil.skip(iprot, field.type);
                            break;
                        } else {
                            // The callback decodes its own nested fields. If the reply carried no
                            // id 0 struct, success keeps whatever it held before, which is null
                            // for a new object.
                            this.success = new DeviceCallback();
                            this.success.read(iprot);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                }
                iprot.readFieldEnd();
            } else {
                iprot.readStructEnd();
                return;
            }
        }
    }

    public void write(TProtocol op) throws TException {
        op.writeStructBegin(new TStruct("getDataExporterFor_result"));
        if (this.success != null) {
            op.writeFieldBegin(SUCCESS_FIELD);
            this.success.write(op);
            op.writeFieldEnd();
        }
        op.writeFieldStop();
        op.writeStructEnd();
    }
}
