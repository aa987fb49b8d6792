/*
 * Pairs a Device with a list of ServiceDescription2 entries and converts both to and from a
 * protocol object. Reading decodes the list after a header that gives its element count, and
 * writing emits a header with element code 12 and the size, then each element. validate runs after
 * reading and before writing. Equality and hashing treat each field first as a null/non-null pair,
 * and addService creates the list on first use.
 */
package app.discovery.rpc;

import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.TException;

public class DeviceServices implements oe.d_2, java.io.Serializable {
  private static final pe.d_2 DEVICE_FIELD_DESC = new pe.d_2("device", (byte)12, (short)1);
  /**
   * Byte code 15 here is the one read requires on field 2 before it decodes a list.
   */
  private static final pe.d_2 SERVICES_FIELD_DESC = new pe.d_2("services", (byte)15, (short)2);


  /**
   * @return device
   */
  public Device getDevice() {
    return this.device;
  }

  public Device device;

  /**
   * @return services
   */
  public List<ServiceDescription2> getServices() {
    return this.services;
  }

  public List<ServiceDescription2> services;


  /*
   * Validation hook, run before writing and after reading.
   */
  public void validate() throws TException {
  }

  public DeviceServices () {
  }

  /**
   * The list is stored as given, not copied, so the caller, addService and getServices all act on
   * that same list.
   */
  public DeviceServices (
  Device device,
  List<ServiceDescription2> services){
    this();
    this.device = device;
    this.services = services;
  }

  // Reads this struct from the protocol.
  @Override
  public void b(pe.i_2 iproto) throws TException {
    iproto.t();
    while (true) {
      pe.d_2 field = iproto.f();
      if (field.b == 0) {
        break;
      }
      switch (field.c) {
        case 1:
          if (field.b == 12) {
            device = new Device();
            device.b(iproto);
          } else { 
            pe.l_2.a(iproto,field.b);
          }
          break;
        case 2:
          if (field.b == 15) {
            // collection_header.b is used both as the initial capacity and as the element count. A
            // count of 0 gives an empty list rather than null, and a negative count makes the
            // ArrayList constructor throw IllegalArgumentException.
            pe.f_2 collection_header = iproto.k();
            services = new ArrayList<ServiceDescription2>(collection_header.b);
            for (int i = 0; i < collection_header.b; ++i) {
              ServiceDescription2 service;
              service = new ServiceDescription2();
              // Each element is read as a nested ServiceDescription2 and kept in arrival order.
              service.b(iproto);
              services.add(service);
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

    validate();
  }

  // Writes this struct to the protocol.
  @Override
  public void a(pe.i_2 oproto) throws TException {
    validate();

    oproto.K(new pe.n_2("DeviceServices"));
    if (this.device != null) {
      oproto.x(DEVICE_FIELD_DESC);
      this.device.a(oproto);
      oproto.y();
    }
    if (this.services != null) {
      oproto.x(SERVICES_FIELD_DESC);
      // The header carries element code 12 and the current size before any element is written. A
      // null element would throw NullPointerException at service.a.
      oproto.D(new pe.f_2((byte)12, this.services.size()));
      for (ServiceDescription2 service : this.services){
        service.a(oproto);
      }
      oproto.E();
      oproto.y();
    }
    oproto.z();
    oproto.L();
  }

  /**
   * Creates the list on first use. For example, an instance built with the no-argument constructor
   * holds a one-element list after one call.
   */
  public void addService(ServiceDescription2 service) {
    if (services == null) {
      services = new ArrayList<ServiceDescription2>();
    }
    services.add(service);
  }
  public boolean deepEquals(DeviceServices other) {
    if (other == null) {
      return false;
    }

    boolean this_present_device = this.device != null;
    boolean other_present_device = other.device != null;
    if (this_present_device || other_present_device) {
      if (!(this_present_device && other_present_device)) {
        return false;
      }
      if (!this.device.isEqualTo(other.device)) {
        return false;
      }
    }
    boolean this_present_services = this.services != null;
    boolean other_present_services = other.services != null;
    if (this_present_services || other_present_services) {
      if (!(this_present_services && other_present_services)) {
        return false;
      }
      // List.equals depends on order and uses each ServiceDescription2's equals, so the same
      // services in a different order compare unequal.
      if (!this.services.equals(other.services)) {
        return false;
      }
    }

    return true;
  }

  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof DeviceServices) {
      return this.deepEquals((DeviceServices) that);
    }
    return false;
  }

  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder();
    // Presence flags come before each value, covering the same two fields deepEquals compares.
    builder.append(this.device != null);
    if (this.device != null) {
      builder.append(this.device);
    }
    builder.append(this.services != null);
    if (this.services != null) {
      builder.append(this.services);
    }

    return builder.toHashCode();
  }

  /**
   * Setter
   */
  public void setDevice(Device device) {
    this.device = device;
  }

  @Override
  public String toString() {
    StringBuffer buffer = new StringBuffer("DeviceServices(");
    buffer.append("device:");
    if (this.device == null) {
      buffer.append("null");
    }
    else {
    buffer.append(this.device);
    }
    // Unlike DeviceCallback, both fields are always printed, with null for an absent one; the list
    // prints through its own toString.
    buffer.append(", ");
    buffer.append("services:");
    if (this.services == null) {
      buffer.append("null");
    }
    else {
    buffer.append(this.services);
    }
    buffer.append(")");
    return buffer.toString();
  }

}
