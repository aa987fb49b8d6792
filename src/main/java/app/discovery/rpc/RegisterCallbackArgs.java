/*
 * Packs the arguments of a registerCallback request, namely two strings, an int accessLevel, a
 * short version and an int security, which read takes from a pe.i_2 handler and write sends to it
 * by field id. read raises a setFields flag for each numeric field it decodes, but write sends all
 * three numeric fields every time and the two strings only when they are non-null.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class RegisterCallbackArgs implements Serializable {
  // presence flags for accessLevel, version and security
  private boolean[] setFields = new boolean[3];

  /**
   * Descriptor ids 1 to 5 are the values that read's switch matches; each incoming header's type
   * code must equal its descriptor's, or the field is passed to pe.l_2.a.
   */
  private static final pe.d_2 cbIdPrefixField
    = new pe.d_2("cbIdPrefix", (byte)11, (short)1);
  private static final pe.d_2 internalTransportField
    = new pe.d_2("internalTransport", (byte)11, (short)2);
  private static final pe.d_2 accessLevelField
    = new pe.d_2("accessLevel", (byte)8, (short)3);
  private static final pe.d_2 versionField
    = new pe.d_2("version", (byte)6, (short)4);
  private static final pe.d_2 securityField
    = new pe.d_2("security", (byte)8, (short)5);

  public RegisterCallbackArgs() {
  }

  public void read(pe.i_2 protocolHandler) throws TException {
    pe.d_2 typeField = null;

    protocolHandler.t();

    // Loops over field headers until one whose b is zero, calling g after each field whether it
    // was stored or passed on.
    while (true) {
      typeField = protocolHandler.f();
      if (typeField.b == (byte)0) {
        break;
      }
      switch (typeField.c) {
        case 1:
          if (typeField.b == (byte)11) {
            this.cbIdPrefix = protocolHandler.s();
          } else {
            pe.l_2.a(protocolHandler, typeField.b);
          }
          break;
        case 2:
          if (typeField.b == (byte)11) {
            this.internalTransport = protocolHandler.s();
          } else {
            pe.l_2.a(protocolHandler, typeField.b);
          }
          break;
        case 3:
          if (typeField.b == (byte)8) {
            this.accessLevel = protocolHandler.i();
            this.setFields[0] = true;
          } else {
            pe.l_2.a(protocolHandler, typeField.b);
          }
          break;
        case 4:
          if (typeField.b == (byte)6) {
            // version is a short, so it is read with h and written with A, while the int fields
            // are read with i and written with B.
            this.version = protocolHandler.h();
            this.setFields[1] = true;
          } else {
            pe.l_2.a(protocolHandler, typeField.b);
          }
          break;
        case 5:
          if (typeField.b == (byte)8) {
            this.security = protocolHandler.i();
            this.setFields[2] = true;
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

  }

  public void write(pe.i_2 protocolHandler) throws TException {
    protocolHandler.K(new pe.n_2("registerCallback_args"));

    if (this.cbIdPrefix != null) {
      protocolHandler.x(cbIdPrefixField);
      protocolHandler.J(this.cbIdPrefix);
      protocolHandler.y();
    }

    if (this.internalTransport != null) {
      protocolHandler.x(internalTransportField);
      protocolHandler.J(this.internalTransport);
      protocolHandler.y();
    }

    {
      // accessLevel, version and security are written unconditionally, so an instance from the
      // no-argument constructor sends zeros for all three.
      protocolHandler.x(accessLevelField);
      protocolHandler.B(this.accessLevel);
      protocolHandler.y();
    }

    {
      protocolHandler.x(versionField);
      protocolHandler.A(this.version);
      protocolHandler.y();
    }

    {
      protocolHandler.x(securityField);
      protocolHandler.B(this.security);
      protocolHandler.y();
    }

    protocolHandler.z();
    protocolHandler.L();
  }

  public String cbIdPrefix;
  public String internalTransport;
  public int accessLevel;
  public short version;
  public int security;

  /**
   * Sets every field and raises all three flags; null strings are accepted and simply left out by
   * write.
   */
  public RegisterCallbackArgs(String cbIdPrefix, String internalTransport, int accessLevel, short version, int security) {
    this.cbIdPrefix = cbIdPrefix;
    this.internalTransport = internalTransport;
    this.accessLevel = accessLevel;
    this.setFields[0] = true;
    this.version = version;
    this.setFields[1] = true;
    this.security = security;
    this.setFields[2] = true;
  }

}
