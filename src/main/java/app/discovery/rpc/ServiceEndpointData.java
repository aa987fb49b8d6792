/*
 * Describes one service endpoint as a Device, a ServiceDescription2 and a list of string channel
 * ids. These map to Thrift field ids 1 to 3, and the class adds value equality, hashing and a text
 * form. write leaves out null fields and sends channel ids as a list of strings. read rebuilds
 * each field only from a matching wire type and skips the rest, so any field may be null
 * afterwards. Equality checks presence first, then compares devices with isEqualTo, descriptions
 * with equalsTo and channel lists with List.equals.
 */
package app.discovery.rpc;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceEndpointData implements oe.d_2, Serializable {
    public Device device;
    public ServiceDescription2 serviceDescription;
    public List<String> channelIds;
    
    public ServiceEndpointData() {
    }
    
    public ServiceEndpointData(
      Device device,
      ServiceDescription2 serviceDescription,
      List<String> channelIds)
    {
        // Chains to the empty constructor, then stores the given references as they are, without
        // copying the list.
        this();
        this.device = device;
        this.serviceDescription = serviceDescription;
        this.channelIds = channelIds;
    }
    
    /**
     * Type codes 12 and 15 are Thrift's struct and list. The ids 1 to 3 must match the peer's
     * descriptors for read to accept the fields.
     */
    private static final TField DEVICE_FIELD_DESC = new TField("device", (byte) 12, (short) 1);
    private static final TField SERVICE_DESCRIPTION_FIELD_DESC = new TField("serviceDescription", (byte) 12, (short) 2);
    private static final TField CHANNEL_IDS_FIELD_DESC = new TField("channelIds", (byte) 15, (short) 3);
    
    @Override
    public void write(TProtocol protocol) throws TException
    {
        validate();
        
        protocol.writeStructBegin(new TStruct("ServiceEndpointData"));
        // Null fields are left out of the stream, so a reader sees them as absent.
        if (this.device != null) {
            if (device != null) {
                protocol.writeFieldBegin(DEVICE_FIELD_DESC);
                this.device.write(protocol);
                protocol.writeFieldEnd();
            }
        }
        
        if (this.serviceDescription != null) {
            if (serviceDescription != null) {
                protocol.writeFieldBegin(SERVICE_DESCRIPTION_FIELD_DESC);
                this.serviceDescription.write(protocol);
                protocol.writeFieldEnd();
            }
        }
        
        if (this.channelIds != null) {
            if (channelIds != null) {
                protocol.writeFieldBegin(CHANNEL_IDS_FIELD_DESC);
                {
                    // The list header states element type 11, Thrift's string, and the current
                    // size; the strings then follow in list order.
                    protocol.writeListBegin(new TList((byte) 11, this.channelIds.size()));
                    for (String element : this.channelIds) {
                        protocol.writeString(element);
                    }
                    protocol.writeListEnd();
                }
                protocol.writeFieldEnd();
            }
        }
        
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
    
    @Override
    public void read(TProtocol protocol) throws TException
    {
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            // type 0 marks the end of the struct
            if (field.type == 0) { 
                break;
            }
            // Fields are dispatched by id, and each is decoded only if its wire type matches;
            // otherwise it is skipped.
            switch (field.id) {
                case 1:
                    if (field.type == 12) {
                        this.device = new Device();
                        this.device.read(protocol);
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 12) {
                        this.serviceDescription = new ServiceDescription2();
                        this.serviceDescription.read(protocol);
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 15) {
                        TList listHeader = protocol.readListBegin();
                        // The list is presized from the header count. With a size of 2, two
                        // strings are read and appended in order, then readListEnd closes the
                        // list.
                        this.channelIds = new ArrayList<String>(listHeader.size);
                        for (int i = 0; i < listHeader.size; ++i)
                        {
                            String element;
                            element = protocol.readString();
                            this.channelIds.add(element);
                        }
                        protocol.readListEnd();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                default:
                    // Unknown ids are skipped by type, so extra fields from a peer are ignored.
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
        if (that instanceof ServiceEndpointData) {
            return deepEquals((ServiceEndpointData) that);
        }
        return false;
    }
    
    /**
     * Each field must be null on both sides or set on both sides before its values are compared.
     * Channel lists use List.equals, which depends on order: [a, b] against [b, a] returns false.
     * An empty list against a null list also returns false, at the presence check.
     */
    public boolean deepEquals(ServiceEndpointData that) {
        if (that == null) {
            return false;
        }
    
        boolean this_present_device = this.device != null;
        boolean that_present_device = that.device != null;
        if (this_present_device ||
            that_present_device) {
            if (!(this_present_device &&
                  that_present_device)) {
                return false;
            }
            
            if (!this.device.isEqualTo(that.device)) {
                return false;
            }
        }
        
        boolean this_present_serviceDescription = this.serviceDescription != null;
        boolean that_present_serviceDescription = that.serviceDescription != null;
        if (this_present_serviceDescription ||
            that_present_serviceDescription) {
            if (!(this_present_serviceDescription &&
                  that_present_serviceDescription)) {
                return false;
            }
            
            if (!this.serviceDescription.equalsTo(that.serviceDescription)) {
                return false;
            }
        }
        
        boolean this_present_channelIds = this.channelIds != null;
        boolean that_present_channelIds = that.channelIds != null;
        if (this_present_channelIds ||
            that_present_channelIds) {
            if (!(this_present_channelIds &&
                  that_present_channelIds)) {
                return false;
            }
            
            if (!this.channelIds.equals(that.channelIds)) {
                return false;
            }
        }
        
        return true;
    }
    
    @Override
    public int hashCode() {
        // Each field adds a presence flag and then, when present, its value. A null channel list
        // therefore hashes differently from an empty one.
        HashCodeBuilder hcb = new HashCodeBuilder();
        boolean present_device = this.device != null;
        hcb.append(present_device);
        if (present_device) {
            hcb.append(device);
        }
        
        boolean present_serviceDescription = this.serviceDescription != null;
        hcb.append(present_serviceDescription);
        if (present_serviceDescription) {
            hcb.append(serviceDescription);
        }
        
        boolean present_channelIds = this.channelIds != null;
        hcb.append(present_channelIds);
        if (present_channelIds) {
            hcb.append(channelIds);
        }
        
        return hcb.toHashCode();
    }
    
    @Override
    public String toString() {
        // Prints the three fields in order and spells out nulls, giving for example
        // ServiceEndpointData(device:null, serviceDescription:..., channelIds:[x, y]).
        StringBuffer sb = new StringBuffer("ServiceEndpointData(");
        sb.append("device:");
        if (this.device == null) {
            sb.append("null");
        } else {
            sb.append(this.device);
        }
        sb.append(", ");
        sb.append("serviceDescription:");
        if (this.serviceDescription == null) {
            sb.append("null");
        } else {
            sb.append(this.serviceDescription);
        }
        sb.append(", ");
        sb.append("channelIds:");
        if (this.channelIds == null) {
            sb.append("null");
        } else {
            sb.append(this.channelIds);
        }
        sb.append(")");
        return sb.toString();
    }
    
    public Device getDevice() {
        return this.device;
    }
}
