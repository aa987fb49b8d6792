/*
 * Carries the searchAll arguments: a ServiceDescription2 at id 1, a list of explorer id strings at
 * id 2 and an accountOnly boolean at id 3. read stores each field only when its id and type code
 * match the descriptor constants below, otherwise hands it to l_2.a, and leaves absent fields
 * untouched. write emits sd and explorerIds only when they are non-null, but always emits
 * accountOnly.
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

public final class SearchAllArgs implements Serializable
{

	// Properties

	public ServiceDescription2 sd;

	public List<String> explorerIds;

	public boolean accountOnly;

	// Constructors and methods

	public SearchAllArgs()

	{
	}

	public SearchAllArgs(ServiceDescription2 sd, List<String> explorerIds, boolean accountOnly)

	{
		this.sd = sd;
		this.explorerIds = explorerIds;
		this.accountOnly = accountOnly;
		// isSetFlags[0] tracks only accountOnly; write treats the object fields as present simply
		// when they are non-null.
		isSetFlags[0] = true;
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
				if (field.b == 12) {
					sd = new ServiceDescription2();
					sd.read(iprot);
				} else {
					l_2.a(iprot, field.b);
				}
				break;
			case 2:
				if (field.b == 15) {
					f_2 _list0 = iprot.k();
					// The header count both sizes the ArrayList and bounds the loop, so a count of
					// 2 gives two string reads and a list of two ids.
					explorerIds = new java.util.ArrayList<String>(_list0.b);
					for (int _i = 0; _i < _list0.b; ++_i) {
						String _elem1;
						_elem1 = iprot.s();
						explorerIds.add(_elem1);
					}
					iprot.l();
				} else {
					l_2.a(iprot, field.b);
				}
				break;
			case 3:
				if (field.b == 2) {
					accountOnly = iprot.c();
					isSetFlags[0] = true;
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
		oprot.K(new n_2("searchAll_args"));
		if (sd != null) {
			oprot.x(SD_FIELD_DESC);
			sd.write(oprot);
			oprot.y();
		}
		if (explorerIds != null) {
			oprot.x(EXPLORER_IDS_FIELD_DESC);
			{
				oprot.D(new f_2((byte) 11, explorerIds.size()));
				for (String _iter3 : explorerIds) {
					oprot.J(_iter3);
				}
				oprot.E();
			}
			oprot.y();
		}
		// accountOnly is written even if isSetFlags[0] is false, so a default-built instance sends
		// false.
		oprot.x(ACCOUNT_ONLY_FIELD_DESC);
		oprot.v(this.accountOnly);
		oprot.y();
		oprot.z();
		oprot.L();
	}

	// Additional properties: set flags for the primitive fields

	private boolean[] isSetFlags = new boolean[1];

	// Constants

	private static final d_2 SD_FIELD_DESC = new d_2("sd", (byte) 12, (short) 1);

	private static final d_2 EXPLORER_IDS_FIELD_DESC = new d_2("explorerIds", (byte) 15,
			(short) 2);

	private static final d_2 ACCOUNT_ONLY_FIELD_DESC = new d_2("accountOnly",
			(byte) 2, (short) 3);

} // SearchAllArgs
