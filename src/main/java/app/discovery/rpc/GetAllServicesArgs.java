/*
 * Empty argument struct for getAllServices. write emits a struct named getAllServices_args with no
 * fields, and read hands every descriptor to pe.l_2.a until one has b 0.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

/**
 * no args
 */
public final class GetAllServicesArgs implements Serializable {

  public GetAllServicesArgs() {}

  public void read(pe.i_2 iprot) throws TException {
    iprot.t();
    while (true) {
      pe.d_2 ifield = iprot.f();
      if (ifield.b == 0) {
        break;
      }
      switch (ifield.c) {
        default:
          pe.l_2.a(iprot, ifield.b);
          break;
      }
      iprot.g();
    }
    iprot.u();
  }

  public void write(pe.i_2 oprot) throws TException {
    oprot.K(new pe.n_2("getAllServices_args"));
    oprot.z();
    oprot.L();
  }

}
