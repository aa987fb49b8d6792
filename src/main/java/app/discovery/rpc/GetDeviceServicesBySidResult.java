/*
 * Reply struct for getDeviceServicesBySid, built like the getDevice result but holding
 * DeviceServices: read sets success only from field 0 of type 12, and write passes
 * SUCCESS_FIELD_DESC only for a non-null success.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class GetDeviceServicesBySidResult implements Serializable {
	
	private static final pe.d_2 SUCCESS_FIELD_DESC = new pe.d_2("success", (byte) 12, (short)0);
	
	/**
	 * Left null by read when field 0 is absent or has another type, since both cases go to
	 * pe.l_2.a instead.
	 */
	public DeviceServices success;
	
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
				case 0:
					if (_fields_field.b == 12) {
						{
							this.success = new DeviceServices();
							this.success.read(iprot);
						}
					} else { 
						pe.l_2.a(iprot, _fields_field.b);
					}
					break;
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
		oprot.K(new pe.n_2("getDeviceServicesBySid_result"));
		
		if ( this.success != null) {
			oprot.x(SUCCESS_FIELD_DESC);
			this.success.write(oprot);
			oprot.y();
		}
		oprot.z();
		oprot.L();
		return;
	}
}
