/*
 * Decodes the refresh arguments: a string-to-string filter map at id 1 and a DeviceCallback struct
 * at id 2. read walks the fields until type 0 and skips through l_2.a any id it does not know or
 * whose type code does not match.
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

public final class RefreshArgs implements Serializable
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
						g_2 _map7 = iprot.m();
						// Capacity is twice the entry count, so with 4 entries the HashMap starts
						// at 8 buckets, and its 0.75 load factor allows 6 entries before resizing.
						// A duplicate key keeps only the later value.
						filter = new HashMap<String, String>(2 * _map7.c);
						for (int _i = 0; _i < _map7.c; ++_i) {
							String _key9;
							String _val10;
							_key9 = iprot.s();
							_val10 = iprot.s();
							filter.put(_key9, _val10);
						}
						iprot.n();
					}
				} else {
					l_2.a(iprot, field.b);
				}
				break;
			case 2:
				if (field.b == 12) {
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

} // RefreshArgs
