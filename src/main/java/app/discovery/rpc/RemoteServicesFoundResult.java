package app.discovery.rpc;

import java.io.Serializable;
import oe.h_2;
import pe.d_2;
import pe.i_2;
import pe.l_2;
import pe.n_2;

/**
 * Result struct with no fields; reading skips every field until the stop marker.
 */
public final class RemoteServicesFoundResult implements Serializable {

  public void read(i_2 pi) throws h_2 {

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

  /**
   * Writes only the struct start and the stop marker.
   */
  public void write(i_2 po) throws h_2 {
    po.K(new n_2("remoteServicesFound_result"));

    po.z();
    po.L();
  }

  public RemoteServicesFoundResult() {

  }

}
