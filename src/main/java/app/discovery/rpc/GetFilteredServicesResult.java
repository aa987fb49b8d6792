/*
 * Serializes the reply to getFilteredServices as a struct whose one field, id 0, is a list of
 * ServiceDescription2 structs. write sends the list only when services is non-null, and read
 * rebuilds it element by element, so a null list on the sender arrives as null and an empty list
 * arrives as an empty list. Unknown fields and a field 0 of another type are skipped.
 */
package app.discovery.rpc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

// main result for method getFilteredServices()
public final class GetFilteredServicesResult implements oe.d_2, Serializable {

    /**
     * Null means field 0 was absent; a read that finds the field replaces any earlier list rather
     * than appending to it.
     */
    public List<app.discovery.rpc.ServiceDescription2> services;
    /**
     * Field id 0 with type LIST holds the returned list.
     */
    private final static TField successDesc = new TField("success", TType.LIST, (short) 0);

    public void read(final TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField tf = iprot.readFieldBegin();
            byte type = tf.type;
            if (type == TType.STOP)
                break;

            switch (tf.id) {
                case 0: // SUCCESS
                    if (type == TType.LIST) {
                        TList itemList = iprot.readListBegin();
                        // The list header's size both pre-sizes the ArrayList and bounds the loop,
                        // e.g. a header of 3 reads exactly three structs.
                        services = new ArrayList<app.discovery.rpc.ServiceDescription2>(itemList.size);
                        for (int i = 0; i < itemList.size; i++) {
                            app.discovery.rpc.ServiceDescription2 servicesItem;
                            servicesItem = new app.discovery.rpc.ServiceDescription2();
                            servicesItem.read(iprot);
                            services.add(servicesItem);
                        }
                        iprot.readListEnd();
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
    }

    public void write(final TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("getFilteredServices_result"));

        if (this.services != null) {
            oprot.writeFieldBegin(successDesc);
            {
                // The header records element type STRUCT and the current size, then each element
                // writes itself in list order.
                oprot.writeListBegin(new TList(TType.STRUCT, this.services.size()));
                for (app.discovery.rpc.ServiceDescription2 service : this.services) {
                    service.write(oprot);
                }
                oprot.writeListEnd();
            }
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
