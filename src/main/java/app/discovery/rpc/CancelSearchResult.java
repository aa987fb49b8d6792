/*
 * Decodes and encodes the empty reply of cancelSearch. write emits only a stop field, and read
 * skips every field it meets until the stop marker, so a reply carrying extra fields still parses.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

public final class CancelSearchResult implements oe.d_2, Serializable
{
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
		TStruct info = new TStruct("cancelSearch_result");
		protocol.writeStructBegin(info);
		// With no fields, the encoded struct is just the stop marker framed by struct begin and
		// end.
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
}
