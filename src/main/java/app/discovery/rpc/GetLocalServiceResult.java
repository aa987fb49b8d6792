/*
 * Holds the getLocalService reply, a ServiceDescription2 struct in return slot 0. It moves that
 * reply to and from a protocol by handing the nested struct to ServiceDescription2's own read and
 * write.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

public final class GetLocalServiceResult implements oe.d_2, Serializable
{
	public ServiceDescription2 success;
	
	public void read(TProtocol protocol)
		throws TException
	{
		protocol.readStructBegin();
		TField fieldInfo;
		while(true)
		{
			fieldInfo = protocol.readFieldBegin();
			if (fieldInfo.type == (byte) 0)
			{
				break;
			}
			switch(fieldInfo.id)
			{
				case 0:
					// Type 12 marks a nested struct; another type under id 0 is skipped and leaves
					// success unchanged.
					if (fieldInfo.type == (byte) 12)
					{
						success = new ServiceDescription2();
						success.read(protocol);
					}
					else
					{
						TProtocolUtil.skip(protocol,fieldInfo.type);
					}
					break;
				default:
					TProtocolUtil.skip(protocol,fieldInfo.type);
					break;
			}
			protocol.readFieldEnd();
		}
		protocol.readStructEnd();
	}
	
	public void write(TProtocol protocol) throws TException
		{
		TStruct info = new TStruct("getLocalService_result");
		protocol.writeStructBegin(info);
		// When success is null only the stop field is written, and read on a fresh instance then
		// leaves success null.
		if (success != null)
		{
			protocol.writeFieldBegin(successField);
			success.write(protocol);
			protocol.writeFieldEnd();
			}
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
	
	private static final TField successField = new TField("success", (byte) 12, (short) 0);
}
