/*
 * Holds descriptive details about a device as a Thrift struct: six optional strings and an
 * optional nested Dictionary of capabilities. write emits only the non-null fields, tagged with
 * ids 1 to 7, and ends with a stop marker; read walks the incoming fields by id and type until
 * that marker, filling the matching members and skipping the rest. A field counts as set exactly
 * when it is non-null, and the copy constructor, isEqualTo, hashCode and toString all follow that
 * rule. Both write and read call validate, which checks nothing.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import oe.d_2;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

public class ExtendedInfo implements d_2, Serializable {
    /**
     * Wire descriptors: type code 11 is a Thrift string and 12 a nested struct. The ids here must
     * match the case labels in read and the peer's definition, or values land in the wrong member
     * or are skipped.
     */
    private static final TField DEVICE_CLASS_MAJOR_FIELD = new TField("deviceClassMajor", (byte) 11, (short) 1);
    private static final TField DEVICE_CLASS_MINOR_FIELD = new TField("deviceClassMinor", (byte) 11, (short) 2);
    private static final TField MANUFACTURER_FIELD = new TField("manufacturer", (byte) 11, (short) 3);
    private static final TField MODEL_FIELD = new TField("model", (byte) 11, (short) 4);
    private static final TField OS_MAJOR_FIELD = new TField("OSMajor", (byte) 11, (short) 5);
    private static final TField OS_MINOR_FIELD = new TField("OSMinor", (byte) 11, (short) 6);
    private static final TField CAPABILITIES_FIELD = new TField("capabilities", (byte) 12, (short) 7);
    /**
     * Stays null unless set through the setter, the copy constructor or read; the six-argument
     * constructor does not touch it.
     */
    public Dictionary capabilities;
    public String deviceClassMajor;
    public String deviceClassMinor;
    public String manufacturer;
    public String model;
    public String OSMajor;
    public String OSMinor;

    public ExtendedInfo() {
    }

    @Override
    public void write(TProtocol op) throws TException {
        // validate runs before anything is written, so a check placed there can stop a write
        // before any output starts.
        validate();
        op.writeStructBegin(new TStruct("ExtendedInfo"));
        if (this.deviceClassMajor != null) {
            op.writeFieldBegin(DEVICE_CLASS_MAJOR_FIELD);
            op.writeString(this.deviceClassMajor);
            op.writeFieldEnd();
        }
        if (this.deviceClassMinor != null) {
            op.writeFieldBegin(DEVICE_CLASS_MINOR_FIELD);
            op.writeString(this.deviceClassMinor);
            op.writeFieldEnd();
        }
        if (this.manufacturer != null) {
            op.writeFieldBegin(MANUFACTURER_FIELD);
            op.writeString(this.manufacturer);
            op.writeFieldEnd();
        }
        if (this.model != null) {
            op.writeFieldBegin(MODEL_FIELD);
            op.writeString(this.model);
            op.writeFieldEnd();
        }
        if (this.OSMajor != null) {
            op.writeFieldBegin(OS_MAJOR_FIELD);
            op.writeString(this.OSMajor);
            op.writeFieldEnd();
        }
        if (this.OSMinor != null) {
            op.writeFieldBegin(OS_MINOR_FIELD);
            op.writeString(this.OSMinor);
            op.writeFieldEnd();
        }
        if (this.capabilities != null && this.capabilities != null) {
            // The nested Dictionary writes its own struct between this field's begin and end
            // markers.
            op.writeFieldBegin(CAPABILITIES_FIELD);
            this.capabilities.write(op);
            op.writeFieldEnd();
        }
        // The stop marker is what ends the reading loop on the other side; without it the reader
        // would keep consuming bytes as further fields.
        op.writeFieldStop();
        op.writeStructEnd();
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            // Type 0 is the stop marker written by writeFieldStop and is the only exit from the
            // loop.
            if (field.type == (byte) 0) {
                iprot.readStructEnd();
                // validate runs only after the whole struct, including any nested capabilities,
                // has been consumed.
                validate();
                return;
            }
            switch (field.id) {
                case (short) 1:
                    // A known id with an unexpected type is skipped instead of raising an error,
                    // so the member keeps its previous value.
                    if (field.type == (byte) 11) {
                        this.deviceClassMajor = iprot.readString();
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case (short) 2:
                    if (field.type == (byte) 11) {
                        this.deviceClassMinor = iprot.readString();
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case (short) 3:
                    if (field.type == (byte) 11) {
                        this.manufacturer = iprot.readString();
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case (short) 4:
                    if (field.type == (byte) 11) {
                        this.model = iprot.readString();
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case (short) 5:
                    if (field.type == (byte) 11) {
                        this.OSMajor = iprot.readString();
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case (short) 6:
                    if (field.type == (byte) 11) {
                        this.OSMinor = iprot.readString();
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case (short) 7:
                    if (field.type == (byte) 12) {
                        // A fresh Dictionary is created for each id 7 field, replacing any earlier
                        // one rather than merging into it.
                        this.capabilities = new Dictionary();
                        this.capabilities.read(iprot);
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                // Unknown ids are skipped by their type, so input carrying extra fields still
                // parses.
                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
            // Runs for read and skipped fields alike, which keeps the protocol's field framing
            // balanced.
            iprot.readFieldEnd();
        }
    }

    /**
     * Any null argument leaves that field unset, so write omits it and isEqualTo treats it as
     * absent.
     */
    public ExtendedInfo(String deviceClassMajor2, String deviceClassMinor2, String manufacturer2, String model2, String OSMajor2, String OSMinor2) {
        this();
        this.deviceClassMajor = deviceClassMajor2;
        this.deviceClassMinor = deviceClassMinor2;
        this.manufacturer = manufacturer2;
        this.model = model2;
        this.OSMajor = OSMajor2;
        this.OSMinor = OSMinor2;
    }

    /**
     * from must not be null, since its fields are read without a check. Strings are shared, which
     * is harmless because they are immutable, while capabilities is rebuilt through the Dictionary
     * copy constructor so this object does not hold the source's reference.
     */
    public ExtendedInfo(ExtendedInfo from) {
        if (from.deviceClassMajor != null) {
            this.deviceClassMajor = from.deviceClassMajor;
        }
        if (from.deviceClassMinor != null) {
            this.deviceClassMinor = from.deviceClassMinor;
        }
        if (from.manufacturer != null) {
            this.manufacturer = from.manufacturer;
        }
        if (from.model != null) {
            this.model = from.model;
        }
        if (from.OSMajor != null) {
            this.OSMajor = from.OSMajor;
        }
        if (from.OSMinor != null) {
            this.OSMinor = from.OSMinor;
        }
        if (from.capabilities != null) {
            this.capabilities = new Dictionary(from.capabilities);
        }
    }

    /**
     * Goes through the copy constructor, so assigning a field of the copy does not change this
     * object.
     */
    public ExtendedInfo copy() {
        return new ExtendedInfo(this);
    }

    public String getDeviceClassMajor() {
        return this.deviceClassMajor;
    }

    public void setDeviceClassMajor(String deviceClassMajor2) {
        this.deviceClassMajor = deviceClassMajor2;
    }

    public String getDeviceClassMinor() {
        return this.deviceClassMinor;
    }

    public void setDeviceClassMinor(String deviceClassMinor2) {
        this.deviceClassMinor = deviceClassMinor2;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public void setManufacturer(String manufacturer2) {
        this.manufacturer = manufacturer2;
    }

    /**
     * false clears manufacturer to null; true does nothing, because being set only means being
     * non-null and there is no value to supply.
     */
    public void setManufacturerIsSet(boolean value) {
        if (!value) {
            this.manufacturer = null;
        }
    }

    public String getModel() {
        return this.model;
    }

    public void setModel(String model2) {
        this.model = model2;
    }

    public void setModelIsSet(boolean value) {
        if (!value) {
            this.model = null;
        }
    }

    public String getOSMajor() {
        return this.OSMajor;
    }

    public void setOSMajor(String OSMajor2) {
        this.OSMajor = OSMajor2;
    }

    public String getOSMinor() {
        return this.OSMinor;
    }

    public void setOSMinor(String OSMinor2) {
        this.OSMinor = OSMinor2;
    }

    public Dictionary getCapabilities() {
        return this.capabilities;
    }

    public void setCapabilities(Dictionary capabilities2) {
        this.capabilities = capabilities2;
    }

    /**
     * Same rule as setManufacturerIsSet: only false has an effect, and it drops the nested
     * Dictionary.
     */
    public void setCapabilitiesIsSet(boolean value) {
        if (!value) {
            this.capabilities = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof ExtendedInfo) {
            return isEqualTo((ExtendedInfo) that);
        }
        return false;
    }

    /**
     * Compares field by field in id order and returns false at the first difference. For each
     * field, both null counts as equal and exactly one null as unequal; two values are compared
     * with equals, or with isEqualTo for capabilities. For example, model null against model "X"
     * returns false, while both null moves on to OSMajor.
     */
    public boolean isEqualTo(ExtendedInfo that) {
        boolean this_present_deviceClassMajor;
        boolean that_present_deviceClassMajor;
        boolean this_present_deviceClassMinor;
        boolean that_present_deviceClassMinor;
        boolean this_present_manufacturer;
        boolean that_present_manufacturer;
        boolean this_present_model;
        boolean that_present_model;
        boolean this_present_OSMajor;
        boolean that_present_OSMajor;
        boolean this_present_OSMinor;
        boolean that_present_OSMinor;
        boolean this_present_capabilities;
        boolean that_present_capabilities;
        if (that == null) {
            return false;
        }
        if (this.deviceClassMajor != null) {
            this_present_deviceClassMajor = true;
        } else {
            this_present_deviceClassMajor = false;
        }
        if (that.deviceClassMajor != null) {
            that_present_deviceClassMajor = true;
        } else {
            that_present_deviceClassMajor = false;
        }
        // Reads as: if either side has the field, both must have it and the values must match.
        if ((this_present_deviceClassMajor || that_present_deviceClassMajor) && (!this_present_deviceClassMajor || !that_present_deviceClassMajor || !this.deviceClassMajor.equals(that.deviceClassMajor))) {
            return false;
        }
        if (this.deviceClassMinor != null) {
            this_present_deviceClassMinor = true;
        } else {
            this_present_deviceClassMinor = false;
        }
        if (that.deviceClassMinor != null) {
            that_present_deviceClassMinor = true;
        } else {
            that_present_deviceClassMinor = false;
        }
        if ((this_present_deviceClassMinor || that_present_deviceClassMinor) && (!this_present_deviceClassMinor || !that_present_deviceClassMinor || !this.deviceClassMinor.equals(that.deviceClassMinor))) {
            return false;
        }
        if (this.manufacturer != null) {
            this_present_manufacturer = true;
        } else {
            this_present_manufacturer = false;
        }
        if (that.manufacturer != null) {
            that_present_manufacturer = true;
        } else {
            that_present_manufacturer = false;
        }
        if ((this_present_manufacturer || that_present_manufacturer) && (!this_present_manufacturer || !that_present_manufacturer || !this.manufacturer.equals(that.manufacturer))) {
            return false;
        }
        if (this.model != null) {
            this_present_model = true;
        } else {
            this_present_model = false;
        }
        if (that.model != null) {
            that_present_model = true;
        } else {
            that_present_model = false;
        }
        if ((this_present_model || that_present_model) && (!this_present_model || !that_present_model || !this.model.equals(that.model))) {
            return false;
        }
        if (this.OSMajor != null) {
            this_present_OSMajor = true;
        } else {
            this_present_OSMajor = false;
        }
        if (that.OSMajor != null) {
            that_present_OSMajor = true;
        } else {
            that_present_OSMajor = false;
        }
        if ((this_present_OSMajor || that_present_OSMajor) && (!this_present_OSMajor || !that_present_OSMajor || !this.OSMajor.equals(that.OSMajor))) {
            return false;
        }
        if (this.OSMinor != null) {
            this_present_OSMinor = true;
        } else {
            this_present_OSMinor = false;
        }
        if (that.OSMinor != null) {
            that_present_OSMinor = true;
        } else {
            that_present_OSMinor = false;
        }
        if ((this_present_OSMinor || that_present_OSMinor) && (!this_present_OSMinor || !that_present_OSMinor || !this.OSMinor.equals(that.OSMinor))) {
            return false;
        }
        if (this.capabilities != null) {
            this_present_capabilities = true;
        } else {
            this_present_capabilities = false;
        }
        if (that.capabilities != null) {
            that_present_capabilities = true;
        } else {
            that_present_capabilities = false;
        }
        // Same rule written differently: pass when both lack capabilities, otherwise require both
        // present and equal by Dictionary.isEqualTo.
        if (!(!this_present_capabilities && !that_present_capabilities) && (!this_present_capabilities || !that_present_capabilities || !this.capabilities.isEqualTo(that.capabilities))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hb = new HashCodeBuilder();
        boolean present_deviceClassMajor;
        boolean present_deviceClassMinor;
        boolean present_manufacturer;
        boolean present_model;
        boolean present_OSMajor;
        boolean present_OSMinor;
        boolean present_capabilities;
        if (this.deviceClassMajor != null) {
            present_deviceClassMajor = true;
        } else {
            present_deviceClassMajor = false;
        }
        hb.append(present_deviceClassMajor);
        if (present_deviceClassMajor) {
            hb.append(this.deviceClassMajor);
        }
        if (this.deviceClassMinor != null) {
            present_deviceClassMinor = true;
        } else {
            present_deviceClassMinor = false;
        }
        hb.append(present_deviceClassMinor);
        if (present_deviceClassMinor) {
            hb.append(this.deviceClassMinor);
        }
        if (this.manufacturer != null) {
            present_manufacturer = true;
        } else {
            present_manufacturer = false;
        }
        hb.append(present_manufacturer);
        if (present_manufacturer) {
            hb.append(this.manufacturer);
        }
        if (this.model != null) {
            present_model = true;
        } else {
            present_model = false;
        }
        hb.append(present_model);
        if (present_model) {
            hb.append(this.model);
        }
        if (this.OSMajor != null) {
            present_OSMajor = true;
        } else {
            present_OSMajor = false;
        }
        hb.append(present_OSMajor);
        if (present_OSMajor) {
            hb.append(this.OSMajor);
        }
        if (this.OSMinor != null) {
            present_OSMinor = true;
        } else {
            present_OSMinor = false;
        }
        hb.append(present_OSMinor);
        if (present_OSMinor) {
            hb.append(this.OSMinor);
        }
        if (this.capabilities != null) {
            present_capabilities = true;
        } else {
            present_capabilities = false;
        }
        hb.append(present_capabilities);
        if (present_capabilities) {
            // capabilities contributes through Dictionary's own hashCode.
            hb.append(this.capabilities);
        }
        return hb.toHashCode();
    }

    /**
     * Empty: no field is required, so write and read accept objects and input with every field
     * missing.
     */
    public void validate() throws TException {
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("ExtendedInfo(");
        sb.append("deviceClassMajor:");
        if (this.deviceClassMajor == null) {
            sb.append("null");
        } else {
            sb.append(this.deviceClassMajor);
        }
        sb.append(", ");
        sb.append("deviceClassMinor:");
        if (this.deviceClassMinor == null) {
            sb.append("null");
        } else {
            sb.append(this.deviceClassMinor);
        }
        sb.append(", ");
        sb.append("manufacturer:");
        if (this.manufacturer == null) {
            sb.append("null");
        } else {
            sb.append(this.manufacturer);
        }
        sb.append(", ");
        sb.append("model:");
        if (this.model == null) {
            sb.append("null");
        } else {
            sb.append(this.model);
        }
        sb.append(", ");
        sb.append("OSMajor:");
        if (this.OSMajor == null) {
            sb.append("null");
        } else {
            sb.append(this.OSMajor);
        }
        sb.append(", ");
        sb.append("OSMinor:");
        if (this.OSMinor == null) {
            sb.append("null");
        } else {
            sb.append(this.OSMinor);
        }
        // Unlike the strings, capabilities is listed only when present, so its label is missing
        // rather than shown as null.
        if (this.capabilities != null) {
            sb.append(", ");
            sb.append("capabilities:");
            if (this.capabilities == null) {
                sb.append("null");
            } else {
                sb.append(this.capabilities);
            }
        }
        sb.append(")");
        return sb.toString();
    }
}
