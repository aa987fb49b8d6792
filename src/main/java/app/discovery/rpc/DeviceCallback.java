/*
 * Holds a device, a callback service and two optional strings, and converts them to and from a
 * protocol object. The read method b fills each field when both its case number and its byte code
 * match. The write method a emits only the non-null fields. validate runs at the end of reading
 * and at the start of writing. deepEquals, equals and hashCode first compare each field as a
 * null/non-null pair and compare values only when both are set; copy builds a new instance through
 * the copy constructor.
 */
package app.discovery.rpc;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.TException;

public class DeviceCallback implements oe.d_2, java.io.Serializable {
  /**
   * The byte in each descriptor is the code read checks before accepting that field: 12 for the
   * two nested structs and 11 for the two strings. The short is the case number read switches on.
   */
  private static final pe.d_2 DEVICE_FIELD_DESC = new pe.d_2("device", (byte)12, (short)1);
  private static final pe.d_2 CALLBACK_SERVICE_FIELD_DESC = new pe.d_2("callbackService", (byte)12, (short)2);
  private static final pe.d_2 COMM_CHANNEL_ID_FIELD_DESC = new pe.d_2("commChannelId", (byte)11, (short)3);
  private static final pe.d_2 CONN_INFO_FIELD_DESC = new pe.d_2("connInfo", (byte)11, (short)4);


  /**
   * @return device
   */
  public Device getDevice() {
    return this.device;
  }

  public Device device;

  /**
   * @return callbackService
   */
  public ServiceDescription2 getCallbackService() {
    return this.callbackService;
  }

  public ServiceDescription2 callbackService;

  /**
   * @return commChannelId
   */
  public String getCommChannelId() {
    return this.commChannelId;
  }

  public String commChannelId;

  /**
   * @return connInfo
   */
  public String getConnInfo() {
    return this.connInfo;
  }

  public String connInfo;


  /*
   * Validation hook, run before writing and after reading.
   */
  public void validate() throws TException {
  }

  public DeviceCallback () {
  }

  /**
   * Leaves commChannelId and connInfo null, so write omits them and toString leaves them out until
   * they are set.
   */
  public DeviceCallback (
  Device device,
  ServiceDescription2 callbackService){
    this();
    this.device = device;
    this.callbackService = callbackService;
  }

  /**
   * Device and ServiceDescription2 are rebuilt through their own copy constructors, so the copy
   * holds new objects for them. The two Strings are shared, which Java's immutable String allows.
   * Null fields stay null.
   */
  public DeviceCallback(DeviceCallback other) {
    if (other.device != null) {
      this.device = new Device(other.device);
    }
    if (other.callbackService != null) {
      this.callbackService = new ServiceDescription2(other.callbackService);
    }
    if (other.commChannelId != null) {
      String otherCommChannelId;
      otherCommChannelId = other.commChannelId;
      this.commChannelId = otherCommChannelId;
    }
    if (other.connInfo != null) {
      String otherConnInfo;
      otherConnInfo = other.connInfo;
      this.connInfo = otherConnInfo;
    }
  }

  public DeviceCallback copy() {
    return new DeviceCallback(this);
  }

