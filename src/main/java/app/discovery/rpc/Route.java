/*
 * Models a network route to a device as a Thrift struct: four optional strings, hardwareAddr,
 * ipv4, ipv6 and uri, at ids 1 to 4, and two int ports at ids 5 and 6. Strings count as present
 * when non-null, while each port has a flag in setFlags because an int cannot be null. read,
 * write, isEqualTo, hashCode and toString all follow these presence rules: an absent field is
 * neither written nor printed, and two routes are equal only when the same fields are present with
 * equal values. The copy constructor carries the flags over with the values.
 */
package app.discovery.rpc;

import java.io.Serializable;
import oe.d_2;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Route implements d_2, Serializable {

    public String hardwareAddr;
    private final static TField hardwareAddrDesc = new TField("hardwareAddr", TType.STRING, (short) 1);
    public String ipv4;
    private final static TField ipv4Desc = new TField("ipv4", TType.STRING, (short) 2);
    public String ipv6;
    private final static TField ipv6Desc = new TField("ipv6", TType.STRING, (short) 3);
    public String uri;
    private final static TField uriDesc = new TField("uri", TType.STRING, (short) 4);
    /**
     * Meaningful only while setFlags[0] is true; assigning this public field directly does not
     * raise the flag, so such a value is not written, compared or printed, whereas setUnsecurePort
     * raises it.
     */
    public int unsecurePort;
    private final static TField unsecurePortDesc = new TField("unsecurePort", TType.I32, (short) 5);
    /**
     * Same rule with setFlags[1]: set it through setSecurePort for the value to count.
     */
    public int securePort;
    private final static TField securePortDesc = new TField("securePort", TType.I32, (short) 6);

    // isset flags: [0] unsecurePort, [1] securePort
    private boolean[] setFlags = new boolean[2];

    /**
     * Starts with every field absent: strings null and both port flags false.
     */
    public Route() {
    }

    /**
     * Reads into this instance without clearing it first, so fields missing from the input keep
     * their earlier values and a port flag raised earlier stays raised. A port flag is raised only
     * when its id arrives as I32, e.g. id 5 sent as a STRING is skipped and isSetUnsecurePort
     * stays false.
     */
    @Override
    public void read(final TProtocol iprot) throws TException {


        iprot.readStructBegin();
        while (true) {
            TField tf = iprot.readFieldBegin();
            byte type = tf.type;
            if (type == TType.STOP)
                break;

            switch (tf.id) {
                case 1: // HARDWARE_ADDR
                    if (type == TType.STRING) {
                        hardwareAddr = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, type);
                    }
                    break;
                case 2: // IPV4
                    if (type == TType.STRING) {
                        ipv4 = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, type);
                    }
                    break;
                case 3: // IPV6
                    if (type == TType.STRING) {
                        ipv6 = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, type);
                    }
                    break;
                case 4: // URI
                    if (type == TType.STRING) {
                        uri = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, type);
                    }
                    break;
                case 5: // UNSECURE_PORT
                    if (type == TType.I32) {
                        unsecurePort = iprot.readI32();
                        // Marks the port present so write, isEqualTo and hashCode treat it as set,
                        // even when the value read is 0.
                        setFlags[0] = true;
                    } else {
                        TProtocolUtil.skip(iprot, type);
                    }
                    break;
                case 6: // SECURE_PORT
                    if (type == TType.I32) {
                        securePort = iprot.readI32();
                        setFlags[1] = true;
                    } else {
                        TProtocolUtil.skip(iprot, type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, type);

                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        validate();
    }

    /**
     * Fields go out in id order, strings only when non-null and ports only when flagged, so a
     * Route holding just uri and securePort writes ids 4 and 6 followed by STOP.
     */
    @Override
    public void write(final TProtocol oprot) throws TException {
        validate();

        oprot.writeStructBegin(new TStruct("Route"));

        if (this.hardwareAddr != null) {
            if (getHardwareAddr() != null) {
                oprot.writeFieldBegin(hardwareAddrDesc);
                oprot.writeString(this.hardwareAddr);
                oprot.writeFieldEnd();
            }
        }
        if (this.ipv4 != null) {
            if (getIpv4() != null) {
                oprot.writeFieldBegin(ipv4Desc);
                oprot.writeString(this.ipv4);
                oprot.writeFieldEnd();
            }
        }
        if (this.ipv6 != null) {
            if (this.ipv6 != null) {
                oprot.writeFieldBegin(ipv6Desc);
                oprot.writeString(this.ipv6);
                oprot.writeFieldEnd();
            }
        }
        if (this.uri != null) {
            if (getUri() != null) {
                oprot.writeFieldBegin(uriDesc);
                oprot.writeString(this.uri);
                oprot.writeFieldEnd();
            }
        }
        // The flag, not the value, decides: a flagged 0 is sent, while an unflagged port's number
        // is not.
        if (setFlags[0]) {
            oprot.writeFieldBegin(unsecurePortDesc);
            oprot.writeI32(this.unsecurePort);
            oprot.writeFieldEnd();
        }
        if (setFlags[1]) {
            oprot.writeFieldBegin(securePortDesc);
            oprot.writeI32(this.securePort);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }


    /**
     * Copies the presence flags first, then the values; strings are immutable, so sharing the
     * references is enough. Port values are copied even when unflagged, and since isEqualTo
     * ignores unflagged ports, the copy equals the source either way.
     */
    public Route(Route other) {

        System.arraycopy(other.setFlags, 0, setFlags, 0, other.setFlags.length);

        if (other.hardwareAddr != null) {
            this.hardwareAddr = other.hardwareAddr;
        }

        if (other.ipv4 != null) {
            this.ipv4 = other.ipv4;
        }

        if (other.ipv6 != null) {
            this.ipv6 = other.ipv6;
        }

        if (other.uri != null) {
            this.uri = other.uri;
        }

        this.unsecurePort = other.unsecurePort;

        this.securePort = other.securePort;
    }


    /**
     * Changing a field on the returned copy leaves this Route untouched, because the copy
     * constructor builds a new object with its own flag array.
     */
    public Route copy() {
        return new Route(this);
    }


    /**
     * Compares field by field in id order, first presence and then value, and returns false at the
     * first difference. A port set to 0 differs from an unset port: a fresh Route and one after
     * setSecurePort(0) are not equal, while two Routes with no fields present are equal.
     */
    public boolean isEqualTo(Route other) {

        if (other == null)
            return false;

        boolean hardwareAddrM = (this.hardwareAddr != null);
        boolean hardwareAddrO = (other.hardwareAddr != null);
        if (hardwareAddrM || hardwareAddrO) {
            if (!hardwareAddrM && hardwareAddrO) {
                return false;
            }
            if (hardwareAddrM && !hardwareAddrO) {
                return false;
            }

            // Both sides are non-null here, since the two checks above returned on a one-sided
            // null.
            if (!this.hardwareAddr.equals(other.hardwareAddr))
                return false;
        }

        boolean ipv4M = (this.ipv4 != null);
        boolean ipv4O = (other.ipv4 != null);
        if (ipv4M || ipv4O) {
            if (!ipv4M && ipv4O) {
                return false;
            }
            if (ipv4M && !ipv4O) {
                return false;
            }

            if (!this.ipv4.equals(other.ipv4))
                return false;
        }

        boolean ipv6M = (this.ipv6 != null);
        boolean ipv6O = (other.ipv6 != null);
        if (ipv6M || ipv6O) {
            if (!ipv6M && ipv6O) {
                return false;
            }
            if (ipv6M && !ipv6O) {
                return false;
            }

            if (!this.ipv6.equals(other.ipv6))
                return false;
        }

        boolean uriM = (this.uri != null);
        boolean uriO = (other.uri != null);
        if (uriM || uriO) {
            if (!uriM && uriO) {
                return false;
            }
            if (uriM && !uriO) {
                return false;
            }

            if (!this.uri.equals(other.uri))
                return false;
        }

        // Port presence comes from the flags, so the values of unflagged ports never affect the
        // result.
        boolean unsecurePortM = setFlags[0];
        boolean unsecurePortO = other.setFlags[0];
        if (unsecurePortM || unsecurePortO) {
            if (!unsecurePortM && unsecurePortO) {
                return false;
            }
            if (unsecurePortM && !unsecurePortO) {
                return false;
            }

            if (this.unsecurePort != other.unsecurePort)
                return false;
        }

        boolean securePortM = setFlags[1];
        boolean securePortO = other.setFlags[1];
        if (securePortM || securePortO) {
            if (!securePortM && securePortO) {
                return false;
            }
            if (securePortM && !securePortO) {
                return false;
            }

            if (this.securePort != other.securePort)
                return false;
        }

        return true;
    }

    public String getHardwareAddr() {
        return this.hardwareAddr;
    }

    /**
     * Delegates to isEqualTo for any Route instance, subclasses included, and returns false for
     * null and for other types.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null)
            return false;
        if (other instanceof Route)
            return isEqualTo((Route) other);
        else
            return false;
    }

    public String getIpv4() {
        return this.ipv4;
    }

    public int getSecurePort() {
        return this.securePort;
    }

    public int getUnsecurePort() {
        return this.unsecurePort;
    }

    /**
     * Feeds each field's presence and, when present, its value into the builder in the same order
     * isEqualTo checks them, so routes that compare equal get equal hashes and an unflagged port's
     * value never changes the hash.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder builder_ = new HashCodeBuilder();

        boolean hardwareAddrM = (this.hardwareAddr != null);
        builder_.append(hardwareAddrM);
        if (hardwareAddrM) {
            builder_.append(this.hardwareAddr);
        }

        boolean ipv4M = (this.ipv4 != null);
        builder_.append(ipv4M);
        if (ipv4M) {
            builder_.append(this.ipv4);
        }

        boolean ipv6M = (this.ipv6 != null);
        builder_.append(ipv6M);
        if (ipv6M) {
            builder_.append(this.ipv6);
        }

        boolean uriM = (this.uri != null);
        builder_.append(uriM);
        if (uriM) {
            builder_.append(this.uri);
        }

        boolean unsecurePortM = setFlags[0];
        builder_.append(unsecurePortM);
        if (unsecurePortM) {
            builder_.append(this.unsecurePort);
        }

        boolean securePortM = setFlags[1];
        builder_.append(securePortM);
        if (securePortM) {
            builder_.append(this.securePort);
        }

        return builder_.toHashCode();
    }

    public String getUri() {
        return this.uri;
    }

    /**
     * For strings, presence is just a non-null check; there is no separate flag.
     */
    public boolean isSetIpv4() {
        return this.ipv4 != null;
    }

    public boolean isSetSecurePort() {
        return setFlags[1];
    }

    public boolean isSetUnsecurePort() {
        return setFlags[0];
    }

    /**
     * Passing null makes hardwareAddr absent, the same as unsetHardwareAddr.
     */
    public void setHardwareAddr(String hardwareAddr) {
        this.hardwareAddr = hardwareAddr;
    }

    public void setIpv4(String ipv4) {
        this.ipv4 = ipv4;
    }

    public void setIpv6(String ipv6) {
        this.ipv6 = ipv6;
    }

    /**
     * Raises the flag so the value is written and compared even when it is 0; once raised, the
     * flag stays set for the life of the object, as nothing in this class clears it.
     */
    public void setSecurePort(int securePort) {
        this.securePort = securePort;
        setFlags[1] = true;
    }

    public void setUnsecurePort(int unsecurePort) {
        this.unsecurePort = unsecurePort;
        setFlags[0] = true;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * With hardwareAddr null it drops out of write, isEqualTo, hashCode and toString.
     */
    public void unsetHardwareAddr() {
        this.hardwareAddr = null;
    }

    public void unsetUri() {
        this.uri = null;
    }

    /**
     * Lists only present fields, comma separated, in id order: a Route with uri "u" and securePort
     * 443 prints Route(uri:u, securePort:443), and a Route with nothing set prints Route().
     */
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer("Route(");
        // Records whether any field has been appended yet, so ", " goes only between fields and
        // never before the first.
        boolean originalPrinted = false;
        if (this.hardwareAddr != null) {
            buf.append("hardwareAddr:");
            if (this.hardwareAddr == null)
                buf.append("null");
            else
                buf.append(this.hardwareAddr);
            originalPrinted = true;
        }
        if (this.ipv4 != null) {
            if (originalPrinted) {
                buf.append(", ");
            }
            buf.append("ipv4:");
            if (this.ipv4 == null)
                buf.append("null");
            else
                buf.append(this.ipv4);
            originalPrinted = true;
        }
        if (this.ipv6 != null) {
            if (originalPrinted) {
                buf.append(", ");
            }
            buf.append("ipv6:");
            if (this.ipv6 == null)
                buf.append("null");
            else
                buf.append(this.ipv6);
            originalPrinted = true;
        }
        if (this.uri != null) {
            if (originalPrinted) {
                buf.append(", ");
            }
            buf.append("uri:");
            if (this.uri == null)
                buf.append("null");
            else
                buf.append(this.uri);
            originalPrinted = true;
        }
        if (setFlags[0]) {
            if (originalPrinted) {
                buf.append(", ");
            }
            buf.append("unsecurePort:");
            buf.append(this.unsecurePort);
            originalPrinted = true;
        }
        if (setFlags[1]) {
            if (originalPrinted) {
                buf.append(", ");
            }
            buf.append("securePort:");
            buf.append(this.securePort);
            originalPrinted = true;
        }
        buf.append(")");

        return buf.toString();
    }

    public void validate() throws TException {

    }
}
