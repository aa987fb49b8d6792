package app.connection;

import app.discovery.rpc.Device;
import app.discovery.rpc.Dictionary;
import app.discovery.rpc.ExtendedInfo;

/** Named attributes of a device, kept in its extended info's capabilities. */
public final class DeviceAttributes {

    private DeviceAttributes() {
    }

    /** Sets key to value in the device's capabilities, creating what is missing; a null value is skipped. */
    public static void setAttribute(Device device, String key, String value) {
        // A null device, an empty key or a null value leaves everything unchanged.
        if (device == null || StringUtil.isEmpty(key) || value == null) {
            return;
        }
        // Missing layers are created outer first, since each next step reads the one before.
        if (device.getExInfo() == null) {
            device.setExInfo(new ExtendedInfo());
        }
        if (device.getExInfo().capabilities == null) {
            device.getExInfo().capabilities = new Dictionary();
        }
        device.getExInfo().capabilities.putEntry(key, value);
    }
}
