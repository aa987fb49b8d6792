/*
 * Empty Thrift result struct for the consumer-init call. It holds no fields, so read skips every
 * incoming field until the stop marker, and write emits a struct that contains only the stop
 * marker.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

public final class WhisperlinkConsumerInitResult implements oe.d_2, Serializable
{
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
                // With no known fields, every id lands here and is skipped by its type, so any
                // content a peer sends is tolerated.
                default:
                    TProtocolUtil.skip(protocol, type);
                    break;
            }
            protocol.readFieldEnd();
        }
    }

    public void write(TProtocol protocol) throws TException
    {
        protocol.writeStructBegin(new TStruct("whisperlinkConsumerInit_result"));
        // Only the stop marker is written, which is all the processor sends back once the handler
        // returns.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
