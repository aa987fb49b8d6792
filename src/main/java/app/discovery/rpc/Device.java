/*
 * Describes one device as a record of fields that b reads from a pe.i_2 handler and a writes back
 * to it, matching incoming field ids against the descriptors declared at the top. Strings, exInfo
 * and routes count as absent when null, while the two int fields rely on setFields, with index 0
 * for deviceType and index 1 for extProtocolVersion. a always writes deviceType but writes
 * extProtocolVersion only when its flag is raised, and equals, hashCode and toString follow the
 * same presence rules. The copy constructor builds new ExtendedInfo and Route objects from the
 * originals rather than reusing them.
 */
package app.discovery.rpc;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.TException;

public class Device implements oe.d_2, Serializable {
  // presence flags for deviceType and extProtocolVersion
  private boolean[] setFields = new boolean[2];

  private static final pe.d_2 friendlyNameField
    = new pe.d_2("friendlyName", (byte)11, (short)1);
  private static final pe.d_2 uuidField
    = new pe.d_2("uuid", (byte)11, (short)2);
  /**
   * deviceType has no null state, and a writes it on every call whatever setFields[0] holds.
   */
  private static final pe.d_2 deviceTypeField
    = new pe.d_2("deviceType", (byte)8, (short)3);
  private static final pe.d_2 exInfoField
    = new pe.d_2("exInfo", (byte)12, (short)4);
  /**
   * routes maps String keys to Route structs; a writes its header with key and value type codes 11
   * and 12, the same codes the friendlyName and exInfo descriptors use.
   */
  private static final pe.d_2 routesField
    = new pe.d_2("routes", (byte)13, (short)5);
  private static final pe.d_2 accountHintField
    = new pe.d_2("accountHint", (byte)11, (short)6);
  private static final pe.d_2 familyHintField
    = new pe.d_2("familyHint", (byte)11, (short)7);
  private static final pe.d_2 cdsIdField
    = new pe.d_2("cdsId", (byte)11, (short)8);
  /**
   * Unlike deviceType, this int is written only once setExtProtocolVersion, b or the copy
   * constructor has raised setFields[1].
   */
  private static final pe.d_2 extProtocolVersionField
    = new pe.d_2("extProtocolVersion", (byte)8, (short)9);

  public Device() {
  }

