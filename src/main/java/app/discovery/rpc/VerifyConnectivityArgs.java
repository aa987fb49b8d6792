/*
 * Carries the argument of a verifyConnectivity call: a list of Device structs in field id 1, with
 * list type 15 and struct elements. write sends the list header with its size and then each Device
 * in list order; read rebuilds the list in that same order, one new Device per element. A null
 * list is left out entirely, whereas an empty list is sent with size 0 and read back as an empty
 * list.
 */
package app.discovery.rpc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

public final class VerifyConnectivityArgs implements oe.d_2, Serializable {
    private static final TField DEVICES_FIELD = new TField("devices", (byte) 15, (short) 1);
    public List<Device> devices;

    public VerifyConnectivityArgs() {
    }

    public VerifyConnectivityArgs(List<Device> devices2) {
        this.devices = devices2;
    }

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type != 0) {
                switch (field.id) {
                    case 1:
                        if (field.type != 15) {
                            TProtocolUtil.skip(iprot, field.type);
                            break;
                        } else {
                            // The capacity comes from the declared size; a negative size from the
                            // protocol would make the ArrayList constructor throw.
                            TList listMetadata = iprot.readListBegin();
                            this.devices = new ArrayList<>(listMetadata.size);
                            // Exactly the declared count is read, and each Device decodes its own
                            // nested fields before the next begins.
                            for (int _i0 = 0; _i0 < listMetadata.size; _i0++) {
                                Device _elem1 = new Device();
                                _elem1.read(iprot);
                                this.devices.add(_elem1);
                            }
                            iprot.readListEnd();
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
        op.writeStructBegin(new TStruct("verifyConnectivity_args"));
        if (this.devices != null) {
            op.writeFieldBegin(DEVICES_FIELD);
            // Element type 12 marks struct elements, and the size sent here is the count the
            // reader's loop runs to.
            op.writeListBegin(new TList((byte) 12, this.devices.size()));
            for (Device _iter0 : this.devices) {
                _iter0.write(op);
            }
            op.writeListEnd();
            op.writeFieldEnd();
        }
        op.writeFieldStop();
        op.writeStructEnd();
    }
}
