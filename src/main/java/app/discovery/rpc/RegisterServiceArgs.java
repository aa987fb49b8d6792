/*
 * Carries a ServiceDescription2 and a list of transport names for registerService. write emits
 * description through ServiceDescription2.write and then the list as strings, skipping whichever
 * is null. read restores description on c 1 with b 12 and the list on c 2 with b 15, and sends
 * every other descriptor to pe.l_2.a until one has b 0.
 */
package app.discovery.rpc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TException;

public final class RegisterServiceArgs implements Serializable {
	private static final pe.d_2 descriptionField = new pe.d_2("description", (byte) 12, (short)1);
  private static final pe.d_2 internalTransportsSupportedField = new pe.d_2("internalTransportsSupported", (byte) 15, (short)2);

  public RegisterServiceArgs() {}
  /**
   * Stores both references exactly as given, with no copy, so later changes the caller makes to
   * the list show up in write.
   */
  public RegisterServiceArgs(ServiceDescription2 description, List<String> internalTransportsSupported) {
  	this.description = description;
  	this.internalTransportsSupported = internalTransportsSupported;
  }
  public ServiceDescription2 description;
  public List<String> internalTransportsSupported;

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
            // A fresh ServiceDescription2 is created for each matching descriptor, so a repeated
            // field replaces the earlier description.
            this.description = new ServiceDescription2();
            this.description.read(iprot);
          } else {
            pe.l_2.a(iprot, ifield.b);
          }
          break;
        case 2:
        	if (ifield.b == 15) {
        		pe.f_2 _list0 = iprot.k();
        		// _list0.b sets both the loop count and the initial capacity. Each element is one
        		// s() string, so a count of 2 reads two strings and adds them in order.
        		this.internalTransportsSupported = new ArrayList<String>(_list0.b);
        		for (int _i1 = 0; _i1 < _list0.b; ++_i1) {
        			String _elem2;
        			_elem2 = iprot.s();
        			this.internalTransportsSupported.add(_elem2);
        		}
        		iprot.l();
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
    oprot.K(new pe.n_2("registerService_args"));
    // Fields are written in order 1 then 2, and a null one produces no output, so read leaves it
    // null.
    if (this.description != null) {
      oprot.x(descriptionField);
      this.description.write(oprot);
      oprot.y();
    }
    if (this.internalTransportsSupported != null) {
    	oprot.x(internalTransportsSupportedField);
    	// Byte 11 here is the same byte read expects in case 1 of its own loop for sid-like
    	// strings; the count is the list size at the moment of writing, and each element is then
    	// emitted with J in list order.
    	oprot.D(new pe.f_2((byte) 11, this.internalTransportsSupported.size()));
    	for (String _item : this.internalTransportsSupported) {
    		oprot.J(_item);
    	}
    	oprot.E();
    	oprot.y();
    }
    oprot.z();
    oprot.L();
  }
}
