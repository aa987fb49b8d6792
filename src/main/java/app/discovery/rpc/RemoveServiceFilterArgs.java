/*
 * Decodes a string-to-string filter map at id 1 and a DeviceCallback at id 2, applying the same id
 * and type-code checks as the refresh arguments and skipping anything else through l_2.a.
 */
package app.discovery.rpc;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import pe.d_2;
import pe.g_2;
import pe.i_2;
import pe.l_2;
import org.apache.thrift.TException;

public final class RemoveServiceFilterArgs implements Serializable
{

	// Constructors and methods

	public void read(i_2 iprot) throws TException

	{
		iprot.t();
		while (true) {
			d_2 field = iprot.f();
			// type 0 marks the end of the fields
			if (field.b == 0) {
				break;
			}
			switch (field.c) {
			case 1:
				if (field.b == 13) {
					{
						g_2 _map14 = iprot.m();
						// For a map header with count c, exactly c key-and-value string pairs are
						// read, key first; a count of 0 yields an empty, non-null map.
						filter = new HashMap<String, String>(2 * _map14.c);
						for (int _i = 0; _i < _map14.c; ++_i) {
							String _key16;
							String _val17;
							_key16 = iprot.s();
							_val17 = iprot.s();
							filter.put(_key16, _val17);
						}
						iprot.n();
					}
				} else {
					l_2.a(iprot, field.b);
				}
				break;
			case 2:
				if (field.b == 12) {
					// A new DeviceCallback is created for every id 2 field, so it never merges
					// with an earlier one.
					callback = new DeviceCallback();
					callback.read(iprot);
				} else {
					l_2.a(iprot, field.b);
				}
				break;
			default:
				l_2.a(iprot, field.b);
				break;
			}
			iprot.g();
		}
		iprot.u();
	}

	// Properties

	public Map<String, String> filter;

	public DeviceCallback callback;

	// Constants

	private static final d_2 FILTER_FIELD_DESC = new d_2("filter", (byte) 13, (short) 1);

	private static final d_2 CALLBACK_FIELD_DESC = new d_2("callback", (byte) 12,
			(short) 2);

} // RemoveServiceFilterArgs
