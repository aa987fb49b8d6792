/*
 * Encodes and decodes the getLocalService argument, one service id string carried in field 1.
 * write skips the field when serviceId is null; read sets it only from a field 1 of string type
 * (11).
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

public final class GetLocalServiceArgs implements oe.d_2, Serializable
{
	public String serviceId;
	public GetLocalServiceArgs(String serviceId){this.serviceId = serviceId;}
	
	public GetLocalServiceArgs(){}
	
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
				case 1:
					// Any other type under id 1 is skipped, and serviceId keeps its prior value.
					if (fieldInfo.type == (byte) 11)
					{
						serviceId = protocol.readString();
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
		TStruct info = new TStruct("getLocalService_args");
		protocol.writeStructBegin(info);
		if (serviceId != null)
		{
			protocol.writeFieldBegin(sidField);
			protocol.writeString(serviceId);
			protocol.writeFieldEnd();
			}
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
	
	/**
	 * read matches on id 1 and type, not on name, so the wire name sid differing from serviceId
	 * has no effect on decoding here.
	 */
	private static final TField sidField = new TField("sid", (byte) 11, (short) 1);
}
