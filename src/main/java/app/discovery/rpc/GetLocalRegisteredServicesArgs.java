/*
 * Encodes and decodes the argument struct of the getLocalRegisteredServices call, which has no
 * fields. write emits only the struct header and a stop marker. read skips any incoming fields
 * until the stop marker.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;

public final class GetLocalRegisteredServicesArgs implements oe.d_2, Serializable {
    
    public GetLocalRegisteredServicesArgs() {
    }
    
    /**
     * Every field, whatever its id, is skipped by its wire type, so unexpected content is drained
     * rather than causing an error.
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
        protocol.writeStructBegin(new TStruct("getLocalRegisteredServices_args"));
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
