package app.discovery.rpc;

import java.io.Serializable;

/**
 * Result of clearDiscoveredCache; it carries no fields.
 */
public final class ClearDiscoveredCacheResult implements Serializable {
    
    public ClearDiscoveredCacheResult() {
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
     * Writes an empty struct, just the stop marker.
     */
    public void write(wire.ProtocolHandler protocol) throws base.ServiceException
    {
        protocol.writeStructBegin(new wire.Struct("clearDiscoveredCache_result"));
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
