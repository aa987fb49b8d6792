/*
 * Holds a service identifier, a Device and an optional unavailable boolean, and moves them across
 * an i_2. a writes sid and device when they are non-null and writes unavailable only when its flag
 * is set. b reads them back, keyed on field.c. equalsTo, hashCode and toString apply the same
 * presence rules, so a filter without an unavailable value differs from one holding false.
 */
package app.discovery.rpc;

import java.io.Serializable;
import pe.d_2;
import pe.i_2;
import pe.l_2;
import pe.n_2;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.TException;

public class ServiceDescriptionFilter implements oe.d_2, Serializable {

  /**
   * A single flag recording whether unavailable has a value; only b raises it, since unavailable
   * has no setter.
   */
  private boolean[] setFields;

  public String sid;

  public Device device;

  /**
   * A value assigned directly to this field is ignored by a, equalsTo, hashCode and toString
   * unless b has set the flag.
   */
  public boolean unavailable;

  /**
   * Creates a filter for the given service id and device.
   */
  public ServiceDescriptionFilter( String arg_sid,  Device arg_device) {
    // Delegates to the no-arg constructor so that setFields exists before anything reads it.
    this();
    sid = arg_sid;

    device = arg_device;

  }

  public void setSid(String arg) {
    sid = arg;
  }

  public void setDevice(Device arg) {
    device = arg;
  }

  public ServiceDescriptionFilter() {
    setFields = new boolean[1];

  }

  /**
   * Null sid or device on both sides counts as a match, and a null on one side only as a mismatch;
   * devices are compared through Device.isEqualTo.
   */
  public boolean equalsTo(ServiceDescriptionFilter arg) {
    if (arg == null) {
      return false;
    }

    boolean this_present_sid = true && (sid != null);
    boolean that_present_sid = true && (arg.sid != null);
    if (this_present_sid || that_present_sid) {
      if (!(this_present_sid && that_present_sid)) {
        return false;
      }
      if (!sid.equals(arg.sid)) {
        return false;
      }
    }

    boolean this_present_device = true && (device != null);
    boolean that_present_device = true && (arg.device != null);
    if (this_present_device || that_present_device) {
      if (!(this_present_device && that_present_device)) {
        return false;
      }
      if (!device.isEqualTo(arg.device)) {
        return false;
      }
    }

    // For example, a filter read with unavailable false and one built by the constructor are
    // unequal, because only the first has setFields[0] true.
    boolean this_present_unavailable = setFields[0];
    boolean that_present_unavailable = arg.setFields[0];
    if (this_present_unavailable || that_present_unavailable) {
      if (!(this_present_unavailable && that_present_unavailable)) {
        return false;
      }
      if (this.unavailable != arg.unavailable) {
        return false;
      }
    }

    return true;
  }

  public boolean isUnavailable() {
    return unavailable;
  }

  public boolean isUnavailableSet() {
    return setFields[0];
  }

  @Override
  public boolean equals(Object arg) {
    if (arg == null) {
      return false;
    }
    if (arg instanceof ServiceDescriptionFilter) {
      return equalsTo((ServiceDescriptionFilter)arg);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Each value is preceded by its presence flag, following the presence rules of equalsTo.
    HashCodeBuilder builder = new HashCodeBuilder();

    builder.append( sid != null);
    if (sid != null) {
      builder.append(sid);
    }

    builder.append( device != null);
    if (device != null) {
      builder.append(device);
    }

    builder.append(setFields[0]);
    if (setFields[0]) {
      builder.append(unavailable);
    }

    return builder.toHashCode();
  }

  /**
   * Reads this struct from the protocol.
   */
  @Override
  public void b(i_2 pi) throws TException {

    pi.t();

    // A number whose type does not match its case, or a number with no case, goes to l_2.a, and
    // entries that never arrive leave their fields as they were.
    while (true) {
      d_2 field = pi.f();
      // type 0 marks the end of the struct
      if (field.b == 0) {
        break;
      }

      // types: 11 string, 12 struct, 2 bool
      switch (field.c) {
      case 1:
        if (field.b == 11) {
          sid = pi.s();
        } else {
          l_2.a(pi, field.b);
        }
        break;
      case 2:
        if (field.b == 12) {
          device = new Device();
          device.read(pi);
        } else {
          l_2.a(pi, field.b);
        }
        break;
      case 3:
        // Receiving this entry is the only way setFields[0] becomes true.
        if (field.b == 2) {
          unavailable = pi.c();
          setFields[0] = true;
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

    validate();
  }

  public void validate() throws TException {
  }

  /**
   * Writes this struct to the protocol.
   */
  @Override
  public void a(i_2 po) throws TException {
    validate();

    po.K(new n_2("DescriptionFilter"));

    if (sid != null) {
      po.x(sidDesc);
      po.J(sid);
      po.y();
    }

    if (device != null) {
      po.x(deviceDesc);
      device.write(po);
      po.y();
    }

    // Written only when b has received it, so a filter built locally sends just sid and device.
    if (setFields[0]) {
      po.x(unavailableDesc);
      po.v(unavailable);
      po.y();
    }

    po.z();
    po.L();
  }

  @Override
  public String toString() {
    // For a filter with sid "s1" and no device or flag, this gives DescriptionFilter(sid:s1,
    // device:null).
    StringBuffer sb = new StringBuffer("DescriptionFilter(");

    sb.append("sid:");
    if (sid == null) {
      sb.append("null");
    } else {
      sb.append(sid);
    }

    sb.append(", ");
    sb.append("device:");
    if (device == null) {
      sb.append("null");
    } else {
      sb.append(device);
    }

    if (setFields[0]) {
      sb.append(", ");
      sb.append("unavailable:");
      sb.append(unavailable);
    }

    sb.append(")");
    return sb.toString();
  }

  public String getSid() {
    return sid;
  }

  public Device getDevice() {
    return device;
  }

  /**
   * The shorts 1, 2 and 3 and the bytes 11, 12 and 2 must match the cases and type tests in b.
   */
  private static final d_2 sidDesc = new d_2("sid", (byte)11, (short)1);
  private static final d_2 deviceDesc = new d_2("device", (byte)12, (short)2);
  private static final d_2 unavailableDesc = new d_2("unavailable", (byte)2, (short)3);

}
