/*
 * Holds the return value of getDeviceServices as field 0 of a Thrift struct. read loops over the
 * fields until type 0, the stop marker, decodes a struct-typed field 0 into success and skips
 * everything else. write sends field 0 only when success is non-null, then the stop marker.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

public final class GetDeviceServicesResult implements oe.d_2, Serializable
{

    /**
     * Field id 0 is the return-value slot of a Thrift result, and type 12 marks it as a struct.
     */
    private static final TField successDesc = new TField("success", (byte) 12, (short) 0);
    public DeviceServices success;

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
                // A field 0 that does not have the struct type is skipped, so success stays null
                // rather than decoding fails.
                case 0:
                    if (type == 12)
                    {
                        success = new DeviceServices();
                        success.read(protocol);
                    }
                    else
                    {
                        TProtocolUtil.skip(protocol, type);
                    }
                    break;
                default:
                    // Unknown field ids are skipped by their declared type, so extra fields from a
                    // peer do not break decoding.
                    TProtocolUtil.skip(protocol, type);
                    break;
            }
            protocol.readFieldEnd();
        }
    }

    public void write(TProtocol protocol) throws TException
    {
        protocol.writeStructBegin(new TStruct("getDeviceServices_result"));
        // When success is null, only the stop marker is written, and the reader gets a reply with
        // success left null.
        if (success != null)
        {
            protocol.writeFieldBegin(successDesc);
            success.write(protocol);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
