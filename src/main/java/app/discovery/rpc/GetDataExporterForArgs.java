/*
 * Carries the dataProvider string argument of getDataExporterFor as field id 1. read assigns it
 * only for id 1 with type code 11, sends other ids and mismatched types to l_2.a, and leaves the
 * field unchanged when it is absent. write emits the field only when dataProvider is non-null.
 */
package app.discovery.rpc;

import java.io.Serializable;
import pe.d_2;
import pe.i_2;
import pe.l_2;
import pe.n_2;
import org.apache.thrift.TException;

public final class GetDataExporterForArgs implements Serializable
{

	// Properties

	public String dataProvider;

	// Constructors and methods

	public GetDataExporterForArgs()

	{

	} // ctor()

	public GetDataExporterForArgs(String dataProvider)

	{
		this.dataProvider = dataProvider;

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
				if (field.b == 11) {
					// Each matching field overwrites the previous value, so a duplicate id 1 keeps
					// the last string.
					dataProvider = iprot.s();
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
		oprot.K(new n_2("getDataExporterFor_args"));
		if (dataProvider != null) {
			oprot.x(DATA_PROVIDER_FIELD_DESC);
			oprot.J(this.dataProvider);
			oprot.y();
		}
		oprot.z();
		oprot.L();
	}

	// Constants

	private static final d_2 DATA_PROVIDER_FIELD_DESC = new d_2("dataProvider", (byte) 11,
			(short) 1);

} // GetDataExporterForArgs
