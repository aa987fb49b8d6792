/*
 * Represents the empty reply of setDiscoverable: write sends a struct holding just the stop
 * marker, and read consumes any fields that arrive by skipping each by its type until that marker.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

public final class SetDiscoverableResult implements oe.d_2, Serializable {
    public SetDiscoverableResult() {
    }

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type != 0) {
                // No field is kept; skipping still reads the value so that the next field header
                // is found.
                TProtocolUtil.skip(iprot, field.type);
                iprot.readFieldEnd();
            } else {
                iprot.readStructEnd();
                return;
            }
        }
    }

    public void write(TProtocol op) throws TException {
        op.writeStructBegin(new TStruct("setDiscoverable_result"));
        op.writeFieldStop();
        op.writeStructEnd();
    }
}