  // Reads this struct from the protocol.
  @Override
  public void b(pe.i_2 iproto) throws TException {
    iproto.t();
    while (true) {
      pe.d_2 field = iproto.f();
      // A header whose b is 0 ends the field loop.
      if (field.b == 0) {
        break;
      }
      // A field whose case number or byte code does not match goes to pe.l_2.a, and the loop
      // carries on. For example, field 3 arriving with code 12 leaves commChannelId as it was.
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
          if (field.b == 12) {
            callbackService = new ServiceDescription2();
            callbackService.b(iproto);
          } else { 
            pe.l_2.a(iproto,field.b);
          }
          break;
        case 3:
          if (field.b == 11) {
            commChannelId = iproto.s();
          } else { 
            pe.l_2.a(iproto,field.b);
          }
          break;
        case 4:
          if (field.b == 11) {
            connInfo = iproto.s();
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

    // validate runs only after u() has closed the struct, so it sees all four fields together.
    validate();
  }

  // Writes this struct to the protocol.
  @Override
  public void a(pe.i_2 oproto) throws TException {
    // Runs before anything is written, so if validate throws, nothing of this struct has reached
    // oproto.
    validate();

    oproto.K(new pe.n_2("DeviceCallback"));
    // A null field is left out entirely, so a reader of the output gets it back as null rather
    // than as some empty value.
    if (this.device != null) {
      oproto.x(DEVICE_FIELD_DESC);
      this.device.a(oproto);
      oproto.y();
    }
    if (this.callbackService != null) {
      oproto.x(CALLBACK_SERVICE_FIELD_DESC);
      this.callbackService.a(oproto);
      oproto.y();
    }
    if (this.commChannelId != null) {
      if (this.commChannelId != null) {
        oproto.x(COMM_CHANNEL_ID_FIELD_DESC);
        oproto.J(this.commChannelId);
        oproto.y();
      }
    }
    if (this.connInfo != null) {
      if (this.connInfo != null) {
        oproto.x(CONN_INFO_FIELD_DESC);
        oproto.J(this.connInfo);
        oproto.y();
      }
    }
    oproto.z();
    oproto.L();
  }

  /**
   * Each field is checked as a pair: both null counts as equal, and exactly one null counts as
   * unequal. Otherwise device uses isEqualTo, callbackService uses equalsTo and the strings use
   * String.equals. Example: device null on both sides, commChannelId "a" on both and the rest null
   * gives true.
   */
  public boolean deepEquals(DeviceCallback other) {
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
    boolean this_present_callbackService = this.callbackService != null;
    boolean other_present_callbackService = other.callbackService != null;
    if (this_present_callbackService || other_present_callbackService) {
      if (!(this_present_callbackService && other_present_callbackService)) {
        return false;
      }
      if (!this.callbackService.equalsTo(other.callbackService)) {
        return false;
      }
    }
    boolean this_present_commChannelId = this.commChannelId != null;
    boolean other_present_commChannelId = other.commChannelId != null;
    if (this_present_commChannelId || other_present_commChannelId) {
      if (!(this_present_commChannelId && other_present_commChannelId)) {
        return false;
      }
      if (!this.commChannelId.equals(other.commChannelId)) {
        return false;
      }
    }
    boolean this_present_connInfo = this.connInfo != null;
    boolean other_present_connInfo = other.connInfo != null;
    if (this_present_connInfo || other_present_connInfo) {
      if (!(this_present_connInfo && other_present_connInfo)) {
        return false;
      }
      if (!this.connInfo.equals(other.connInfo)) {
        return false;
      }
    }

    return true;
  }

  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    // Any DeviceCallback, including an instance of a subclass, is compared field by field through
    // deepEquals; any other type is unequal.
    if (that instanceof DeviceCallback) {
      return this.deepEquals((DeviceCallback) that);
    }
    return false;
  }

  public int hashCode() {
    // A presence flag is appended before each value, so a null field and a set field feed the
    // builder differently. The same four fields deepEquals compares are covered, in the same
    // order.
    HashCodeBuilder builder = new HashCodeBuilder();
    builder.append(this.device != null);
    if (this.device != null) {
      builder.append(this.device);
    }
    builder.append(this.callbackService != null);
    if (this.callbackService != null) {
      builder.append(this.callbackService);
    }
    builder.append(this.commChannelId != null);
    if (this.commChannelId != null) {
      builder.append(this.commChannelId);
    }
    builder.append(this.connInfo != null);
    if (this.connInfo != null) {
      builder.append(this.connInfo);
    }

    return builder.toHashCode();
  }

  /**
   * Setter
   */
  public void setCommChannelId(String commChannelId) {
    this.commChannelId = commChannelId;
  }

  /**
   * Setter
   */
  public void setDevice(Device device) {
    this.device = device;
  }

  @Override
  public String toString() {
    // device and callbackService are always printed, as null when absent, while commChannelId and
    // connInfo appear only when set. A fresh instance prints DeviceCallback(device:null,
    // callbackService:null).
    StringBuffer buffer = new StringBuffer("DeviceCallback(");
    buffer.append("device:");
    if (this.device == null) {
      buffer.append("null");
    }
    else {
    buffer.append(this.device);
    }
    buffer.append(", ");
    buffer.append("callbackService:");
    if (this.callbackService == null) {
      buffer.append("null");
    }
    else {
    buffer.append(this.callbackService);
    }
    if (this.commChannelId != null) {
      buffer.append(", ");
      buffer.append("commChannelId:");
      if (this.commChannelId == null) {
        buffer.append("null");
      }
      else {
      buffer.append(this.commChannelId);
      }
    }
    if (this.connInfo != null) {
      buffer.append(", ");
      buffer.append("connInfo:");
      if (this.connInfo == null) {
        buffer.append("null");
      }
      else {
      buffer.append(this.connInfo);
      }
    }
    buffer.append(")");
    return buffer.toString();
  }

}
