/*
 * Carries the two arguments of a registerDataExporter call, a ServiceDescription2 and a list of
 * service name strings. write emits a struct named registerDataExporter_args with each non-null
 * field, the list preceded by a header with element code 11 and its size. read decodes them back
 * using the header's count.
 */
package app.discovery.rpc;

import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TException;

public final class RegisterDataExporterArgs implements java.io.Serializable {
  private static final pe.d_2 DATA_EXPORTER_FIELD_DESC = new pe.d_2("dataExporter", (byte)12, (short)1);
  private static final pe.d_2 SUPPORTED_SERVICES_FIELD_DESC = new pe.d_2("supportedServices", (byte)15, (short)2);


  public ServiceDescription2 dataExporter;

  public List<String> supportedServices;


  public RegisterDataExporterArgs(
  ServiceDescription2 dataExporter,
  List<String> supportedServices){
    this.dataExporter = dataExporter;
    this.supportedServices = supportedServices;
  }

  public RegisterDataExporterArgs() {
  }

  public void read(pe.i_2 iproto) throws TException {
    iproto.t();
    while (true) {
      pe.d_2 field = iproto.f();
      if (field.b == 0) {
        break;
      }
      switch (field.c) {
        case 1:
          if (field.b == 12) {
            dataExporter = new ServiceDescription2();
            dataExporter.b(iproto);
          } else { 
            pe.l_2.a(iproto,field.b);
          }
          break;
        case 2:
          if (field.b == 15) {
            pe.f_2 collection_header = iproto.k();
            // The header's b gives both capacity and loop count. Each element is read as a String,
            // and a count of 0 gives an empty, non-null list.
            supportedServices = new ArrayList<String>(collection_header.b);
            for (int i = 0; i < collection_header.b; ++i) {
              String supportedService;
              supportedService = iproto.s();
              supportedServices.add(supportedService);
            }
            iproto.l();
          } else { 
            pe.l_2.a(iproto,field.b);
          }
          break;
        default:
          pe.l_2.a(iproto,field.b);
      }
      iproto.g();
    }
    iproto.u();

  }

  public void write(pe.i_2 oproto) throws TException {
    oproto.K(new pe.n_2("registerDataExporter_args"));
    if (this.dataExporter != null) {
      oproto.x(DATA_EXPORTER_FIELD_DESC);
      this.dataExporter.a(oproto);
      oproto.y();
    }
    if (this.supportedServices != null) {
      oproto.x(SUPPORTED_SERVICES_FIELD_DESC);
      // The size is taken once, before the loop, so the list must not change while it is being
      // written.
      oproto.D(new pe.f_2((byte)11, this.supportedServices.size()));
      for (String supportedService : this.supportedServices){
        oproto.J(supportedService);
      }
      oproto.E();
      oproto.y();
    }
    oproto.z();
    oproto.L();
  }

}
