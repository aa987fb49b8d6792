/*
 * Serves as the empty reply of registerDataExporter: read hands every incoming field to pe.l_2.a
 * and keeps nothing, and write emits a struct named registerDataExporter_result with no fields.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

public final class RegisterDataExporterResult implements java.io.Serializable {

  public void read(pe.i_2 iproto) throws TException {
    iproto.t();
    while (true) {
      pe.d_2 field = iproto.f();
      if (field.b == 0) {
        break;
      }
      switch (field.c) {
        default:
          pe.l_2.a(iproto,field.b);
      }
      iproto.g();
    }
    iproto.u();

  }

  public void write(pe.i_2 oproto) throws TException {
    oproto.K(new pe.n_2("registerDataExporter_result"));

    oproto.z();
    oproto.L();
  }

}
