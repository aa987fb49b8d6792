/*
 * Reply struct for registerService, holding one ServiceDescription2 in success. read creates it
 * when a descriptor has c 0 and b 12 and delegates to ServiceDescription2.read. write delegates to
 * ServiceDescription2.write inside a struct named registerService_result.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class RegisterServiceResult implements Serializable {

  private static final pe.d_2 successField = new pe.d_2("success", (byte) 12, (short)0);

  public ServiceDescription2 success;

  public RegisterServiceResult() {}

  public void read(pe.i_2 iprot) throws TException {
    iprot.t();
    while (true) {
      pe.d_2 ifield = iprot.f();
      if (ifield.b == 0) {
        break;
      }
      switch (ifield.c) {
        case 0:
          if (ifield.b == 12) {
            this.success = new ServiceDescription2();
            this.success.read(iprot);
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
    oprot.K(new pe.n_2("registerService_result"));
    // Without success the struct has no fields, and read then leaves success null.
    if (this.success != null) {
      oprot.x(successField);
      this.success.write(oprot);
      oprot.y();
    }
    oprot.z();
    oprot.L();
  }

}
