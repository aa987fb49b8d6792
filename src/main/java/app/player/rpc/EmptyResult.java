package app.player.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

/**
 * Result with no known fields; all fields in the stream are skipped until the stop marker.
 */
public final class EmptyResult implements Serializable {
  // The result has no fields; every field read is skipped.
  public void read(pe.i_2 prot) throws TException {
    pe.d_2 curField;

    prot.t();

    while (true) {
      curField = prot.f();
      if (curField.b == 0) {
        break;
      }
      pe.l_2.a(prot, curField.b);
      prot.g();
    }
    prot.u();
  }

}
