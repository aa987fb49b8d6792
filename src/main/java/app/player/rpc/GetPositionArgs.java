/*
 * Writes the empty argument struct of getPosition: a struct named getPosition_args goes to K, then
 * z and L follow with no field written.
 */
package app.player.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class GetPositionArgs implements Serializable {
  public GetPositionArgs() {
  }

  public void write(pe.i_2 prot) throws TException {
    pe.n_2 struct = new pe.n_2("getPosition_args");
    prot.K(struct);
    prot.z();
                                                                                    
    prot.L();
  }
}
