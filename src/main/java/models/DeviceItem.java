package models;

import device.ConnectableDevice;

/**
 * One TV found on the network, as the device lists show it.
 */
public class DeviceItem {
    /**
     * Plain public fields, null until someone sets them.
     */
    public String id;
    public String friendlyName;
    public String modelName;
    public String ipAddress;
    public ConnectableDevice device;
}
