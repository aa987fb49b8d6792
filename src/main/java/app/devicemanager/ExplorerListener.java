package app.devicemanager;

import app.discovery.rpc.Device;
import app.discovery.rpc.ServiceDescription2;

/**
 * Callbacks an explorer uses to report its own lifecycle and the devices and services it finds.
 */
public interface ExplorerListener {
    void onExplorerAdded(final Transport transport);
    
    void onExplorerRemoved(final Transport transport);
    
    /**
     * Unlike the other events this returns a flag, whose meaning is left to the implementation.
     */
    boolean onDeviceAdded(final Transport transport, final Device device);
    
    void onDeviceRemoved(final Transport transport, final Device device);
    
    void onServiceAdded(final Transport transport, final ServiceDescription2 description2, final Device device);
    
    void onServiceRemoved(final Transport transport, final ServiceDescription2 description2, final Device device);
    
    DeviceStore getDeviceStore();
    
    ExplorerRegistry getRegistry();
}
