/*
 * Holds a call reply read from a protocol object: status gets a PlayerStatus from field 0 and
 * error a PlayerException from field 1. Each object is created fresh and filled by its own read. A
 * field is taken only when its c id matches and its b code is 12, as in both descriptors;
 * everything else goes to the skip call.
 */
package app.player.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class GetStatusResult implements Serializable {
  private static final pe.d_2 successField =
    new pe.d_2("success", (byte) 12, (short) 0);

  private static final pe.d_2 errorField =
    new pe.d_2("ue", (byte) 12, (short) 1);

  public PlayerStatus status;

  public PlayerException error;

  // FIELD 0: success
  // FIELD 1: ue
  // Reads fields until the stop marker; unknown or mistyped fields are skipped.
  public void read(pe.i_2 prot) throws TException {
    pe.d_2 curField;

    prot.t();

    while (true) {
      curField = prot.f();
      if (curField.b == 0) {
        break;
      }
      switch (curField.c) {
        case 0:  // SUCCESS
          if (curField.b == 12) {
            // A repeated field 0 builds a new PlayerStatus, so the last one read replaces any
            // earlier one.
            status = new PlayerStatus();
            status.read(prot);
          } else {
            pe.l_2.a(prot, curField.b);
          }
          break;
        case 1:  // UE
          if (curField.b == 12) {
            error = new PlayerException();
            error.read(prot);
          } else {
            pe.l_2.a(prot, curField.b);
          }
          break;
        default:
          pe.l_2.a(prot, curField.b);
      }
      prot.g();
    }
    prot.u();
  }

}
