/*
 * Reply struct for getAllServices, whose only member, success, is a list of DeviceServices. read
 * fills success when a descriptor has c 0 and b 15, building each element through
 * DeviceServices.read. write emits the list under successField, built with short 0 to match case 0
 * in read, and delegates each element to DeviceServices.write.
 */
package app.discovery.rpc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TException;

/**
 * Result of getAllServices: a list of device services.
 */
public final class GetAllServicesResult implements Serializable {

  private static final pe.d_2 successField = new pe.d_2("success", (byte) 15, (short)0);

  public List<DeviceServices> success;

  public GetAllServicesResult() {}

  public void read(pe.i_2 iprot) throws TException {
    iprot.t();
    while (true) {
      pe.d_2 ifield = iprot.f();
      if (ifield.b == 0) {
        break;
      }
      switch (ifield.c) {
        case 0:
          if (ifield.b == 15) {
            pe.f_2 _list9 = iprot.k();
            // _list9.b is both the loop count and the initial capacity. A count of 0 yields an
            // empty list, not null.
            this.success = new ArrayList<DeviceServices>(_list9.b);
            for (int _i10 = 0; _i10 < _list9.b; ++_i10)
            {
              DeviceServices _elem11;
              _elem11 = new DeviceServices();
              _elem11.read(iprot);
              this.success.add(_elem11);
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
    oprot.K(new pe.n_2("getAllServices_result"));
    // A null success writes a struct with no fields, and read then leaves success null rather than
    // empty.
    if (this.success != null) {
      oprot.x(successField);
      oprot.D(new pe.f_2((byte) 12, this.success.size()));
      for (DeviceServices _iter12 : this.success)
      {
        _iter12.write(oprot);
      }
      oprot.E();
      oprot.y();
    }
    oprot.z();
    oprot.L();
  }

}
