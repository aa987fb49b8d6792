/*
 * Carries the one string argument of whisperlinkConsumerInit as field 1 of type 11.
 * DiscoveryClient fills it through the one-argument constructor and calls write; read fills id
 * from field 1 only when its type is 11 and gives every other field to pe.l_2.a.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class WhisperlinkConsumerInitArgs implements Serializable {
	
	private static final pe.d_2 ID_FIELD_DESC = new pe.d_2("id", (byte) 11, (short)1);
	
	public String id;
	public WhisperlinkConsumerInitArgs() {
	}
	
	public WhisperlinkConsumerInitArgs(
			String id) {
		this();
		this.id = id;
	}
	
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
				case 1:
					if (_fields_field.b == 11) {
						{
							this.id = iprot.s();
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
		oprot.K(new pe.n_2("whisperlinkConsumerInit_args"));
		
		// With a null id no field is written, so reading that output back leaves id null.
		if ( this.id != null) {
			oprot.x(ID_FIELD_DESC);
			oprot.J(this.id);
			oprot.y();
		}
		oprot.z();
		oprot.L();
		return;
	}
}
