/*
 * Holds the result of getServicesByDevice, a list of ServiceDescription2 in the success slot
 * numbered 0. read rebuilds the list from an entry of type 15 and reads each element with
 * ServiceDescription2.b. write emits the list only when it is non-null, passing element type 12
 * and the list size, and writes each element with ServiceDescription2.a.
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

public final class GetServicesByDeviceResult implements Serializable {

  public List<ServiceDescription2> success;

  public void read(i_2 pi) throws TException {

    pi.t();

    while (true) {
      d_2 field = pi.f();
      // type 0 marks the end of the struct
      if (field.b == 0) {
        break;
      }

      switch (field.c) {
      case 0:
        // type 15: list
        if (field.b == 15) {
          {
            f_2 list = pi.k();
            // The ArrayList is sized from list.b and filled by exactly list.b element reads, so a
            // list.b of 0 yields an empty, non-null list.
            success = new ArrayList<ServiceDescription2>(list.b);
            for (int i = 0; i < list.b; ++i) {
              ServiceDescription2 description;
              description = new ServiceDescription2();
              description.b(pi);
              success.add(description);
            }
            pi.l();
          }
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
    po.K(new n_2("getServicesByDevice_result"));

    // A null success writes no entry at all, so read on that output finds no case 0 and leaves
    // success null rather than empty.
    if (success != null) {
      po.x(successDesc);
      {
        // list of structs (type 12)
        po.D(new f_2((byte)12, success.size()));
        for (ServiceDescription2 description : success) {
          description.a(po);
        }
        po.E();
      }
      po.y();
    }

    po.z();
    po.L();
  }

  public GetServicesByDeviceResult() {

  }

  private static final d_2 successDesc = new d_2("success", (byte)15, (short)0);

}
