package app.discovery.rpc;

import java.io.Serializable;

/**
 * Arguments for clearDiscoveredCache; the struct carries no fields, so read skips everything up to
 * the stop marker.
 */
public final class ClearDiscoveredCacheArgs implements Serializable {
    
    public ClearDiscoveredCacheArgs() {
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
     * Writes an empty struct: a name, then the stop marker at once.
     */
    public void write(wire.ProtocolHandler protocol) throws base.ServiceException
    {
        protocol.writeStructBegin(new wire.Struct("clearDiscoveredCache_args"));
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
