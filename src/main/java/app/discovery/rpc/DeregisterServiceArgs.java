/*
 * Carries the one argument of a deregisterService call between a ServiceDescription2 and a
 * protocol object. write emits a struct named deregisterService_args and includes description only
 * when it is non-null; read rebuilds description from the incoming fields.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

public final class DeregisterServiceArgs implements java.io.Serializable {
  private static final pe.d_2 DESCRIPTION_FIELD_DESC = new pe.d_2("description", (byte)12, (short)1);


  public ServiceDescription2 description;


  public DeregisterServiceArgs(
  ServiceDescription2 description){
    this.description = description;
  }

  public DeregisterServiceArgs() {
  }

  public void read(pe.i_2 iproto) throws TException {
    iproto.t();
    while (true) {
      pe.d_2 field = iproto.f();
      if (field.b == 0) {
        break;
      }
      // Only case 1 with byte code 12, the code DESCRIPTION_FIELD_DESC declares, builds a new
      // ServiceDescription2. Any other field goes to pe.l_2.a, and a header whose b is 0 ends the
      // loop.
      switch (field.c) {
        case 1:
          if (field.b == 12) {
            description = new ServiceDescription2();
            description.b(iproto);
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
    oproto.K(new pe.n_2("deregisterService_args"));
    if (this.description != null) {
      oproto.x(DESCRIPTION_FIELD_DESC);
      this.description.a(oproto);
      oproto.y();
    }
    oproto.z();
    oproto.L();
  }

}
