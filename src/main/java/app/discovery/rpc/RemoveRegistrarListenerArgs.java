/*
 * Carries the DeviceCallback listener of a removeRegistrarListener call in both directions. write
 * emits it under listenerField inside a struct named removeRegistrarListener_args. read restores
 * it when a descriptor has c 1 and b 12, and passes any other descriptor to pe.l_2.a until one has
 * b 0.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class RemoveRegistrarListenerArgs implements Serializable {
	private static final pe.d_2 listenerField = new pe.d_2("listener", (byte) 12, (short)1);

	public RemoveRegistrarListenerArgs() {}
	public RemoveRegistrarListenerArgs(DeviceCallback listener)  {
		this.listener = listener;
	}

	public DeviceCallback listener;

	public void read(pe.i_2 iprot) throws TException {
		iprot.t();
		while (true) {
			pe.d_2 ifield = iprot.f();
			if (ifield.b == 0) {
				break;
			}
			switch (ifield.c) {
			case 1:
				if (ifield.b == 12) {
					this.listener = new DeviceCallback();
					this.listener.read(iprot);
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
		oprot.K(new pe.n_2("removeRegistrarListener_args"));
		// A null listener is left out entirely, so reading that output leaves listener null.
		if (this.listener != null) {
			oprot.x(listenerField);
			this.listener.write(oprot);
			oprot.y();
		}
		oprot.z();
		oprot.L();
	}
}
