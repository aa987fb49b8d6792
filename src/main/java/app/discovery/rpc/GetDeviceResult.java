/*
 * Reply struct for getDevice: read fills success with a Device from field 0 when that field has
 * type 12 and hands any other field to pe.l_2.a. write passes SUCCESS_FIELD_DESC to oprot only
 * when success is set.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class GetDeviceResult implements Serializable {
	
	/**
	 * Id 0 and type 12 here must stay in step with read, which tests the same two numbers by hand.
	 */
	private static final pe.d_2 SUCCESS_FIELD_DESC = new pe.d_2("success", (byte) 12, (short)0);
	
	public Device success;
	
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
							this.success = new Device();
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
		oprot.K(new pe.n_2("getDevice_result"));
		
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
