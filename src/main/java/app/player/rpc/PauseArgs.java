/*
 * Writes the empty argument struct of pause: a struct named pause_args goes to K, then z and L
 * follow with no field written.
 */
package app.player.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class PauseArgs implements Serializable {
  public PauseArgs() {
  }

  public void write(pe.i_2 prot) throws TException {
    pe.n_2 struct = new pe.n_2("pause_args");
    prot.K(struct);
    prot.z();
                                                                                    
    prot.L();
  }
}
