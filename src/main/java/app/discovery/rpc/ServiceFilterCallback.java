/*
 * Provides the client side of two calls, refreshComplete and servicesUpdate, each sending a
 * string-to-string filter map and getting back a boolean. DeviceClient encodes a call by wrapping
 * its parameters in an args struct that only writes, sends it as a CALL message with a new
 * sequence id and flushes. It then reads the reply with the matching result struct, which only
 * reads. The result structs record in successSet whether field 0 arrived, which lets the client
 * tell a returned false from a reply with no value. Each call writes and then reads on the
 * client's protocols, so calls on one client must not overlap.
 */
package app.discovery.rpc;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import org.apache.thrift.TApplicationException;
import oe.k_2;
import oe.l_2;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

/**
 * The callback a service filter reports to (refreshComplete, servicesUpdate): its client side,
 * with its argument and result structs.
 */
public class ServiceFilterCallback
{
	
	public static final class RefreshCompleteResult implements Serializable
	{
		public boolean success;
		/**
		 * successSet[0] becomes true only when a bool field 0 is read, so a freshly made result
		 * reports no value until read sees one.
		 */
		private boolean[] successSet = new boolean[1];
		
		public void read(TProtocol protocol) throws TException
		{
			protocol.readStructBegin();
			TField fieldInfo;
			while (true)
			{
				fieldInfo = protocol.readFieldBegin();
				if (fieldInfo.type == (byte) 0)
				{
					break;
				}
				switch (fieldInfo.id)
				{
					case 0:
						// Type 2 is a Thrift bool. A field 0 of another type is skipped and leaves
						// successSet[0] false, which the client turns into MISSING_RESULT.
						if (fieldInfo.type == (byte) 2)
						{
							success = protocol.readBool();;
							successSet[0] = true;
						}
						else
						{
							TProtocolUtil.skip(protocol, fieldInfo.type);
						}
						break;
					default:
						TProtocolUtil.skip(protocol, fieldInfo.type);
						break;
				}
				protocol.readFieldEnd();
			}
			protocol.readStructEnd();
		}
		
		private static final TField successField = new TField("success", (byte) 2, (short) 0);
	}
	
	
	public static final class RefreshCompleteArgs implements Serializable
	{
		public Map<String, String> filter;
		
		public RefreshCompleteArgs(Map<String, String> filter)
		{
			this.filter = filter;
		}
		
		public void write(TProtocol protocol)
			throws TException
		{
			TStruct info = new TStruct("refreshComplete_args");
			protocol.writeStructBegin(info);
			if (filter != null)
			{
				protocol.writeFieldBegin(filterField);
				// The map header states string (11) keys and values plus the entry count, then
				// each entry writes its key and then its value; for example, {a=b} writes size 1,
				// "a", "b".
				protocol.writeMapBegin(new TMap((byte) 11, (byte) 11, filter.size()));
				for (Map.Entry<String, String> iter0: filter.entrySet())
				{
					protocol.writeString(iter0.getKey());
					protocol.writeString(iter0.getValue());
				}
				protocol.writeMapEnd();
				protocol.writeFieldEnd();
			}
			protocol.writeFieldStop();
			protocol.writeStructEnd();
		}
		
		private static final TField filterField = new TField("filter", (byte) 13, (short) 1);
	}
	
	
	public static final class ServicesUpdateResult implements Serializable
	{
		public boolean success;
		private boolean[] successSet = new boolean[1];
		
		public void read(TProtocol protocol) throws TException
		{
			protocol.readStructBegin();
			TField fieldInfo;
			while (true)
			{
				fieldInfo = protocol.readFieldBegin();
				if (fieldInfo.type == (byte) 0)
				{
					break;
				}
				switch (fieldInfo.id)
				{
					case 0:
						if (fieldInfo.type == (byte) 2)
						{
							success = protocol.readBool();;
							successSet[0] = true;
						}
						else
						{
							TProtocolUtil.skip(protocol, fieldInfo.type);
						}
						break;
					default:
						TProtocolUtil.skip(protocol, fieldInfo.type);
						break;
				}
				protocol.readFieldEnd();
			}
			protocol.readStructEnd();
		}
		
		private static final TField successField = new TField("success", (byte) 2, (short) 0);
	}
	
	
	public static final class ServicesUpdateArgs implements Serializable
	{
		public Map<String, String> filter;
		public List<ServiceEndpointData> endpoints;
		
		public ServicesUpdateArgs(Map<String, String> filter, List<ServiceEndpointData> endpoints)
		{
			this.filter = filter;
			this.endpoints = endpoints;
		}
		
