/*
 * Carries the setDiscoverable arguments: an isDiscoverable boolean at id 1, an int timeout at id 2
 * and a list of explorer id strings at id 3. Each primitive has a slot in isSetFlags, index 0 for
 * isDiscoverable and index 1 for timeout, set by the three-argument constructor or by read. write
 * always emits both primitives, then emits the list only when it is non-null.
 */
package app.discovery.rpc;

import java.io.Serializable;
import java.util.List;
import pe.d_2;
import pe.f_2;
import pe.i_2;
import pe.l_2;
import pe.n_2;
import org.apache.thrift.TException;

public final class SetDiscoverableArgs implements Serializable
{

	// Properties

	public boolean isDiscoverable;

	public int timeout;

	public List<String> explorerIds;

	// Constructors and methods

	public SetDiscoverableArgs()

	{
	}

	public SetDiscoverableArgs(boolean isDiscoverable, int timeout, List<String> explorerIds)

	{
		this.isDiscoverable = isDiscoverable;
		isSetFlags[0] = true;
		this.timeout = timeout;
		isSetFlags[1] = true;
		this.explorerIds = explorerIds;
	}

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
				if (field.b == 2) {
					isDiscoverable = iprot.c();
					isSetFlags[0] = true;
				} else {
					l_2.a(iprot, field.b);
				}
				break;
			case 2:
				if (field.b == 8) {
					// timeout is taken only when id 2 carries type code 8, matching
					// TIMEOUT_FIELD_DESC; a mismatched code leaves the old value and its flag
					// untouched.
					timeout = iprot.i();
					isSetFlags[1] = true;
				} else {
					l_2.a(iprot, field.b);
				}
				break;
			case 3:
				if (field.b == 15) {
					f_2 _list18 = iprot.k();
					// The list is rebuilt from scratch, so a repeated id 3 discards the earlier
					// ids instead of appending to them.
					explorerIds = new java.util.ArrayList<String>(_list18.b);
					for (int _i = 0; _i < _list18.b; ++_i) {
						String _elem19;
						_elem19 = iprot.s();
						explorerIds.add(_elem19);
					}
					iprot.l();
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

	public void write(i_2 oprot) throws TException

	{
		oprot.K(new n_2("setDiscoverable_args"));
		oprot.x(IS_DISCOVERABLE_FIELD_DESC);
		oprot.v(this.isDiscoverable);
		oprot.y();
		// timeout is written even when isSetFlags[1] is false, so a default-built instance sends
		// 0.
		oprot.x(TIMEOUT_FIELD_DESC);
		oprot.B(this.timeout);
		oprot.y();
		if (explorerIds != null) {
			oprot.x(EXPLORER_IDS_FIELD_DESC);
			{
				oprot.D(new f_2((byte) 11, explorerIds.size()));
				for (String _iter20 : explorerIds) {
					oprot.J(_iter20);
				}
				oprot.E();
			}
			oprot.y();
		}
		oprot.z();
		oprot.L();
	}

	// Additional properties: set flags for the primitive fields

	private boolean[] isSetFlags = new boolean[2];

	// Constants

	private static final d_2 IS_DISCOVERABLE_FIELD_DESC = new d_2("isDiscoverable",
			(byte) 2, (short) 1);

	private static final d_2 TIMEOUT_FIELD_DESC = new d_2("timeout", (byte) 8, (short) 2);

	private static final d_2 EXPLORER_IDS_FIELD_DESC = new d_2("explorerIds", (byte) 15,
			(short) 3);

} // SetDiscoverableArgs
