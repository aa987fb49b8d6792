/*
 * Carries a list of ServiceDescription2 entries across a pe.i_2 handler: b rebuilds the list from
 * incoming field headers, a writes it back, and both call validate, which has an empty body and
 * accepts anything. Equality, hashing and text output treat a null list as absent, which differs
 * from an empty one.
 */
package app.discovery.rpc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.TException;

public class DescriptionList implements oe.d_2, Serializable {
  /**
   * Descriptor for the list field; its id 1 is the case that b matches, and a writes it just
   * before the list header.
   */
  private static final pe.d_2 servicesField
    = new pe.d_2("services", (byte)15, (short)1);

  public DescriptionList() {
  }

  @Override
  public void b(pe.i_2 protocolHandler) throws TException {
    pe.d_2 typeField = null;

    protocolHandler.t();

    while (true) {
      typeField = protocolHandler.f();
      if (typeField.b == (byte)0) {
        break;
      }
      // Field 1 is taken only with the type code its descriptor declares; an unknown id or a
      // mismatched code goes to pe.l_2.a, and services keeps its prior value.
      switch (typeField.c) {
        case 1:
          if (typeField.b == (byte)15) {
            pe.f_2 list = protocolHandler.k();
            // The list is presized to the element count in the header, and each element is a fresh
            // ServiceDescription2 filled by its own b on the same handler, so elements are read in
            // order.
            this.services = new ArrayList<ServiceDescription2>(list.b);
            for(int i=0; i<list.b; i++) {
              ServiceDescription2 _elem2;
              _elem2 = new ServiceDescription2();
              _elem2.b(protocolHandler);
              this.services.add(_elem2);
            }
            protocolHandler.l();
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

    validate();
  }

  @Override
  public void a(pe.i_2 protocolHandler) throws TException {
    validate();

    protocolHandler.K(new pe.n_2("DescriptionList"));

    // A null list writes no field at all, while an empty list writes the field with a header of
    // size 0, so b reads them back as null and as an empty list.
    if (this.services != null) {
      protocolHandler.x(servicesField);
      {
        protocolHandler.D(new pe.f_2((byte)12, this.services.size()));
        for (ServiceDescription2 _iter4 : this.services)        {
          _iter4.a(protocolHandler);
        }
        protocolHandler.E();
      }
      protocolHandler.y();
    }

    protocolHandler.z();
    protocolHandler.L();
  }

  public List<ServiceDescription2> services;

  public List<ServiceDescription2> getServices() {
    return this.services;
  }

  public DescriptionList(List<ServiceDescription2> services) {
    this();
    this.services = services;
  }

  public void validate() throws TException {
  }

  public boolean isEqualTo(DescriptionList other) {
    if (other == null) {
      return false;
    }

    // Two null lists count as equal, and one null list never equals a non-null one; otherwise
    // List.equals compares the elements in order.
    boolean present_services = true && (this.services != null);
    boolean present_otherservices = true && (other.services != null);
    if (present_services || present_otherservices) {
      if (!(present_services && present_otherservices)) return false;
      if (!this.services.equals(other.services)) return false;
    }

    return true;
  }


  public boolean equals(Object other) {
    if (other == null) {
      return false;
    }

    if (other instanceof DescriptionList)
      return isEqualTo((DescriptionList)other);
    return false;
  }

  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder();

    boolean present_services = true && (services != null);
    builder.append(present_services);
    if (present_services)
      builder.append(services);


    return builder.toHashCode();
  }

  public String toString() {
    StringBuffer sb = new StringBuffer("DescriptionList(");

    sb.append("services:");
    if (this.services == null) {
      sb.append("null");
    } else {
      sb.append(this.services);
    }

    sb.append(")");
    return sb.toString();
  }
}
