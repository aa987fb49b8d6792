/*
 * Carries the reply of a getConnectionInfo call as a Thrift struct whose only field, id 0, holds a
 * ConnectionInfo. read fills success when that field arrives as a struct and skips anything else.
 * write sends it only when non-null, so an absent field on the wire and a null success mean the
 * same thing.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

public final class GetConnectionInfoResult implements oe.d_2, Serializable {
    private static final TField SUCCESS_FIELD = new TField("success", (byte) 12, (short) 0);
    public ConnectionInfo success;

    public GetConnectionInfoResult() {
    }

    /**
     * Stops only at the type 0 stop marker; unlike ExtendedInfo, no validation step follows.
     */
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type != 0) {
                switch (field.id) {
                    case 0:
                        if (field.type != 12) {
                            TProtocolUtil.skip(iprot, field.type);
                            break;
                        } else {
                            // A new ConnectionInfo replaces any previous one before its nested
                            // fields are read.
                            this.success = new ConnectionInfo();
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
        op.writeStructBegin(new TStruct("getConnectionInfo_result"));
        if (this.success != null) {
            op.writeFieldBegin(SUCCESS_FIELD);
            this.success.write(op);
            op.writeFieldEnd();
        }
        op.writeFieldStop();
        op.writeStructEnd();
    }
}
