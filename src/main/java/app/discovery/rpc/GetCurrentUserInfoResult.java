/*
 * Holds the UserInfo reply of getCurrentUserInfo in field id 0. Whenever id 0 arrives with type
 * code 12, read replaces success with a new UserInfo that reads itself, and it skips anything else
 * through l_2.a. write emits the nested struct only when success is non-null; otherwise it writes
 * an empty struct.
 */
package app.discovery.rpc;

import java.io.Serializable;
import pe.d_2;
import pe.i_2;
import pe.l_2;
import pe.n_2;
import org.apache.thrift.TException;

public final class GetCurrentUserInfoResult implements Serializable
{

	// Properties

	public UserInfo success;

	// Constructors and methods

	public GetCurrentUserInfoResult()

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
					success = new UserInfo();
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
		oprot.K(new n_2("getCurrentUserInfo_result"));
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

} // GetCurrentUserInfoResult
