/*
 * An item that has a name and also carries a service description.
 */
package app.devicemanager;

import app.discovery.rpc.ServiceDescription2;

public interface Descriptor extends Named {
    ServiceDescription2 getDescriptor();
}
