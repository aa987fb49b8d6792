/*
 * Holds the explorer id strings returned by getAvailableExplorers as list field id 0. write emits
 * a list header built from type code 11 and the list size, followed by each string. read takes the
 * header, sizes an ArrayList from its count and reads that many strings.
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

public final class GetAvailableExplorersResult implements Serializable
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
			case 0:
				if (field.b == 15) {
					f_2 _list8 = iprot.k();
					// With a header count of 3 the list starts at capacity 3 and the loop makes
					// exactly three string reads; a count of 0 leaves an empty, non-null list.
					success = new java.util.ArrayList<String>(_list8.b);
					for (int _i = 0; _i < _list8.b; ++_i) {
						String _elem11;
						_elem11 = iprot.s();
						success.add(_elem11);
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
		oprot.K(new n_2("getAvailableExplorers_result"));
		if (success != null) {
			oprot.x(SUCCESS_FIELD_DESC);
			{
				oprot.D(new f_2((byte) 11, success.size()));
				for (String _iter11 : success) {
					oprot.J(_iter11);
				}
				oprot.E();
			}
			oprot.y();
		}
		oprot.z();
		oprot.L();
	}

	// Properties

	public List<String> success;

	// Constants

	private static final d_2 SUCCESS_FIELD_DESC = new d_2("success", (byte) 15, (short) 0);

} // GetAvailableExplorersResult
