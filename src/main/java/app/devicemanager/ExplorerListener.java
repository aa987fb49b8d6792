/*
 * Receives discovery events from an Explorer: explorers, devices and services being added or
 * removed, each tagged with the reporting explorer. It also exposes the device store and the
 * explorer registry.
 */
package app.devicemanager;

import app.discovery.rpc.Device;
import app.discovery.rpc.ServiceDescription2;

public interface ExplorerListener {
    void onExplorerAdded(final Explorer explorer);
    
    void onExplorerRemoved(final Explorer explorer);
    
    boolean onDeviceAdded(final Explorer explorer, final Device device);
    
    void onDeviceRemoved(final Explorer explorer, final Device device);
    
    void onServiceAdded(final Explorer explorer, final ServiceDescription2 description2, final Device device);
    
    void onServiceRemoved(final Explorer explorer, final ServiceDescription2 description2, final Device device);
    
    DeviceStore getDeviceStore();
    
    ExplorerRegistry getRegistry();
}
