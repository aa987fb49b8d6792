/*
 * Describes one service by identifier, friendly name, access level, security, flags, version, an
 * optional minimum supported version and app data, and moves it across an i_2: a writes it, b
 * reads it back, and both call validate. A boolean array records which primitives have been given
 * a value. Only minSupportedVersion depends on its flag for being written, compared, hashed and
 * printed; null strings are simply left out. equalsTo, hashCode and toString follow the same
 * presence rules, and copy duplicates both the values and the flags.
 */
package app.discovery.rpc;

import java.io.Serializable;
import pe.d_2;
import pe.i_2;
import pe.l_2;
import pe.n_2;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.TException;

public class ServiceDescription2 implements oe.d_2, Serializable {

  /**
   * Five flags, indexed 0 to 4 for accessLevel, security, flags, version and minSupportedVersion;
   * the setters, b and the field constructor raise them, and nothing lowers them.
   */
  private boolean[] setFields;

  /**
   * Service identifier.
   */
  public String sid;

  /**
   * A short string for handy reference as to this service.
   */
  public String friendlyName;

  /**
   * Always written by a, even if never set, in which case the constructor's 0 is sent.
   */
  public int accessLevel;

  public int security;

  public int flags;

  /**
   * The service's version number.
   */
  public short version;

  /**
   * The min version.
   */
  public short minSupportedVersion;

  /**
   * Omitted by a and toString when null; equalsTo treats null as absent.
   */
  public String appData;

  /**
   * Two null strings count as equal, and a null against a non-null string is unequal. The three
   * ints and version are compared by value whatever their flags, while minSupportedVersion counts
   * only if it is flagged on either side.
   */
  public boolean equalsTo(ServiceDescription2 arg) {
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

    boolean this_present_friendlyName = true && (friendlyName != null);
    boolean that_present_friendlyName = true && (arg.friendlyName != null);
    if (this_present_friendlyName || that_present_friendlyName) {
      if (!(this_present_friendlyName && that_present_friendlyName)) {
        return false;
      }
      if (!friendlyName.equals(arg.friendlyName)) {
        return false;
      }
    }

    if (accessLevel != arg.accessLevel) {
      return false;
    }

    if (security != arg.security) {
      return false;
    }

    if (flags != arg.flags) {
      return false;
    }

    if (this.version != arg.version) {
      return false;
    }

    // For example, if this has setFields[4] true with minSupportedVersion 0 and arg has it unset
    // with the same 0, the result is false.
    boolean this_present_minSupportedVersion = setFields[4];
    boolean that_present_minSupportedVersion = arg.setFields[4];
    if (this_present_minSupportedVersion || that_present_minSupportedVersion) {
      if (!(this_present_minSupportedVersion && that_present_minSupportedVersion)) {
        return false;
      }
      if (this.minSupportedVersion != arg.minSupportedVersion) {
        return false;
      }
    }

    boolean this_present_appData = true && (appData != null);
    boolean that_present_appData = true && (arg.appData != null);
    if (this_present_appData || that_present_appData) {
      if (!(this_present_appData && that_present_appData)) {
        return false;
      }
      if (!appData.equals(arg.appData)) {
        return false;
      }
    }

    return true;

  }

