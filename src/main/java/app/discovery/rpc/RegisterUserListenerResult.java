package app.discovery.rpc;

import java.io.Serializable;

/**
 * Result of registerUserListener: no payload, just an empty struct.
 */
public final class RegisterUserListenerResult implements Serializable {
    
    public RegisterUserListenerResult() {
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
     * Writes only the stop marker.
     */
    public void write(wire.ProtocolHandler protocol) throws base.ServiceException
    {
        protocol.writeStructBegin(new wire.Struct("registerUserListener_result"));
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
