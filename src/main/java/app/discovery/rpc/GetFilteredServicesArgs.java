/*
 * Carries the filter argument of a getFilteredServices request over a Thrift protocol. read scans
 * the fields until the stop marker, decodes a struct-typed field 1 into filter and skips the rest.
 * write emits field 1 only when filter is set. The processor creates an instance with the empty
 * constructor and fills it through read.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

public final class GetFilteredServicesArgs implements oe.d_2, Serializable
{

    /**
     * Field 1 with type 12 is a struct; read accepts only this pairing for filter.
     */
    private static final TField filterDesc = new TField("filter", (byte) 12, (short) 1);
    public ServiceDescriptionFilter filter;

    public GetFilteredServicesArgs(ServiceDescriptionFilter filter)
    {
        this.filter = filter;
    }

    public void read(TProtocol protocol) throws TException
    {
        protocol.readStructBegin();
        while (true)
        {
            TField field = protocol.readFieldBegin();
            byte type = field.type;
            // Type 0 is the stop marker, which ends the struct and returns from read.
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
                        filter = new ServiceDescriptionFilter();
                        // A new ServiceDescriptionFilter is created for each decoded field 1 and
                        // then fills itself from the protocol.
                        filter.read(protocol);
                    }
                    else
                    {
                        // A field 1 that arrives with a different type is skipped, so filter
                        // remains null on a fresh instance.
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
        protocol.writeStructBegin(new TStruct("getFilteredServices_args"));
        // When filter is null it is omitted, and the receiving side then reads filter as null.
        if (filter != null)
        {
            protocol.writeFieldBegin(filterDesc);
            filter.write(protocol);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public GetFilteredServicesArgs()
    {
    }
}
