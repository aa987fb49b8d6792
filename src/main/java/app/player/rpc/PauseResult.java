/*
 * Holds the reply of a call with no return value. error is set to a freshly read PlayerException
 * only when field 1 arrives with b code 12, and otherwise stays null. Only case 1 is handled, so
 * any other id, including 0, goes to the default skip.
 */
package app.player.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class PauseResult implements Serializable {
  private static final pe.d_2 errorField =
    new pe.d_2("ue", (byte) 12, (short) 1);

  public PlayerException error;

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
