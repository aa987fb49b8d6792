/*
 * Carries the empty result of deregisterCallback: write passes only the name
 * deregisterCallback_result with no field entries, and read consumes entries until one of type 0,
 * handing each to l_2.a, so no data is kept.
 */
package app.discovery.rpc;

import java.io.Serializable;
import pe.d_2;
import pe.i_2;
import pe.l_2;
import pe.n_2;
import org.apache.thrift.TException;

public final class DeregisterCallbackResult implements Serializable {

  public void read(i_2 pi) throws TException {

    pi.t();

    while (true) {
      d_2 field = pi.f();
      // type 0 marks the end of the struct
      if (field.b == 0) {
        break;
      }

      switch (field.c) {
      default:
        l_2.a(pi, field.b);
      }

      pi.g();
    }

    pi.u();

  }

  public void write(i_2 po) throws TException {
    po.K(new n_2("deregisterCallback_result"));

    po.z();
    po.L();
  }

  public DeregisterCallbackResult() {

  }

}
