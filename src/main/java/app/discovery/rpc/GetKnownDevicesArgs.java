/*
 * Carries the single argument of getKnownDevices, a ServiceDescriptionFilter in field 1, and
 * encodes or decodes it by handing the nested struct to the filter's own write and read between
 * this struct's field markers.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

public final class GetKnownDevicesArgs implements oe.d_2, Serializable
{
	public ServiceDescriptionFilter filter;
	
	public GetKnownDevicesArgs(ServiceDescriptionFilter filter)
	{
		this.filter = filter;
	}
	
	public GetKnownDevicesArgs()
	{
		
	}
	
	public void read(TProtocol protocol) throws TException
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
					// Field 1 must arrive as a struct (type 12). A fresh filter is created on each
					// read so it does not merge into a previous one, and any other type is
					// skipped.
					if (fieldInfo.type == (byte) 12)
					{
						filter = new ServiceDescriptionFilter();
						filter.read(protocol);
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
		TStruct info = new TStruct("getKnownDevices_args");
		protocol.writeStructBegin(info);
		// A null filter writes no field at all, so a reader on a fresh instance leaves filter
		// null.
		if(filter != null)
		{
			protocol.writeFieldBegin(filterField);
			filter.write(protocol);
			protocol.writeFieldEnd();
		}
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
	
	private static final TField filterField = new TField("filter", (byte) 12, (short) 1);
}
