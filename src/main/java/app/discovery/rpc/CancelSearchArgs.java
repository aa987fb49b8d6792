/*
 * Holds the argument struct of the cancelSearch call, a list of explorer id strings in field 1,
 * and moves it to and from a Thrift protocol. write emits the list only when it is non-null and
 * then a stop field; read consumes fields until that stop marker and fills explorerIds from field
 * 1.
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

public final class CancelSearchArgs implements oe.d_2, Serializable
{
	public List<String> explorerIds;
	
	public CancelSearchArgs(List<String> explorerIds)
	{
		this.explorerIds = explorerIds;
	}
	
	public CancelSearchArgs()
	{
		
	}
	
	public void read(TProtocol protocol) throws TException
	{
		protocol.readStructBegin();
		TField fieldInfo;
		while(true)
		{
			fieldInfo = protocol.readFieldBegin();
			// Type 0 is the Thrift stop marker that write puts after the last field, so this is
			// what ends the loop.
			if (fieldInfo.type == (byte) 0)
			{
				break;
			}
			switch(fieldInfo.id)
			{
				case 1:
					// A field 1 that is not a list (type 15) is skipped rather than failing, and
					// any other id falls to the default skip, so unknown fields are tolerated.
					if (fieldInfo.type == (byte) 15)
					{
						TList listInfo0;
						listInfo0 = protocol.readListBegin();
						explorerIds = new ArrayList<String>();
						String _elem0;
						int _size0 = listInfo0.size;
						for (int _i1 = 0; _i1 < _size0; ++_i1)
						{
							_elem0 = protocol.readString();;
							explorerIds.add(_elem0);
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
		TStruct info = new TStruct("cancelSearch_args");
		protocol.writeStructBegin(info);
		if(explorerIds != null)
		{
			protocol.writeFieldBegin(explorerIdsField);
			protocol.writeListBegin(new TList((byte) 11, explorerIds.size()));
			for (String iter2 : explorerIds)
			{
				protocol.writeString(iter2);
			}
			protocol.writeListEnd();
			protocol.writeFieldEnd();
		}
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
	
	private static final TField explorerIdsField = new TField("explorerIds", (byte) 15, (short) 1);
}
