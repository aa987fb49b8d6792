/*
 * Carries the reply of the getLocalRegisteredServices call: a list of ServiceDescription2 named
 * success, in field id 0. write sends the list only when it is non-null, as a list of structs.
 * read rebuilds the list element by element, and each element decodes itself through
 * ServiceDescription2.read.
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

public final class GetLocalRegisteredServicesResult implements oe.d_2, Serializable {
    /**
     * Null means no list was set or received. An empty list is still written, as a zero-length
     * list, so null and empty stay distinct on the wire.
     */
    public List<ServiceDescription2> success;
    
    /**
     * Field id 0 with type code 15, Thrift's list, must match the peer's descriptor for read to
     * accept the field.
     */
    private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 15, (short) 0);
    
    public GetLocalRegisteredServicesResult() {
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
                case 0:
                    if (field.type == 15) {
                        TList listHeader = protocol.readListBegin();
                        // The list is presized from the header count. With a count of 3, three
                        // elements are read and appended in order, then readListEnd closes the
                        // list.
                        this.success = new ArrayList<ServiceDescription2>(listHeader.size);
                        for (int i = 0; i < listHeader.size; ++i)
                        {
                            ServiceDescription2 element;
                            element = new ServiceDescription2();
                            element.read(protocol);
                            this.success.add(element);
                        }
                        protocol.readListEnd();
                    } else {
                        // A success field of any type other than list is skipped, leaving success
                        // null.
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }
    
    public void write(TProtocol protocol) throws TException
    {
        protocol.writeStructBegin(new TStruct("getLocalRegisteredServices_result"));
        if (this.success != null) {
            protocol.writeFieldBegin(SUCCESS_FIELD_DESC);
            {
                // The header states element type 12, Thrift's struct, and the element count before
                // any element is written, so the list must not change size while write runs.
                protocol.writeListBegin(new TList((byte) 12, this.success.size()));
                for (ServiceDescription2 element : this.success) {
                    element.write(protocol);
                }
                protocol.writeListEnd();
            }
            protocol.writeFieldEnd();
        }
        
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
