/*
 * Writes the seek arguments: a Flag seek mode as field 1, sent as its getValue int, and the target
 * position in milliseconds as field 2.
 */
package app.player.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class SeekArgs implements Serializable {
  private static final pe.d_2 seekModeField =
    new pe.d_2("seekMode", (byte) 8, (short) 1);

  private static final pe.d_2 positionField =
    new pe.d_2("positionMilliseconds", (byte) 10, (short) 2);

  private boolean[] presence = new boolean[1];

  public Flag seekMode;

  public long positionMilliseconds;

  public SeekArgs(
      Flag seekMode
      , long positionMilliseconds
      ) {
    this.seekMode = seekMode;
    this.positionMilliseconds = positionMilliseconds;
    // presence[0] marks positionMilliseconds as set, and the constructor sets it for every
    // instance.
    this.presence[0] = true;
  }

  // FIELD 1: seekMode
  // FIELD 2: positionMilliseconds
  public void write(pe.i_2 prot) throws TException {
    pe.n_2 struct = new pe.n_2("seek_args");
    prot.K(struct);
    // A null seekMode omits field 1, while field 2 is always written, so a position of 0 is still
    // sent.
    if (seekMode != null) {
      prot.x(seekModeField);
      prot.B(seekMode.getValue());
      prot.y();
    }
    prot.x(positionField);
    prot.C(positionMilliseconds);
    prot.y();
    prot.z();
                                                                                    
    prot.L();
  }
}
