/*
 * Reply struct for getAppId, holding the success string. write emits success under successField,
 * built with short 0 to match case 0 in read. read takes it with s() when a descriptor has c 0 and
 * b 11, and sends every other descriptor to pe.l_2.a.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class GetAppIdResult implements Serializable {
	private static final pe.d_2 successField = new pe.d_2("success", (byte) 11, (short)0);

	public GetAppIdResult() {}

	public String success;

	public void read(pe.i_2 iprot) throws TException {
		iprot.t();
		while (true) {
			pe.d_2 ifield = iprot.f();
			if (ifield.b == 0) {
				break;
			}
			switch (ifield.c) {
			case 0:
				if (ifield.b == 11) {
					this.success = iprot.s();
				} else {
					pe.l_2.a(iprot, ifield.b);
				}
				break;
			default:
				pe.l_2.a(iprot, ifield.b);
				break;
			}
			iprot.g();
		}
		iprot.u();
	}

	public void write(pe.i_2 oprot) throws TException {
		oprot.K(new pe.n_2("getAppId_result"));
		// Without success the struct has no fields, so read leaves success null.
		if (this.success != null) {
			oprot.x(successField);
			oprot.J(this.success);
			oprot.y();
		}
		oprot.z();
		oprot.L();
	}
}
