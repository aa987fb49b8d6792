/*
 * Holds the single argument of a deregisterCallback call, a DeviceCallback, and moves it across an
 * i_2. write emits it under callbackDesc only when it is non-null. read loops until an entry of
 * type 0, building a new DeviceCallback for entry 1 of type 12 and handing every other entry to
 * l_2.a.
 */
package app.discovery.rpc;

import java.io.Serializable;
import pe.d_2;
import pe.i_2;
import pe.l_2;
import pe.n_2;
import org.apache.thrift.TException;

public final class DeregisterCallbackArgs implements Serializable {

  public DeviceCallback callback;

  public void read(i_2 pi) throws TException {

    pi.t();

    while (true) {
      d_2 field = pi.f();
      // type 0 marks the end of the struct
      if (field.b == 0) {
        break;
      }

      switch (field.c) {
      case 1:
        // type 12: struct
        if (field.b == 12) {
          callback = new DeviceCallback();
          callback.read(pi);
        } else {
          l_2.a(pi, field.b);
        }
        break;
      default:
        l_2.a(pi, field.b);
      }

      pi.g();
    }

    pi.u();

  }

  public void write(i_2 po) throws TException {
    po.K(new n_2("deregisterCallback_args"));

    if (callback != null) {
      po.x(callbackDesc);
      callback.write(po);
      po.y();
    }

    po.z();
    po.L();
  }

  public DeregisterCallbackArgs() {

  }

  /**
   * Constructor initialized with required fields.
   */
  public DeregisterCallbackArgs(DeviceCallback arg) {
    callback = arg;
  }

  /**
   * Its short 1 and byte 12 are the values that read checks in case 1 and in that case's type
   * test.
   */
  private static final d_2 callbackDesc = new d_2("cb", (byte)12, (short)1);

}
