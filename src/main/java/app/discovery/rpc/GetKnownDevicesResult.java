/*
 * Holds the reply of getKnownDevices. The returned Device list sits in field 0, named success on
 * the wire as Thrift return values are. write emits the list only when it is non-null; read
 * rebuilds it by constructing one Device per list entry and letting each read itself.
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

public final class GetKnownDevicesResult implements oe.d_2, Serializable
{
	public List<Device> devices;
	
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
				// Id 0 is the return-value slot. Its list elements are structs, each decoded in
				// turn so the protocol position moves past one Device before the next is read.
				case 0:
					if (fieldInfo.type == (byte) 15)
					{
						TList listInfo4;
						listInfo4 = protocol.readListBegin();
						devices = new ArrayList<Device>();
						Device _elem4;
						int _size4 = listInfo4.size;
						for (int _i5 = 0; _i5 < _size4; ++_i5)
						{
							_elem4 = new Device();
							_elem4.read(protocol);
							devices.add(_elem4);
						}
						protocol.readListEnd();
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
		TStruct info = new TStruct("getKnownDevices_result");
		protocol.writeStructBegin(info);
		if(devices != null)
		{
			protocol.writeFieldBegin(successField);
			// The list header records element type 12 (struct) and the count; for example, two
			// devices write size 2 followed by two nested structs.
			protocol.writeListBegin(new TList((byte) 12, devices.size()));
			for (Device iter5 : devices)
			{
				iter5.write(protocol);
			}
			protocol.writeListEnd();
			protocol.writeFieldEnd();
		}
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
	
	private static final TField successField = new TField("success", (byte) 15, (short) 0);
}
