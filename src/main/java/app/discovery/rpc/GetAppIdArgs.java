/*
 * Carries the string sid of a getAppId call. write emits it under sidField in a struct named
 * getAppId_args. read takes it with s() when a descriptor has c 1 and b 11, and passes any other
 * descriptor to pe.l_2.a until one has b 0.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class GetAppIdArgs implements Serializable {
	private static final pe.d_2 sidField = new pe.d_2("sid", (byte) 11, (short)1);

	public GetAppIdArgs() {}
	public GetAppIdArgs(String sid) {
		this.sid = sid;
	}

	public String sid;

	public void read(pe.i_2 iprot) throws TException {
		iprot.t();
		while (true) {
			pe.d_2 ifield = iprot.f();
			if (ifield.b == 0) {
				break;
			}
			switch (ifield.c) {
			case 1:
				if (ifield.b == 11) {
					this.sid = iprot.s();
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
		oprot.K(new pe.n_2("getAppId_args"));
		// A null sid is omitted, so reading the output leaves sid null.
		if (this.sid != null) {
			oprot.x(sidField);
			oprot.J(this.sid);
			oprot.y();
		}
		oprot.z();
		oprot.L();
	}
}
