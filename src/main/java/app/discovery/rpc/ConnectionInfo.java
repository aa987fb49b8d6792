/*
 * Holds a connection record made of a destination device, a source device, a services hash string
 * and an int version, mapped to Thrift field ids 1 to 4. It also provides value equality, hashing
 * and a text form. write leaves out any null reference field but always writes the version. read
 * fills only the fields whose id and wire type match and skips the rest, so a decoded object may
 * hold nulls. equals and hashCode both check a field's presence before its value, so a null field
 * is never confused with a set one.
 */
package app.discovery.rpc;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;

public class ConnectionInfo implements oe.d_2, Serializable {
    public int connectionInfoVersion;
    public Device destination;
    public Device source;
    public String sourceServicesHash;
    
    /**
     * Slot 0 is set to true when connectionInfoVersion is assigned through its setter or decoded
     * by read.
     */
    private boolean[] issetBitfield = new boolean[1];
    
    /**
     * Each descriptor pairs a field name with a Thrift type code and field id; 12, 11 and 8 are
     * Thrift's struct, string and i32 codes. The ids 1 to 4 must match the ids the peer uses, or
     * read will skip the field.
     */
    private static final TField DESTINATION_FIELD_DESC = new TField("destination", (byte) 12, (short) 1);
    private static final TField SOURCE_FIELD_DESC = new TField("source", (byte) 12, (short) 2);
    private static final TField SOURCE_SERVICES_HASH_FIELD_DESC = new TField("sourceServicesHash", (byte) 11, (short) 3);
    private static final TField CONNECTION_INFO_VERSION_FIELD_DESC = new TField("connectionInfoVersion", (byte) 8, (short) 4);
    