  @Override
  public void b(pe.i_2 protocolHandler) throws TException {
    pe.d_2 typeField = null;

    protocolHandler.t();

    // Reads field headers until one whose b is zero, matching c against the descriptor ids 1 to 9,
    // and calls g after every field whether it was stored or not.
    while (true) {
      typeField = protocolHandler.f();
      if (typeField.b == (byte)0) {
        break;
      }
      switch (typeField.c) {
        case 1:
          // Each case stores a value only when the header's type code matches its descriptor; a
          // wrong code goes to pe.l_2.a just as an unknown id does, so the field keeps its prior
          // value.
          if (typeField.b == (byte)11) {
            this.friendlyName = protocolHandler.s();
          } else {
            pe.l_2.a(protocolHandler, typeField.b);
          }
          break;
        case 2:
          if (typeField.b == (byte)11) {
            this.uuid = protocolHandler.s();
          } else {
            pe.l_2.a(protocolHandler, typeField.b);
          }
          break;
        case 3:
          if (typeField.b == (byte)8) {
            this.deviceType = protocolHandler.i();
            // Reading deviceType raises setFields[0], as setDeviceType and the three-argument
            // constructor also do.
            this.setFields[0] = true;
          } else {
            pe.l_2.a(protocolHandler, typeField.b);
          }
          break;
        case 4:
          if (typeField.b == (byte)12) {
            this.exInfo = new ExtendedInfo();
            this.exInfo.b(protocolHandler);
          } else {
            pe.l_2.a(protocolHandler, typeField.b);
          }
          break;
        case 5:
          if (typeField.b == (byte)13) {
            pe.g_2 map = protocolHandler.m();
            // The map is sized to twice the incoming entry count; each entry reads a String key
            // and then a fresh Route through its b, and a repeated key replaces the earlier value.
            this.routes = new HashMap<String,Route>(2*map.c);
            for(int i=0; i<map.c; i++) {
              String _key6;
              Route _val7;
              _key6 = protocolHandler.s();
              _val7 = new Route();
              _val7.b(protocolHandler);
              this.routes.put(_key6, _val7);
            }
            protocolHandler.n();
          } else {
            pe.l_2.a(protocolHandler, typeField.b);
          }
          break;
        case 6:
          if (typeField.b == (byte)11) {
            this.accountHint = protocolHandler.s();
          } else {
            pe.l_2.a(protocolHandler, typeField.b);
          }
          break;
        case 7:
          if (typeField.b == (byte)11) {
            this.familyHint = protocolHandler.s();
          } else {
            pe.l_2.a(protocolHandler, typeField.b);
          }
          break;
        case 8:
          if (typeField.b == (byte)11) {
            this.cdsId = protocolHandler.s();
          } else {
            pe.l_2.a(protocolHandler, typeField.b);
          }
          break;
        case 9:
          if (typeField.b == (byte)8) {
            this.extProtocolVersion = protocolHandler.i();
            // Raising setFields[1] here is what lets a, equals, hashCode and toString see this
            // field; without it a decoded version would be dropped on the next write.
            this.setFields[1] = true;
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

    // validate has an empty body, so b accepts input with any field missing.
    validate();
  }

  @Override
  public void a(pe.i_2 protocolHandler) throws TException {
    validate();

    protocolHandler.K(new pe.n_2("Device"));

    if (this.friendlyName != null) {
      protocolHandler.x(friendlyNameField);
      protocolHandler.J(this.friendlyName);
      protocolHandler.y();
    }

    if (this.uuid != null) {
      protocolHandler.x(uuidField);
      protocolHandler.J(this.uuid);
      protocolHandler.y();
    }

    {
      // deviceType is written unconditionally, so a Device built with the no-argument constructor
      // writes 0 here.
      protocolHandler.x(deviceTypeField);
      protocolHandler.B(this.deviceType);
      protocolHandler.y();
    }

    if (this.exInfo != null) {
      if (this.exInfo != null) {
        protocolHandler.x(exInfoField);
        this.exInfo.a(protocolHandler);
        protocolHandler.y();
      }
    }

    if (this.routes != null) {
      if (this.routes != null) {
        protocolHandler.x(routesField);
        {
          // The map header gives the key and value type codes and the entry count; each entry then
          // writes its key string followed by its Route through that Route's a.
          protocolHandler.F(new pe.g_2((byte)11, (byte)12, this.routes.size()));
          for (Map.Entry<String, Route> _iter8 : this.routes.entrySet())          {
            protocolHandler.J(_iter8.getKey());
            _iter8.getValue().a(protocolHandler);
          }
          protocolHandler.G();
        }
        protocolHandler.y();
      }
    }

    if (this.accountHint != null) {
      if (this.accountHint != null) {
        protocolHandler.x(accountHintField);
        protocolHandler.J(this.accountHint);
        protocolHandler.y();
      }
    }

    if (this.familyHint != null) {
      if (this.familyHint != null) {
        protocolHandler.x(familyHintField);
        protocolHandler.J(this.familyHint);
        protocolHandler.y();
      }
    }

    if (this.cdsId != null) {
      if (this.cdsId != null) {
        protocolHandler.x(cdsIdField);
        protocolHandler.J(this.cdsId);
        protocolHandler.y();
      }
    }

    // The check is on setFields[1], not on the value: after setExtProtocolVersion(0) the field is
    // still written, while a fresh Device leaves it out.
    if (this.setFields[1]) {
      protocolHandler.x(extProtocolVersionField);
      protocolHandler.B(this.extProtocolVersion);
      protocolHandler.y();
    }

    protocolHandler.z();
    protocolHandler.L();
  }

  /**
   * Public fields can be assigned directly, but doing so for deviceType or extProtocolVersion
   * bypasses the setters and leaves setFields unchanged, so extProtocolVersion set that way alone
   * is not written.
   */
  public String friendlyName;
  public String uuid;
  public int deviceType;
  public ExtendedInfo exInfo;
  public Map<String,Route> routes;
  public String accountHint;
  public String familyHint;
  public String cdsId;
  public int extProtocolVersion;

  /** Performs a deep copy on <i>other</i>. */
  public Device(Device other) {
    // setFields is copied first so the presence flags match other; a null other throws
    // NullPointerException here before any field is copied.
    System.arraycopy(other.setFields, 0, setFields, 0, other.setFields.length);
    // Strings are assigned directly because String is immutable, and a null source leaves the
    // target null.
    if (other.friendlyName != null) {
      this.friendlyName = other.friendlyName;
    }
    if (other.uuid != null) {
      this.uuid = other.uuid;
    }
    this.deviceType = other.deviceType;
    if (other.exInfo != null) {
      // exInfo is rebuilt with the ExtendedInfo copy constructor instead of sharing the reference.
      this.exInfo = new ExtendedInfo(other.exInfo);
    }
    if (other.routes != null) {
      // routes gets a new HashMap in which keys are reused as immutable Strings and each value is
      // rebuilt with new Route(value), so adding or removing entries on the copy leaves
      // other.routes unchanged.
      Map<String, Route> __this__routes = new HashMap<String, Route>();
      for (Map.Entry<String, Route> other_element : other.routes.entrySet()) {

        String other_element_key = other_element.getKey();
        Route other_element_value = other_element.getValue();

        String __this__routes_copy_key = other_element_key;

        Route __this__routes_copy_value = new Route(other_element_value);

        __this__routes.put(__this__routes_copy_key, __this__routes_copy_value);
      }
      this.routes = __this__routes;
    }
    if (other.accountHint != null) {
      this.accountHint = other.accountHint;
    }
    if (other.familyHint != null) {
      this.familyHint = other.familyHint;
    }
    if (other.cdsId != null) {
      this.cdsId = other.cdsId;
    }
    this.extProtocolVersion = other.extProtocolVersion;
  }

  public Device copy() {
    return new Device(this);
  }

  public String getFriendlyName() {
    return this.friendlyName;
  }

  public void setFriendlyName(String friendlyName) {
    this.friendlyName = friendlyName;
  }

  public String getUuid() {
    return this.uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public int getDeviceType() {
    return this.deviceType;
  }

  public void setDeviceType(int deviceType) {
    this.deviceType = deviceType;
    // Setting deviceType raises setFields[0], yet a, equals and hashCode read deviceType itself
    // regardless of that flag.
    this.setFields[0] = true;
  }

  public ExtendedInfo getExInfo() {
    return this.exInfo;
  }

  public void setExInfo(ExtendedInfo exInfo) {
    this.exInfo = exInfo;
  }

  public Map<String, Route> getRoutes() {
    return this.routes;
  }

  /**
   * Returns 0 for a null map, so the size alone cannot tell an absent map from an empty one.
   */
  public int getRoutesSize() {
    return (this.routes == null) ? 0 : this.routes.size();
  }

  /**
   * Creates the map on first use, so after one putRoute a Device writes a routes field; putting a
   * repeated key replaces the old Route.
   */
  public void putRoute(String key, Route val) {
    if (this.routes == null) {
      this.routes = new HashMap<String, Route>();
    }
    this.routes.put(key, val);
  }

  public boolean hasRoutes() {
    return this.routes != null;
  }

  public void setRoutes(Map<String, Route> routes) {
    this.routes = routes;
  }

  public String getAccountHint() {
    return this.accountHint;
  }

  public void setAccountHint(String accountHint) {
    this.accountHint = accountHint;
  }

  public String getFamilyHint() {
    return this.familyHint;
  }

  public void setFamilyHint(String familyHint) {
    this.familyHint = familyHint;
  }

  public String getCdsId() {
    return this.cdsId;
  }

  public void setCdsId(String cdsId) {
    this.cdsId = cdsId;
  }

  public int getExtProtocolVersion() {
    return this.extProtocolVersion;
  }

  public void setExtProtocolVersion(int extProtocolVersion) {
    this.extProtocolVersion = extProtocolVersion;
    // setFields[1] stays raised once set, since no method here lowers it, so the field keeps being
    // written after this call.
    this.setFields[1] = true;
  }

  /**
   * Sets the three fields that a writes first and raises setFields[0]; extProtocolVersion stays
   * unset and is not written.
   */
  public Device(String friendlyName, String uuid, int deviceType) {
    this();
    this.friendlyName = friendlyName;
    this.uuid = uuid;
    this.deviceType = deviceType;
    this.setFields[0] = true;
  }

  public void validate() throws TException {
  }

  /**
   * Each reference field is compared only if one side is non-null: both null counts as equal and
   * exactly one null returns false. exInfo uses its isEqualTo, routes uses Map.equals, and
   * deviceType is compared directly with no presence check.
   */
  public boolean isEqualTo(Device other) {
    if (other == null) {
      return false;
    }

    boolean present_friendlyName = true && (this.friendlyName != null);
    boolean present_otherfriendlyName = true && (other.friendlyName != null);
    if (present_friendlyName || present_otherfriendlyName) {
      if (!(present_friendlyName && present_otherfriendlyName)) return false;
      if (!this.friendlyName.equals(other.friendlyName)) return false;
    }

    boolean present_uuid = true && (this.uuid != null);
    boolean present_otheruuid = true && (other.uuid != null);
    if (present_uuid || present_otheruuid) {
      if (!(present_uuid && present_otheruuid)) return false;
      if (!this.uuid.equals(other.uuid)) return false;
    }

    if (this.deviceType != other.deviceType) return false;

    boolean present_exInfo = true && (this.exInfo != null);
    boolean present_otherexInfo = true && (other.exInfo != null);
    if (present_exInfo || present_otherexInfo) {
      if (!(present_exInfo && present_otherexInfo)) return false;
      if (!this.exInfo.isEqualTo(other.exInfo)) return false;
    }

    boolean present_routes = true && (this.routes != null);
    boolean present_otherroutes = true && (other.routes != null);
    if (present_routes || present_otherroutes) {
      if (!(present_routes && present_otherroutes)) return false;
      if (!this.routes.equals(other.routes)) return false;
    }

    boolean present_accountHint = true && (this.accountHint != null);
    boolean present_otheraccountHint = true && (other.accountHint != null);
    if (present_accountHint || present_otheraccountHint) {
      if (!(present_accountHint && present_otheraccountHint)) return false;
      if (!this.accountHint.equals(other.accountHint)) return false;
    }

    boolean present_familyHint = true && (this.familyHint != null);
    boolean present_otherfamilyHint = true && (other.familyHint != null);
    if (present_familyHint || present_otherfamilyHint) {
      if (!(present_familyHint && present_otherfamilyHint)) return false;
      if (!this.familyHint.equals(other.familyHint)) return false;
    }

    boolean present_cdsId = true && (this.cdsId != null);
    boolean present_othercdsId = true && (other.cdsId != null);
    if (present_cdsId || present_othercdsId) {
      if (!(present_cdsId && present_othercdsId)) return false;
      if (!this.cdsId.equals(other.cdsId)) return false;
    }

    // Presence here comes from setFields[1], so two Devices whose extProtocolVersion is 0 still
    // differ when only one of them had it set.
    boolean present_extProtocolVersion = this.setFields[1];
    boolean present_otherextProtocolVersion = other.setFields[1];
    if (present_extProtocolVersion || present_otherextProtocolVersion) {
      if (!(present_extProtocolVersion && present_otherextProtocolVersion)) return false;
      if (this.extProtocolVersion != other.extProtocolVersion) return false;
    }

    return true;
  }

  public boolean equals(Object other) {
    if (other == null) {
      return false;
    }

    if (other instanceof Device)
      return isEqualTo((Device)other);
    return false;
  }

  /**
   * Appends a presence flag before each present value, in the same field order as isEqualTo; the
   * flag for deviceType is always true, and the one for extProtocolVersion comes from
   * setFields[1].
   */
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder();

    boolean present_friendlyName = true && (friendlyName != null);
    builder.append(present_friendlyName);
    if (present_friendlyName)
      builder.append(friendlyName);
    boolean present_uuid = true && (uuid != null);
    builder.append(present_uuid);
    if (present_uuid)
      builder.append(uuid);
    boolean present_deviceType = true;
    builder.append(present_deviceType);
    if (present_deviceType)
      builder.append(deviceType);
    boolean present_exInfo = true && (exInfo != null);
    builder.append(present_exInfo);
    if (present_exInfo)
      builder.append(exInfo);
    boolean present_routes = true && (routes != null);
    builder.append(present_routes);
    if (present_routes)
      builder.append(routes);
    boolean present_accountHint = true && (accountHint != null);
    builder.append(present_accountHint);
    if (present_accountHint)
      builder.append(accountHint);
    boolean present_familyHint = true && (familyHint != null);
    builder.append(present_familyHint);
    if (present_familyHint)
      builder.append(familyHint);
    boolean present_cdsId = true && (cdsId != null);
    builder.append(present_cdsId);
    if (present_cdsId)
      builder.append(cdsId);
    boolean present_extProtocolVersion = this.setFields[1];
    builder.append(present_extProtocolVersion);
    if (present_extProtocolVersion)
      builder.append(extProtocolVersion);

    return builder.toHashCode();
  }

  /**
   * friendlyName, uuid and deviceType always appear, and later fields only when non-null or
   * flagged; for example new Device("tv", "u1", 3) prints Device(friendlyName:tv, uuid:u1,
   * deviceType:3).
   */
  public String toString() {
    StringBuffer sb = new StringBuffer("Device(");

    sb.append("friendlyName:");
    if (this.friendlyName == null) {
      sb.append("null");
    } else {
      sb.append(this.friendlyName);
    }
    sb.append(", ");

    sb.append("uuid:");
    if (this.uuid == null) {
      sb.append("null");
    } else {
      sb.append(this.uuid);
    }
    sb.append(", ");

    sb.append("deviceType:");
    sb.append(this.deviceType);

    if (this.exInfo != null) {
      sb.append(", ");
      sb.append("exInfo:");
      if (this.exInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.exInfo);
      }
    }

    if (this.routes != null) {
      sb.append(", ");
      sb.append("routes:");
      if (this.routes == null) {
        sb.append("null");
      } else {
        sb.append(this.routes);
      }
    }

    if (this.accountHint != null) {
      sb.append(", ");
      sb.append("accountHint:");
      if (this.accountHint == null) {
        sb.append("null");
      } else {
        sb.append(this.accountHint);
      }
    }

    if (this.familyHint != null) {
      sb.append(", ");
      sb.append("familyHint:");
      if (this.familyHint == null) {
        sb.append("null");
      } else {
        sb.append(this.familyHint);
      }
    }

    if (this.cdsId != null) {
      sb.append(", ");
      sb.append("cdsId:");
      if (this.cdsId == null) {
        sb.append("null");
      } else {
        sb.append(this.cdsId);
      }
    }

    if (this.setFields[1]) {
      sb.append(", ");
      sb.append("extProtocolVersion:");
      sb.append(this.extProtocolVersion);
    }

    sb.append(")");
    return sb.toString();
  }
}
