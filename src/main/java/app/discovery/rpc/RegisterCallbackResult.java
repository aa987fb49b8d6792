/*
 * Holds the reply to registerCallback, whose only field, success, is a DeviceCallback at field id
 * 0. read builds a fresh DeviceCallback and fills it through its b when the header's type code
 * matches, and write emits it through its a only when it is non-null.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class RegisterCallbackResult implements Serializable {
  private static final pe.d_2 successField
    = new pe.d_2("success", (byte)12, (short)0);

  public RegisterCallbackResult() {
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
        case 0:
          if (typeField.b == (byte)12) {
            this.success = new DeviceCallback();
            this.success.b(protocolHandler);
          } else {
            pe.l_2.a(protocolHandler, typeField.b);
          }
          break;
        default:
          pe.l_2.a(protocolHandler, typeField.b);
          break;
      }

      protocolHandler.g();
    }

    protocolHandler.u();

  }

  public void write(pe.i_2 protocolHandler) throws TException {
    protocolHandler.K(new pe.n_2("registerCallback_result"));

    // A null success writes an empty struct, which read turns back into a null success.
    if (this.success != null) {
      protocolHandler.x(successField);
      this.success.a(protocolHandler);
      protocolHandler.y();
    }

    protocolHandler.z();
    protocolHandler.L();
  }

  public DeviceCallback success;

}
