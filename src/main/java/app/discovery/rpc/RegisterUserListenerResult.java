/*
 * Encodes and decodes the result struct of the registerUserListener call, which has no fields.
 * write sends only a header and a stop marker. read drains any incoming fields by skipping them
 * until the stop marker.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;

public final class RegisterUserListenerResult implements oe.d_2, Serializable {
    
    public RegisterUserListenerResult() {
    }
    
    /**
     * Any field a peer sends is skipped by its wire type, so unexpected content is consumed rather
     * than rejected.
     */
    public void read(TProtocol protocol) throws TException
    {
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            // type 0 marks the end of the struct
            if (field.type == 0) { 
                break;
            }
            switch (field.id) {
                default:
                    TProtocolUtil.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }
    
    public void write(TProtocol protocol) throws TException
    {
        // The struct name here is the one that goes on the wire.
        protocol.writeStructBegin(new TStruct("registerUserListener_result"));
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
