/*
 * Reads the onStatusChanged arguments that StatusCallbackProcessor hands to its handler:
 * deviceUuid from field 1, a PlayerStatus filled by its own read from field 2, and a long position
 * from field 3. Each is accepted only when its b code matches its descriptor (11, 12 and 10).
 * Other codes and ids go to the skip call.
 */
package app.player.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class StatusChangedArgs implements Serializable {
  private static final pe.d_2 deviceUuidField =
    new pe.d_2("deviceUuid", (byte) 11, (short) 1);

  private static final pe.d_2 statusField =
    new pe.d_2("status", (byte) 12, (short) 2);

  private static final pe.d_2 positionField =
    new pe.d_2("position", (byte) 10, (short) 3);

  public String deviceUuid;

  public PlayerStatus status;

  public long position;

  /**
   * presence[0] is set only when field 3 is read, telling an absent position apart from a real 0.
   */
  private boolean[] presence = new boolean[1];

  // FIELD 1: deviceUuid
  // FIELD 2: status
  // FIELD 3: position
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
        case 1:  // DEVICE_UUID
          if (curField.b == 11) {
            // Fields never received keep their defaults, null for deviceUuid and status and 0 for
            // position, and the processor passes them on unchanged.
            deviceUuid = prot.s();
          } else {
            pe.l_2.a(prot, curField.b);
          }
          break;
        case 2:  // STATUS
          if (curField.b == 12) {
            status = new PlayerStatus();
            status.read(prot);
          } else {
            pe.l_2.a(prot, curField.b);
          }
          break;
        case 3:  // POSITION
          if (curField.b == 10) {
            position = prot.j();
            presence[0] = true;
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
