/*
 * Carries the uuid argument of getConnectionInfo, with the same layout as the getConnectionInfo2
 * arguments but a different struct name in write. uuid is stored from id 1 only when its type code
 * is 11, and any other field goes to l_2.a. A null uuid is left out of the written struct.
 */
package app.discovery.rpc;

import java.io.Serializable;
import pe.d_2;
import pe.i_2;
import pe.l_2;
import pe.n_2;
import org.apache.thrift.TException;

public final class GetConnectionInfoArgs implements Serializable
{

	// Constructors and methods

	public GetConnectionInfoArgs()

	{

	} // ctor()

	public GetConnectionInfoArgs(String uuid)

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
		oprot.K(new n_2("getConnectionInfo_args"));
		if (uuid != null) {
			oprot.x(UUID_FIELD_DESC);
			oprot.J(this.uuid);
			oprot.y();
		}
		oprot.z();
		oprot.L();
	}

	// Properties

	public String uuid;

	// Constants

	private static final d_2 UUID_FIELD_DESC = new d_2("uuid", (byte) 11, (short) 1);

} // GetConnectionInfoArgs
