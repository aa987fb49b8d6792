/*
 * Carries the arguments of the remoteServicesFound call: the remote Device, the list of
 * ServiceDescription2 found on it, and a string explorer id, as field ids 1, 2 and 3. write emits
 * only the non-null fields, followed by a stop marker. read accepts fields in any order, decodes
 * each one whose wire type matches, and skips unknown or mistyped fields. The nested device and
 * descriptions do their own encoding through their read and write methods.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class RemoteServicesFoundArgs implements oe.d_2, Serializable {
    public Device remoteDevice;
    public List<ServiceDescription2> serviceDescriptions;
    public String explorerId;
    
    /**
     * Type codes 12, 15 and 11 are Thrift's struct, list and string. Together with ids 1 to 3,
     * they must match the peer's descriptors.
     */
    private static final TField REMOTE_DEVICE_FIELD_DESC = new TField("remoteDevice", (byte) 12, (short) 1);
    private static final TField SERVICE_DESCRIPTIONS_FIELD_DESC = new TField("serviceDescriptions", (byte) 15, (short) 2);
    private static final TField EXPLORER_ID_FIELD_DESC = new TField("explorerId", (byte) 11, (short) 3);
    
    /**
     * Assigns the three references directly, so later changes to the caller's list show up in what
     * write sends.
     */
    public RemoteServicesFoundArgs(
      Device remoteDevice,
      List<ServiceDescription2> serviceDescriptions,
      String explorerId)
    {
        this.remoteDevice = remoteDevice;
        this.serviceDescriptions = serviceDescriptions;
        this.explorerId = explorerId;
    }
    
    /**
     * Leaves all fields null; read fills in whichever ones arrive.
     */
    public RemoteServicesFoundArgs() {
    }
    
    public void read(TProtocol protocol) throws TException
    {
        protocol.readStructBegin();
        while (true) {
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
                        this.remoteDevice = new Device();
                        this.remoteDevice.read(protocol);
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 15) {
                        TList listHeader = protocol.readListBegin();
                        // The list is presized from the header count. With a count of 2, two
                        // descriptions are decoded and appended in stream order before
                        // readListEnd.
                        this.serviceDescriptions = new ArrayList<ServiceDescription2>(listHeader.size);
                        for (int i = 0; i < listHeader.size; ++i)
                        {
                            ServiceDescription2 element;
                            element = new ServiceDescription2();
                            element.read(protocol);
                            this.serviceDescriptions.add(element);
                        }
                        protocol.readListEnd();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 11) {
                        this.explorerId = protocol.readString();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                default:
                    // Unknown ids are skipped by their wire type, which keeps the stream aligned
                    // for the following fields.
                    TProtocolUtil.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }
    
    public void write(TProtocol protocol) throws TException
    {
        protocol.writeStructBegin(new TStruct("remoteServicesFound_args"));
        if (this.remoteDevice != null) {
            protocol.writeFieldBegin(REMOTE_DEVICE_FIELD_DESC);
            this.remoteDevice.write(protocol);
            protocol.writeFieldEnd();
        }
        
        if (this.serviceDescriptions != null) {
            protocol.writeFieldBegin(SERVICE_DESCRIPTIONS_FIELD_DESC);
            {
                // The header states element type 12 and the current size before any element, so
                // the list must stay unchanged while it is written.
                protocol.writeListBegin(new TList((byte) 12, this.serviceDescriptions.size()));
                for (ServiceDescription2 element : this.serviceDescriptions) {
                    element.write(protocol);
                }
                protocol.writeListEnd();
            }
            protocol.writeFieldEnd();
        }
        
        // A null explorer id is left out entirely, and the reader then keeps explorerId at null.
        if (this.explorerId != null) {
            protocol.writeFieldBegin(EXPLORER_ID_FIELD_DESC);
            protocol.writeString(this.explorerId);
            protocol.writeFieldEnd();
        }
        
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
