/*
 * Carries the single uuid argument of getConnectionInfo2 as string field id 1. read stores the
 * value only when id 1 arrives with type code 11 and passes anything else to l_2.a. write omits
 * the field when uuid is null, producing a struct with no fields.
 */
package app.discovery.rpc;

import java.io.Serializable;
import pe.d_2;
import pe.i_2;
import pe.l_2;
import pe.n_2;
import org.apache.thrift.TException;

public final class GetConnectionInfo2Args implements Serializable
{

	// Properties

	public String uuid;

	// Constructors and methods

	public GetConnectionInfo2Args()

	{

	} // ctor()

	public GetConnectionInfo2Args(String uuid)

	{
		this.uuid = uuid;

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
				// A repeated id 1 overwrites uuid, so the last occurrence wins.
				if (field.b == 11) {
					uuid = iprot.s();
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
		oprot.K(new n_2("getConnectionInfo2_args"));
		if (uuid != null) {
			oprot.x(UUID_FIELD_DESC);
			oprot.J(this.uuid);
			oprot.y();
		}
		oprot.z();
		oprot.L();
	}

	// Constants

	private static final d_2 UUID_FIELD_DESC = new d_2("uuid", (byte) 11, (short) 1);

} // GetConnectionInfo2Args
