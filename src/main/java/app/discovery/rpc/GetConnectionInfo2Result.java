/*
 * Holds the ConnectionInfo reply of getConnectionInfo2 in field id 0. When id 0 arrives with type
 * code 12, read builds a new ConnectionInfo and lets it read its own contents. write delegates to
 * success.write between the descriptor and the closing call, and skips the field when success is
 * null.
 */
package app.discovery.rpc;

import java.io.Serializable;
import pe.d_2;
import pe.i_2;
import pe.l_2;
import pe.n_2;
import org.apache.thrift.TException;

public final class GetConnectionInfo2Result implements Serializable
{

	// Properties

	public ConnectionInfo success;

	// Constructors and methods

	public GetConnectionInfo2Result()

	{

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
			case 0:
				if (field.b == 12) {
					success = new ConnectionInfo();
					success.read(iprot);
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
		oprot.K(new n_2("getConnectionInfo2_result"));
		if (success != null) {
			oprot.x(SUCCESS_FIELD_DESC);
			success.write(oprot);
			oprot.y();
		}
		oprot.z();
		oprot.L();
	}

	// Constants

	private static final d_2 SUCCESS_FIELD_DESC = new d_2("success", (byte) 12, (short) 0);

} // GetConnectionInfo2Result