  @Override
  public boolean equals(Object arg) {
    if (arg == null) {
      return false;
    }
    // instanceof also admits subclasses, which are then compared only on these fields.
    if (arg instanceof ServiceDescription2) {
      return equalsTo((ServiceDescription2)arg);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Mirrors equalsTo so that equal objects hash alike. Each optional value is preceded by its
    // presence flag and each always-compared primitive by a constant true, so an unset
    // minSupportedVersion and one set to 0 hash differently.
    HashCodeBuilder builder = new HashCodeBuilder();

    builder.append( sid != null);
    if (sid != null) {
      builder.append(sid);
    }

    builder.append( friendlyName != null);
    if (friendlyName != null) {
      builder.append(friendlyName);
    }

    builder.append(true);
    builder.append(accessLevel);
    builder.append(true);
    builder.append(security);
    builder.append(true);
    builder.append(flags);

    builder.append(true);
    builder.append(version);

    builder.append(setFields[4]);
    if (setFields[4]) {
      builder.append(minSupportedVersion);
    }

    builder.append(appData != null);
    if (appData != null) {
      builder.append(appData);
    }

    return builder.toHashCode();
  }

  /**
   * Reads this struct from the protocol.
   */
  @Override
  public void b(i_2 pi) throws TException {

    // Entries may arrive in any order because the switch keys on field.c. A number without a case,
    // or one whose type does not match, goes to l_2.a. Fields missing from the input keep whatever
    // value this object already held.
    pi.t();

    while (true) {
      d_2 field = pi.f();
      // type 0 marks the end of the struct
      if (field.b == 0) {
        break;
      }

      // types: 11 string, 8 i32, 6 i16
      switch (field.c) {
      case 1:
        if (field.b == 11) {
          sid = pi.s();
        } else {
          l_2.a(pi, field.b);
        }
        break;
      case 2:
        if (field.b == 11) {
          friendlyName = pi.s();
        } else {
          l_2.a(pi, field.b);
        }
        break;
      case 3:
        if (field.b == 8) {
          accessLevel = pi.i();
          setFields[0] = true;
        } else {
          l_2.a(pi, field.b);
        }
        break;
      // The cases follow the descriptor numbers 3, 4, 6, 7, 8 and 9 rather than their order;
      // number 5 has no case and falls to default.
      case 6:
        if (field.b == 8) {
          security = pi.i();
          setFields[1] = true;
        } else {
          l_2.a(pi, field.b);
        }
        break;
      case 7:
        if (field.b == 8) {
          flags = pi.i();
          setFields[2] = true;
        } else {
          l_2.a(pi, field.b);
        }
        break;
      case 4:
        if (field.b == 6) {
          version = pi.h();
          setFields[3] = true;
        } else {
          l_2.a(pi, field.b);
        }
        break;
      case 8:
        if (field.b == 6) {
          minSupportedVersion = pi.h();
          setFields[4] = true;
        } else {
          l_2.a(pi, field.b);
        }
        break;
      case 9:
        if (field.b == 11) {
          appData = pi.s();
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

    po.K(new n_2("Description"));

    if (sid != null) {
      po.x(sidDesc);
      po.J(sid);
      po.y();
    }

    if (friendlyName != null) {
      po.x(friendlyNameDesc);
      po.J(friendlyName);
      po.y();
    }

    // accessLevel, version, security and flags are written unconditionally in this order, which
    // differs from their numbers 3, 4, 6 and 7; b does not depend on the order.
    po.x(accessLevelDesc);
    po.B(accessLevel);
    po.y();

    po.x(versionDesc);
    po.A(version);
    po.y();

    po.x(securityDesc);
    po.B(security);
    po.y();

    po.x(flagsDesc);
    po.B(flags);
    po.y();

    // Written only after setMinSupportedVersion, b or the copy constructor has raised flag 4; the
    // field-values constructor leaves it unset.
    if(setFields[4]) {
      po.x(minSupportedVersionDesc);
      po.A(minSupportedVersion);
      po.y();
    }

    if (appData != null) {
      if (appData != null) {
        po.x(appDataDesc);
        po.J(appData);
        po.y();
      }
    }

    po.z();
    po.L();
  }

  /**
   * Returns a copy of this description.
   */
  public ServiceDescription2 copy() {
    // Strings are shared as immutable references, while the flag array is copied, so changing
    // flags on the copy leaves the source unchanged.
    return new ServiceDescription2(this);
  }

  @Override
  public String toString() {
    // For a fresh object with only friendlyName "tv", this gives Description(sid:null,
    // friendlyName:tv, accessLevel:0, security:0, flags:0, version:0); the minSupportedVersion and
    // appData parts appear only when flagged or non-null.
    StringBuffer sb = new StringBuffer("Description(");

    sb.append("sid:");
    if (sid == null) {
      sb.append("null");
    } else {
      sb.append(sid);
    }

    sb.append(", ");
    sb.append("friendlyName:");
    if (friendlyName == null) {
      sb.append("null");
    } else {
      sb.append(friendlyName);
    }

    sb.append(", ");
    sb.append("accessLevel:");
    sb.append(accessLevel);
    sb.append(", ");
    sb.append("security:");
    sb.append(security);
    sb.append(", ");
    sb.append("flags:");
    sb.append(flags);
    sb.append(", ");
    sb.append("version:");
    sb.append(version);

    if (setFields[4]) {
      sb.append(", ");
      sb.append("minSupportedVersion:");
      sb.append(minSupportedVersion);
    }

    if (appData != null) {
      sb.append(", ");
      sb.append("appData:");
      if (appData == null) {
        sb.append("null");
      } else {
        sb.append(appData);
      }
    }

    sb.append(")");
    return sb.toString();
  }

  public String getSid() {
    return sid;
  }

  public String getFriendlyName() {
    return friendlyName;
  }

  public int getAccessLevel() {
    return accessLevel;
  }

  /**
   * Indicate the security features the service supports.
   */
  public int getSecurity() {
    return security;
  }

  public int getFlags() {
    return flags;
  }

  public short getVersion() {
    return version;
  }

  public short getMinSupportedVersion() {
    return minSupportedVersion;
  }

  public String getAppData() {
    return appData;
  }

  public ServiceDescription2() {
    // Every constructor must allocate setFields before b, a setter or equalsTo touches it; the
    // other constructors either call this one or allocate their own array.
    setFields = new boolean[5];
    accessLevel = 0;
    security = 0;
    flags = 0;
    version = 0;
  }

  /**
   * Constructor initialized with required fields.
   */
  public ServiceDescription2(String arg_sid, String arg_friendlyName, int arg_accessLevel, int arg_security, int arg_flags, short arg_version) {
    // Raises flags 0 to 3 but not flag 4, so minSupportedVersion stays absent until it is set
    // explicitly.
    this();
    sid = arg_sid;

    friendlyName = arg_friendlyName;

    accessLevel = arg_accessLevel;
    setFields[0] = true;

    security = arg_security;
    setFields[1] = true;

    flags = arg_flags;
    setFields[2] = true;

    version = arg_version;
    setFields[3] = true;
  }

  /**
   * Copy constructor
   */
  public ServiceDescription2(ServiceDescription2 arg) {
    setFields = new boolean[5];
    // Copies the flags too, so a copy leaves out minSupportedVersion exactly when the source does.
    System.arraycopy(arg.setFields, 0, setFields, 0, arg.setFields.length);

    if (arg.sid != null) {
      sid = arg.sid;
    }

    if (arg.friendlyName != null) {
      friendlyName = arg.friendlyName;
    }

    accessLevel = arg.accessLevel;

    security = arg.security;

    flags = arg.flags;

    version = arg.version;

    minSupportedVersion = arg.minSupportedVersion;

    if (arg.appData != null) {
      appData = arg.appData;
    }

  }

  public void setSid(String arg) {
    sid = arg;
  }

  public void setFriendlyName(String arg) {
    friendlyName = arg;
  }

  public void setAccessLevel(int arg) {
    accessLevel = arg;
    setFields[0] = true;
  }

  public void setSecurity(int arg) {
    security = arg;
    setFields[1] = true;
  }

  public void setFlags(int arg) {
    flags = arg;
    setFields[2] = true;
  }

  public void setVersion(short arg) {
    version = arg;
    setFields[3] = true;
  }

  /**
   * Once this is called, minSupportedVersion is written, compared, hashed and printed even when
   * its value is 0, and no method clears the flag.
   */
  public void setMinSupportedVersion(short arg) {
    minSupportedVersion = arg;
    setFields[4] = true;
  }

  public void setAppData(String arg) {
    appData = arg;
  }

  /**
   * Each descriptor's short matches a case in b, and its byte matches that case's type test;
   * changing one without the other makes b pass the entry to l_2.a.
   */
  private static final d_2 sidDesc = new d_2("sid", (byte)11, (short)1);
  private static final d_2 friendlyNameDesc = new d_2("friendlyName", (byte)11, (short)2);
  private static final d_2 accessLevelDesc = new d_2("accessLevel", (byte)8, (short)3);
  private static final d_2 securityDesc = new d_2("security", (byte)8, (short)6);
  private static final d_2 flagsDesc = new d_2("flags", (byte)8, (short)7);
  private static final d_2 versionDesc = new d_2("version", (byte)6, (short)4);
  private static final d_2 minSupportedVersionDesc = new d_2("minSupportedVersion", (byte)6, (short)8);
  private static final d_2 appDataDesc = new d_2("appData", (byte)11, (short)9);

}
