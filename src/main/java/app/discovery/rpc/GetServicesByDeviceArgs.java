/*
 * Holds the Device argument of a getServicesByDevice call and moves it across an i_2. write emits
 * the device under deviceDesc only when it is non-null. read loops until an entry of type 0,
 * replacing device with a freshly read Device for entry 1 of type 12 and passing any other entry
 * to l_2.a.
 */
package app.discovery.rpc;

import java.io.Serializable;
import pe.d_2;
import pe.i_2;
import pe.l_2;
import pe.n_2;
import org.apache.thrift.TException;

public final class GetServicesByDeviceArgs implements Serializable {

  public Device device;

  public void read(i_2 pi)throws TException {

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
          // A new Device is built for each matching entry, so if entry 1 repeats, only the last
          // one is kept.
          device = new Device();
          device.read(pi);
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

  public void write(i_2 po)
      throws TException {
    po.K(new n_2("getServicesByDevice_args"));

    if (device != null) {
      po.x(deviceDesc);
      device.write(po);
      po.y();
    }

    po.z();
    po.L();
  }

  public GetServicesByDeviceArgs() {

  }

  /**
   * Constructor initialized with required fields.
   */
  public GetServicesByDeviceArgs(Device arg) {
    device = arg;
  }

  private static final d_2 deviceDesc = new d_2("device", (byte)12, (short)1);

}
