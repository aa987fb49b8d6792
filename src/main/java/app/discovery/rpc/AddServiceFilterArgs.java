/*
 * Holds the filter map and callback of an addServiceFilter call and fills them in read. read loops
 * on iprot.f() until a descriptor's b is 0. A descriptor with c 1 and b 13 fills a new HashMap,
 * one with c 2 and b 12 reads a new DeviceCallback, and every other combination goes to pe.l_2.a.
 * A field that never arrives stays null.
 */
package app.discovery.rpc;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TException;

public final class AddServiceFilterArgs implements Serializable {
	private static final pe.d_2 filterField = new pe.d_2("filter", (byte) 13, (short)1);
	private static final pe.d_2 callbackField = new pe.d_2("callback", (byte) 12, (short)2);

	public AddServiceFilterArgs() {}

	public Map<String,String> filter;
	public DeviceCallback callback;

	public void read(pe.i_2 iprot) throws TException {
		iprot.t();
		while (true) {
			pe.d_2 ifield = iprot.f();
			if (ifield.b == 0) {
				break;
			}
			switch (ifield.c) {
			case 1:
				if (ifield.b == 13) {
					pe.g_2 _map5 = iprot.m();
					// Capacity is twice the count, so 3 entries give 6. A repeated key keeps the
					// last value read, because put overwrites it.
					this.filter = new HashMap<String,String>(2*_map5.c);
					for (int _i6 = 0; _i6 < _map5.c; ++_i6) {
						String _key7;
						String _val8;
						_key7 = iprot.s();
						_val8 = iprot.s();
						this.filter.put(_key7, _val8);
					}
					iprot.n();
				} else {
					pe.l_2.a(iprot, ifield.b);
				}
				break;
			case 2:
				if (ifield.b == 12) {
					this.callback = new DeviceCallback();
					this.callback.read(iprot);
				} else {
					pe.l_2.a(iprot, ifield.b);
				}
				break;
			default:
				pe.l_2.a(iprot, ifield.b);
				break;
			}
			iprot.g();
		}
		iprot.u();
	}

}
