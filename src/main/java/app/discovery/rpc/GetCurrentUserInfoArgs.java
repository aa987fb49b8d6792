/*
 * Carries the boolean returnUserinfo argument of getCurrentUserInfo as field id 1 with type code
 * 2. The one-slot isSetFlags array records that the value was assigned, either by the one-argument
 * constructor or by read.
 */
package app.discovery.rpc;

import java.io.Serializable;
import pe.d_2;
import pe.i_2;
import pe.l_2;
import pe.n_2;
import org.apache.thrift.TException;

public final class GetCurrentUserInfoArgs implements Serializable
{

	// Properties

	public boolean returnUserinfo;

	// Constructors and methods

	public GetCurrentUserInfoArgs()

	{
	}

	public GetCurrentUserInfoArgs(boolean returnUserinfo)

	{
		this.returnUserinfo = returnUserinfo;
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
				if (field.b == 2) {
					returnUserinfo = iprot.c();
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
		oprot.K(new n_2("getCurrentUserInfo_args"));
		// Unlike the object fields in the other argument structs, the boolean is always written,
		// even when isSetFlags[0] is false, so a default-built instance sends false.
		oprot.x(RETURN_USERINFO_FIELD_DESC);
		oprot.v(this.returnUserinfo);
		oprot.y();
		oprot.z();
		oprot.L();
	}

	// Additional properties: set flags for the primitive fields

	private boolean[] isSetFlags = new boolean[1];

	// Constants

	private static final d_2 RETURN_USERINFO_FIELD_DESC = new d_2("returnUserinfo",
			(byte) 2, (short) 1);

} // GetCurrentUserInfoArgs
