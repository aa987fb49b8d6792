/*
 * Carries the single listener argument of an addRegistrarListener request over a Thrift protocol.
 * read walks the incoming struct field by field until the stop marker and fills listener from
 * field 1, and write emits field 1 only when listener is set. The processor creates an empty
 * instance with the no-argument constructor and then calls read to decode a request.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

public final class AddRegistrarListenerArgs implements oe.d_2, Serializable
{

    /**
     * Type 12 is the Thrift struct type and 1 is the field id; read accepts field 1 only when it
     * arrives with this type.
     */
    private static final TField listenerDesc = new TField("listener", (byte) 12, (short) 1);
    public DeviceCallback listener;

    public AddRegistrarListenerArgs(DeviceCallback listener)
    {
        this.listener = listener;
    }

    public void read(TProtocol protocol) throws TException
    {
        protocol.readStructBegin();
        while (true)
        {
            TField field = protocol.readFieldBegin();
            byte type = field.type;
            // Type 0 is the stop marker, so the struct is closed and decoding ends here.
            if (type == 0)
            {
                protocol.readStructEnd();
                return;
            }
            switch (field.id)
            {
                case 1:
                    if (type == 12)
                    {
                        listener = new DeviceCallback();
                        listener.read(protocol);
                    }
                    else
                    {
                        // If field 1 arrives with any other type, it is skipped and listener keeps
                        // its previous value, which is null on a fresh instance.
                        TProtocolUtil.skip(protocol, type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(protocol, type);
                    break;
            }
            // Each field is closed before the next one is read, whether it was decoded or skipped.
            protocol.readFieldEnd();
        }
    }

    public void write(TProtocol protocol) throws TException
    {
        protocol.writeStructBegin(new TStruct("addRegistrarListener_args"));
        // A null listener is left out of the output entirely, so a peer that reads this struct
        // also ends up with a null listener.
        if (listener != null)
        {
            protocol.writeFieldBegin(listenerDesc);
            listener.write(protocol);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public AddRegistrarListenerArgs()
    {
    }
}
