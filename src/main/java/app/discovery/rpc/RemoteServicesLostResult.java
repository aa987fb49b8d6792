/*
 * Represents a reply with no fields: read passes every incoming field header's type code to
 * pe.l_2.a until it reaches a header whose b is zero, and write sends only the
 * remoteServicesLost_result name and the closing calls.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class RemoteServicesLostResult implements Serializable {

  public RemoteServicesLostResult() {
  }

  public void read(pe.i_2 protocolHandler) throws TException {
    pe.d_2 typeField = null;

    protocolHandler.t();

    while (true) {
      typeField = protocolHandler.f();
      if (typeField.b == (byte)0) {
        break;
      }
      switch (typeField.c) {
        default:
          pe.l_2.a(protocolHandler, typeField.b);
          break;
      }

      protocolHandler.g();
    }

    protocolHandler.u();

  }

  public void write(pe.i_2 protocolHandler) throws TException {
    protocolHandler.K(new pe.n_2("remoteServicesLost_result"));

    protocolHandler.z();
    protocolHandler.L();
  }

}
