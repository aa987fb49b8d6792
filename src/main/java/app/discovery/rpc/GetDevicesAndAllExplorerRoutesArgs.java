/*
 * Empty argument struct for getDevicesAndAllExplorerRoutes; DiscoveryClient writes a new one for
 * each call, and write adds no fields between K and z, so only the struct name is given.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class GetDevicesAndAllExplorerRoutesArgs implements Serializable {

	public void read(pe.i_2 iprot) throws TException {
		iprot.t();
		pe.d_2 _fields_field; 
		while (true) {
			_fields_field = iprot.f();
			// type 0 ends the field list
			if (_fields_field.b == 0) { 
				break;
			}
			switch (_fields_field.c)
			{
				default:
					pe.l_2.a(iprot, _fields_field.b);
					break;
			}
			iprot.g();
		}
		iprot.u();
		return;
	}

	public void write(pe.i_2 oprot) throws TException {
		oprot.K(new pe.n_2("getDevicesAndAllExplorerRoutes_args"));
		
		oprot.z();
		oprot.L();
		return;
	}
}
