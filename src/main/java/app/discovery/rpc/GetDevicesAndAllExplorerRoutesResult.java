/*
 * Holds the return value of getDevicesAndAllExplorerRoutes, a list of DeviceServices, as field 0
 * of a Thrift struct. read decodes a list-typed field 0 element by element and skips any other
 * field until the stop marker. write emits the list, with its element type and count, only when
 * success is non-null.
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

public final class GetDevicesAndAllExplorerRoutesResult implements oe.d_2, Serializable
{

    /**
     * Type 15 is the Thrift list type, and field id 0 carries the return value.
     */
    private static final TField successDesc = new TField("success", (byte) 15, (short) 0);
    public List<DeviceServices> success;

    public void read(TProtocol protocol) throws TException
    {
        protocol.readStructBegin();
        while (true)
        {
            TField field = protocol.readFieldBegin();
            byte type = field.type;
            if (type == 0)
            {
                protocol.readStructEnd();
                return;
            }
            switch (field.id)
            {
                case 0:
                    // A field 0 that is not a list is skipped, which leaves success null.
                    if (type == 15)
                    {
                        // The list header supplies the element count, which sizes the ArrayList
                        // and bounds the loop. Each element is decoded as a DeviceServices struct
                        // in wire order.
                        TList list = protocol.readListBegin();
                        success = new ArrayList<DeviceServices>(list.size);
                        // A header with size 0 gives an empty but non-null list, whereas an absent
                        // field leaves success null, so callers can tell the two apart.
                        for (int i = 0; i < list.size; i++)
                        {
                            DeviceServices element = new DeviceServices();
                            element.read(protocol);
                            success.add(element);
                        }
                        protocol.readListEnd();
                    }
                    else
                    {
                        TProtocolUtil.skip(protocol, type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(protocol, type);
                    break;
            }
            protocol.readFieldEnd();
        }
    }

    public void write(TProtocol protocol) throws TException
    {
        protocol.writeStructBegin(new TStruct("getDevicesAndAllExplorerRoutes_result"));
        // A null success writes no field at all, and the peer then reads success as null.
        if (success != null)
        {
            protocol.writeFieldBegin(successDesc);
            {
                // The header records element type 12 (struct) and the current size; for example, 3
                // entries give a header of size 3 followed by three struct bodies.
                protocol.writeListBegin(new TList((byte) 12, success.size()));
                for (DeviceServices iter21 : success)
                {
                    iter21.write(protocol);
                }
                protocol.writeListEnd();
            }
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
