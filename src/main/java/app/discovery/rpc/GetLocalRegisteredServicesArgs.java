package app.discovery.rpc;

import java.io.Serializable;

/**
 * Arguments for getLocalRegisteredServices; the struct has no fields, so every incoming field is
 * skipped.
 */
public final class GetLocalRegisteredServicesArgs implements Serializable {
    
    public GetLocalRegisteredServicesArgs() {
    }
    
    public void read(wire.ProtocolHandler protocol) throws base.ServiceException
    {
        protocol.readStructBegin();
        while (true) {
            wire.Field field = protocol.readFieldBegin();
            // type 0 marks the end of the struct
            if (field.type == 0) { 
                break;
            }
            switch (field.id) {
                default:
                    wire.ProtocolUtil.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }
    
    /**
     * Writes an empty struct, which is just the stop marker.
     */
    public void write(wire.ProtocolHandler protocol) throws base.ServiceException
    {
        protocol.writeStructBegin(new wire.Struct("getLocalRegisteredServices_args"));
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
