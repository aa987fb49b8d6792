/*
 * Carries the search arguments, a ServiceDescription2 at id 1 and a list of explorer id strings at
 * id 2, with the same layout as the searchAll arguments minus the accountOnly flag. read keeps a
 * field only when its id and type code match. write skips each field that is null, so either field
 * may be absent from the written struct.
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

public final class SearchArgs implements Serializable
{

	// Properties

	public ServiceDescription2 sd;

	public List<String> explorerIds;

	// Constructors and methods

	public SearchArgs()

	{

	} // ctor()

	public SearchArgs(ServiceDescription2 sd, List<String> explorerIds)

	{
		this.sd = sd;
		this.explorerIds = explorerIds;

	} // ctor()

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
				if (field.b == 12) {
					// A new ServiceDescription2 replaces any earlier one each time id 1 arrives.
					sd = new ServiceDescription2();
					sd.read(iprot);
				} else {
					l_2.a(iprot, field.b);
				}
				break;
			case 2:
				if (field.b == 15) {
					f_2 _list3 = iprot.k();
					explorerIds = new java.util.ArrayList<String>(_list3.b);
					for (int _i = 0; _i < _list3.b; ++_i) {
						String _elem4;
						_elem4 = iprot.s();
						explorerIds.add(_elem4);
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
		oprot.K(new n_2("search_args"));
		if (sd != null) {
			oprot.x(SD_FIELD_DESC);
			sd.write(oprot);
			oprot.y();
		}
		if (explorerIds != null) {
			oprot.x(EXPLORER_IDS_FIELD_DESC);
			{
				// The list header carries type code 11 and the current size; an empty list writes
				// a header of size 0 and no elements.
				oprot.D(new f_2((byte) 11, explorerIds.size()));
				for (String _iter5 : explorerIds) {
					oprot.J(_iter5);
				}
				oprot.E();
			}
			oprot.y();
		}
		oprot.z();
		oprot.L();
	}

	// Constants

	private static final d_2 SD_FIELD_DESC = new d_2("sd", (byte) 12, (short) 1);

	private static final d_2 EXPLORER_IDS_FIELD_DESC = new d_2("explorerIds", (byte) 15,
			(short) 2);

} // SearchArgs