		public void write(TProtocol protocol)
			throws TException
		{
			TStruct info = new TStruct("servicesUpdate_args");
			protocol.writeStructBegin(info);
			if (filter != null)
			{
				protocol.writeFieldBegin(filterField);
				protocol.writeMapBegin(new TMap((byte) 11, (byte) 11, filter.size()));
				for (Map.Entry<String, String> iter0: filter.entrySet())
				{
					protocol.writeString(iter0.getKey());
					protocol.writeString(iter0.getValue());
				}
				protocol.writeMapEnd();
				protocol.writeFieldEnd();
			}
			// Each field is written only when it is non-null, so either may be absent. The
			// endpoint list uses element type 12, and each entry is written by its own write.
			if (endpoints != null)
			{
				protocol.writeFieldBegin(endpointsField);
				protocol.writeListBegin(new TList((byte) 12, endpoints.size()));
				for (ServiceEndpointData iter13: endpoints)
				{
					iter13.write(protocol);
				}
				protocol.writeListEnd();
				protocol.writeFieldEnd();
			}
			protocol.writeFieldStop();
			protocol.writeStructEnd();
		}
		
		private static final TField filterField = new TField("filter", (byte) 13, (short) 1);
		/**
		 * The endpoint list goes out under id 2 with wire name serviceEndpointList, after the
		 * filter map in id 1.
		 */
		private static final TField endpointsField = new TField("serviceEndpointList", (byte) 15, (short) 2);
	}
	
	
	public static class DeviceClient implements k_2, DeviceApi
	{
		public DeviceClient(TProtocol inputProtocol, TProtocol outputProtocol)
		{
			this.inputProtocol = inputProtocol;
			this.outputProtocol = outputProtocol;
		}
		
		@Override
		public boolean refreshComplete(Map<String, String> filter)
			throws TException
		
			{
			// seqId is pre-incremented so each call carries a new id that the reply must echo. On
			// int overflow it wraps, and the check below still matches because the reply echoes
			// the wrapped value sent.
			outputProtocol.writeMessageBegin(new TMessage("refreshComplete", (byte) 1, ++seqId));
			new RefreshCompleteArgs(filter).write(outputProtocol);
			outputProtocol.writeMessageEnd();
			// Flushing pushes the buffered request out before reading, otherwise the read could
			// wait on a request that was never sent.
			outputProtocol.getTransport().flush();
			TMessage msg = inputProtocol.readMessageBegin();
			// Message type 3 is a Thrift EXCEPTION reply. Its body is a TApplicationException,
			// which is read and its message end consumed before it is rethrown.
			if (msg.type == (byte) 3)
			{
				TApplicationException x = TApplicationException.read(inputProtocol);
				inputProtocol.readMessageEnd();
				throw x;
				}
			if (msg.seqid != seqId)
			{
				throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "refreshComplete failed: out of sequence response");
				}
			RefreshCompleteResult result = new RefreshCompleteResult();
			result.read(inputProtocol);
			inputProtocol.readMessageEnd();
			// Only a result that actually carried field 0 returns; a reply without it means the
			// server sent no value.
			if (result.successSet[0])
			{
				return result.success;
				}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "refreshComplete failed: unknown result");
			}
		@Override
		public boolean servicesUpdate(Map<String, String> filter,List<ServiceEndpointData> endpoints)
			throws TException
		
			{
			// Follows the same write, flush, read and check sequence as refreshComplete, differing
			// only in the method name and the args struct.
			outputProtocol.writeMessageBegin(new TMessage("servicesUpdate", (byte) 1, ++seqId));
			new ServicesUpdateArgs(filter,endpoints).write(outputProtocol);
			outputProtocol.writeMessageEnd();
			outputProtocol.getTransport().flush();
			TMessage msg = inputProtocol.readMessageBegin();
			if (msg.type == (byte) 3)
			{
				TApplicationException x = TApplicationException.read(inputProtocol);
				inputProtocol.readMessageEnd();
				throw x;
				}
			if (msg.seqid != seqId)
			{
				throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "servicesUpdate failed: out of sequence response");
				}
			ServicesUpdateResult result = new ServicesUpdateResult();
			result.read(inputProtocol);
			inputProtocol.readMessageEnd();
			if (result.successSet[0])
			{
				return result.success;
				}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "servicesUpdate failed: unknown result");
			}
		
		/**
		 * Shared by both calls and starting at 0, so the first call on a client sends id 1.
		 */
		protected int seqId;
		protected TProtocol inputProtocol;
		protected TProtocol outputProtocol;
		
		public static class Factory implements l_2<DeviceClient>
		{
			@Override
			public DeviceClient getClient(TProtocol protocol)
			{
				// Uses one protocol for both directions, so requests and replies share its
				// transport.
				return new DeviceClient(protocol, protocol);
			}
		}
	}
	
	/**
	 * The two calls DeviceClient sends; each returns the boolean carried in the reply's field 0 or
	 * throws TException.
	 */
	public interface DeviceApi
	{
		public boolean refreshComplete(Map<String, String> filter)
			throws TException;
		public boolean servicesUpdate(Map<String, String> filter,List<ServiceEndpointData> endpoints)
			throws TException;
	}
}
