/*
 * Holds the ServiceDescription2 argument of a deregisterDataExporter call. write emits it under
 * dataExporterDesc only when it is non-null, and ServiceDescription2.a writes the nested struct.
 * read loops until an entry of type 0; for entry 1 of type 12 it builds a fresh
 * ServiceDescription2 and fills it with its b method, and any other number or type goes to l_2.a.
 */
package app.discovery.rpc;

import java.io.Serializable;
import pe.d_2;
import pe.i_2;
import pe.l_2;
import pe.n_2;
import org.apache.thrift.TException;

public final class DeregisterDataExporterArgs implements Serializable {

  public ServiceDescription2 dataExporter;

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
          dataExporter = new ServiceDescription2();
          dataExporter.b(pi);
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
    po.K(new n_2("deregisterDataExporter_args"));

    if (dataExporter != null) {
      po.x(dataExporterDesc);
      dataExporter.a(po);
      po.y();
    }

    po.z();
    po.L();
  }

  public DeregisterDataExporterArgs() {

  }

  /**
   * Constructor initialized with required fields.
   */
  public DeregisterDataExporterArgs(ServiceDescription2 arg) {
    // The reference is stored as given; a null here makes write leave the field out.
    dataExporter = arg;
  }

  private static final d_2 dataExporterDesc = new d_2("dataExporter", (byte)12, (short)1);

}