    @Override
    public void write(TProtocol protocol) throws TException
    {
        validate();
        
        protocol.writeStructBegin(new TStruct("ConnectionInfo"));
        // A null reference is left out of the stream rather than encoded, so the reader sees the
        // field as absent and keeps its own value.
        if (this.destination != null) {
            if (destination != null) {
                protocol.writeFieldBegin(DESTINATION_FIELD_DESC);
                this.destination.write(protocol);
                protocol.writeFieldEnd();
            }
        }
        
        if (this.source != null) {
            if (source != null) {
                protocol.writeFieldBegin(SOURCE_FIELD_DESC);
                this.source.write(protocol);
                protocol.writeFieldEnd();
            }
        }
        
        if (this.sourceServicesHash != null) {
            if (sourceServicesHash != null) {
                protocol.writeFieldBegin(SOURCE_SERVICES_HASH_FIELD_DESC);
                protocol.writeString(this.sourceServicesHash);
                protocol.writeFieldEnd();
            }
        }
        
        
        // The version is a primitive and goes out on every call; if it was never set, 0 is
        // written.
        protocol.writeFieldBegin(CONNECTION_INFO_VERSION_FIELD_DESC);
        protocol.writeI32(this.connectionInfoVersion);
        protocol.writeFieldEnd();
        
        // The stop marker, type 0, is what a reader's loop waits for to end this struct.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
    
    @Override
    public void read(TProtocol protocol) throws TException
    {
        protocol.readStructBegin();
        while (true) {
            // Fields may arrive in any order; each is dispatched by id and decoded only when its
            // wire type is the expected one.
            TField field = protocol.readFieldBegin();
            // type 0 marks the end of the struct
            if (field.type == 0) { 
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 12) {
                        // A fresh Device replaces any earlier value, so if id 1 repeats, the last
                        // occurrence wins.
                        this.destination = new Device();
                        this.destination.read(protocol);
                    } else {
                        // A known id with the wrong wire type is skipped, not rejected, and the
                        // field keeps its earlier value.
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 12) {
                        this.source = new Device();
                        this.source.read(protocol);
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 11) {
                        this.sourceServicesHash = protocol.readString();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 8) {
                        // Type 8 is Thrift's i32; after decoding, the set flag records that a
                        // version actually arrived, as opposed to a default 0.
                        this.connectionInfoVersion = protocol.readI32();
                        this.issetBitfield[0] = true;
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                default:
                    // Unknown ids are skipped by type, which lets peers send extra fields without
                    // breaking this reader.
                    TProtocolUtil.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        
        validate();
    }
    
    public void validate() throws TException {
    }
    
    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof ConnectionInfo) {
            return deepEquals((ConnectionInfo) that);
        }
        return false;
    }
    
    /**
     * Each reference field must be null on both sides or non-null on both sides. Devices are then
     * compared with isEqualTo, the hash string with String.equals, and the version numerically.
     * For example, if this.source is null and that.source is set, the method returns false at the
     * presence check and never calls isEqualTo.
     */
    public boolean deepEquals(ConnectionInfo that) {
        if (that == null) {
            return false;
        }
    
        boolean this_present_destination = this.destination != null;
        boolean that_present_destination = that.destination != null;
        if (this_present_destination ||
            that_present_destination) {
            if (!(this_present_destination &&
                  that_present_destination)) {
                return false;
            }
            
            if (!this.destination.isEqualTo(that.destination)) {
                return false;
            }
        }
        
        boolean this_present_source = this.source != null;
        boolean that_present_source = that.source != null;
        if (this_present_source ||
            that_present_source) {
            if (!(this_present_source &&
                  that_present_source)) {
                return false;
            }
            
            if (!this.source.isEqualTo(that.source)) {
                return false;
            }
        }
        
        boolean this_present_sourceServicesHash = this.sourceServicesHash != null;
        boolean that_present_sourceServicesHash = that.sourceServicesHash != null;
        if (this_present_sourceServicesHash ||
            that_present_sourceServicesHash) {
            if (!(this_present_sourceServicesHash &&
                  that_present_sourceServicesHash)) {
                return false;
            }
            
            if (!this.sourceServicesHash.equals(that.sourceServicesHash)) {
                return false;
            }
        }
        
        
        // The version has no presence check because a primitive always holds a value.
        if (!(this.connectionInfoVersion == that.connectionInfoVersion)) {
            return false;
        }
        
        return true;
    }
    
    @Override
    public int hashCode() {
        // Each field adds a presence flag and then, when present, its value. This makes a null
        // field and a set field hash differently even where the other fields match.
        HashCodeBuilder hcb = new HashCodeBuilder();
        boolean present_destination = this.destination != null;
        hcb.append(present_destination);
        if (present_destination) {
            hcb.append(destination);
        }
        
        boolean present_source = this.source != null;
        hcb.append(present_source);
        if (present_source) {
            hcb.append(source);
        }
        
        boolean present_sourceServicesHash = this.sourceServicesHash != null;
        hcb.append(present_sourceServicesHash);
        if (present_sourceServicesHash) {
            hcb.append(sourceServicesHash);
        }
        
        // The version is primitive, so its presence flag is fixed at true and its value is always
        // hashed.
        boolean present_connectionInfoVersion = true;
        hcb.append(present_connectionInfoVersion);
        if (present_connectionInfoVersion) {
            hcb.append(connectionInfoVersion);
        }
        
        return hcb.toHashCode();
    }
    
    @Override
    public String toString() {
        // Prints all four fields in declaration order and spells out null fields, giving for
        // example ConnectionInfo(destination:null, source:..., sourceServicesHash:abc,
        // connectionInfoVersion:3).
        StringBuffer sb = new StringBuffer("ConnectionInfo(");
        sb.append("destination:");
        if (this.destination == null) {
            sb.append("null");
        } else {
            sb.append(this.destination);
        }
        sb.append(", ");
        sb.append("source:");
        if (this.source == null) {
            sb.append("null");
        } else {
            sb.append(this.source);
        }
        sb.append(", ");
        sb.append("sourceServicesHash:");
        if (this.sourceServicesHash == null) {
            sb.append("null");
        } else {
            sb.append(this.sourceServicesHash);
        }
        sb.append(", ");
        sb.append("connectionInfoVersion:");
        sb.append(this.connectionInfoVersion);
        sb.append(")");
        return sb.toString();
    }
    
    public int getConnectionInfoVersion() {
        return this.connectionInfoVersion;
    }
    
    public Device getDestination() {
        return this.destination;
    }
    
    public Device getSource() {
        return this.source;
    }
    
    public String getSourceServicesHash() {
        return this.sourceServicesHash;
    }
    
    /**
     * Unlike the reference setters, this one also sets the flag that read uses.
     */
    public void setConnectionInfoVersion(int connectionInfoVersion) {
        this.connectionInfoVersion = connectionInfoVersion;
        this.issetBitfield[0] = true;
    }
    
    
    public void setDestination(Device destination) {
        this.destination = destination;
    }
    
    public void setSource(Device source) {
        this.source = source;
    }
    
    public void setSourceServicesHash(String sourceServicesHash) {
        this.sourceServicesHash = sourceServicesHash;
    }
}
