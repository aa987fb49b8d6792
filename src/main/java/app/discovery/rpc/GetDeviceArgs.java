/*
 * Packs the single argument of a getDevice call, a uuid string with field id 1, into a Thrift
 * struct and back. The reader keeps the string only when id 1 arrives with string type 11 and
 * skips everything else; the writer leaves the field out when uuid is null.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

public final class GetDeviceArgs implements oe.d_2, Serializable {
    private static final TField UUID_FIELD = new TField("uuid", (byte) 11, (short) 1);
    public String uuid;

    public GetDeviceArgs() {
    }

    public GetDeviceArgs(String uuid2) {
        this.uuid = uuid2;
    }

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type != 0) {
                switch (field.id) {
                    case 1:
                        // A type mismatch is skipped, not treated as an error, so uuid keeps its
                        // prior value.
                        if (field.type != 11) {
                            TProtocolUtil.skip(iprot, field.type);
                            break;
                        } else {
                            this.uuid = iprot.readString();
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

    /**
     * A null uuid yields a struct with only the stop marker, which read on the other side turns
     * back into null.
     */
    public void write(TProtocol op) throws TException {
        op.writeStructBegin(new TStruct("getDevice_args"));
        if (this.uuid != null) {
            op.writeFieldBegin(UUID_FIELD);
            op.writeString(this.uuid);
            op.writeFieldEnd();
        }
        op.writeFieldStop();
        op.writeStructEnd();
    }
}
