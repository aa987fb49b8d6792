/*
 * Holds the three arguments of a remoteServicesLost call: a Device, the ServiceDescription2
 * entries tied to it and an explorerId string. write emits each field under its descriptor,
 * numbered 1 to 3, and leaves out any field that is null. read walks entries until one of type 0
 * and fills a field only when both its number and its type match; mismatches and unknown numbers
 * go to l_2.a. Fields absent from the input keep their previous values.
 */
package app.discovery.rpc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import pe.d_2;
import pe.f_2;
import pe.i_2;
import pe.l_2;
import pe.n_2;
import org.apache.thrift.TException;

public final class RemoteServicesLostArgs implements Serializable {

  /**
   * The device
   */
  public Device remoteDevice;

  /**
   * Written as a list with element type 12 and the list's size, with each element passed through
   * ServiceDescription2.a; read builds a new ArrayList each time entry 2 arrives.
   */
  public List<ServiceDescription2> serviceDescriptions;

  /**
   * Written and read as type 11 under number 3; a null value leaves the entry out of write.
   */
  public String explorerId;

  public void write(i_2 po)  throws TException{
    po.K(new n_2("remoteServicesLost_args"));

    if (remoteDevice != null) {
      po.x(remoteDeviceDesc);
      remoteDevice.write(po);
      po.y();
    }

    if (serviceDescriptions != null) {
      po.x(serviceDescriptionsDesc);
      {
        // list of structs (type 12)
        po.D(new f_2((byte)12, serviceDescriptions.size()));
        for (ServiceDescription2 description : serviceDescriptions) {
          description.a(po);
        }
        po.E();
      }
      po.y();
    }

    if (explorerId != null) {
      po.x(explorerIdDesc);
      po.J(explorerId);
      po.y();
    }

    po.z();
    po.L();
  }

  public RemoteServicesLostArgs() {

  }

  /**
   * Constructor initialized with required fields.
   */
  public RemoteServicesLostArgs(Device arg_remoteDevice, List<ServiceDescription2> arg_serviceDescriptions, String arg_explorerId) {
    // The list is stored by reference, so any change the caller makes to it before write shows up
    // in the output.
    remoteDevice = arg_remoteDevice;

    serviceDescriptions = arg_serviceDescriptions;

    explorerId = arg_explorerId;

  }

  public void read(i_2 pi)throws TException {

    pi.t();

    while (true) {
      d_2 field = pi.f();
      // type 0 marks the end of the struct
      if (field.b == 0) {
        break;
      }

      // types: 12 struct, 15 list, 11 string
      switch (field.c) {
      case 1:
        if (field.b == 12) {
          remoteDevice = new Device();
          remoteDevice.read(pi);
        } else {
          l_2.a(pi, field.b);
        }
        break;
      case 2:
        if (field.b == 15) {
          {
            f_2 list = pi.k();
            // Sized from list.b, then filled with exactly list.b descriptions, each read by
            // ServiceDescription2.b.
            serviceDescriptions = new ArrayList<ServiceDescription2>(list.b);
            for (int i = 0; i < list.b; ++i) {
              ServiceDescription2 description;
              description = new ServiceDescription2();
              description.b(pi);
              serviceDescriptions.add(description);
            }
            pi.l();
          }
        } else {
          l_2.a(pi, field.b);
        }
        break;
      case 3:
        if (field.b == 11) {
          explorerId = pi.s();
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

  private static final d_2 remoteDeviceDesc = new d_2("remoteDevice", (byte)12, (short)1);
  private static final d_2 serviceDescriptionsDesc = new d_2("serviceDescriptions", (byte)15, (short)2);
  private static final d_2 explorerIdDesc = new d_2("explorerId", (byte)11, (short)3);

}
