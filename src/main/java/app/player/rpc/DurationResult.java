/*
 * Holds the reply of a call that returns a long, filled by read: success takes a long from field 0
 * and error a freshly read PlayerException from field 1. A field is accepted only when its c id
 * matches and its b code equals the one in its descriptor (10 or 12).
 */
package app.player.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class DurationResult implements Serializable {
  private static final pe.d_2 successField =
    new pe.d_2("success", (byte) 10, (short) 0);

  private static final pe.d_2 errorField =
    new pe.d_2("ue", (byte) 12, (short) 1);

  public long success;

  public PlayerException error;

  /**
   * presence[0] is set only when field 0 is read, so it separates a received 0 from a value never
   * sent.
   */
  boolean[] presence = new boolean[1];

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
          if (curField.b == 10) {
            success = prot.j();
            presence[0] = true;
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
