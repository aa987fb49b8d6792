/*
 * Writes the arguments of removeStatusCallback as a struct whose single field, id 1, holds the
 * DeviceCallback written by its own write method.
 */
package app.player.rpc;

import java.io.Serializable;
import app.discovery.rpc.DeviceCallback;
import org.apache.thrift.TException;

public final class RemoveStatusCallbackArgs implements Serializable {
  private static final pe.d_2 callbackField =
    new pe.d_2("cb", (byte) 12, (short) 1);

  public DeviceCallback callback;

  public RemoveStatusCallbackArgs(
      DeviceCallback callback
      ) {
    this.callback = callback;
  }

  // FIELD 1: callback
  public void write(pe.i_2 prot) throws TException {
    pe.n_2 struct = new pe.n_2("removeStatusCallback_args");
    prot.K(struct);
    // A null callback writes no field 1, leaving the struct with no fields at all.
    if (callback != null) {
      prot.x(callbackField);
      callback.write(prot);
      prot.y();
    }
    prot.z();
                                                                                    
    prot.L();
  }
}
