/*
 * Argument struct for getDeviceServicesBySid with one string field, sid, under id 1. read decodes
 * sid only for id 1 with string type and skips other input until the stop marker. write emits sid
 * when non-null and always closes with the stop marker.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

public final class GetDeviceServicesBySidArgs implements oe.d_2, Serializable {
    private static final TField SID_FIELD = new TField("sid", (byte) 11, (short) 1);
    public String sid;

    public GetDeviceServicesBySidArgs() {
    }

    public GetDeviceServicesBySidArgs(String sid2) {
        this.sid = sid2;
    }

    /**
     * If several id 1 strings arrive, the last one read wins.
     */
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type != 0) {
                switch (field.id) {
                    case 1:
                        // Skipping by the received type consumes exactly that value, so the
                        // following fields still line up.
                        if (field.type != 11) {
                            TProtocolUtil.skip(iprot, field.type);
                            break;
                        } else {
                            this.sid = iprot.readString();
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
        op.writeStructBegin(new TStruct("getDeviceServicesBySid_args"));
        // Omitted when null, so a null sid and an absent field are the same on the wire.
        if (this.sid != null) {
            op.writeFieldBegin(SID_FIELD);
            op.writeString(this.sid);
            op.writeFieldEnd();
        }
        op.writeFieldStop();
        op.writeStructEnd();
    }
}
