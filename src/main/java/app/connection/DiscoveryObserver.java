package app.connection;

import app.discovery.rpc.Device;

/** Told by the registrar's explorer host when a device was found, changed or lost. */
public interface DiscoveryObserver {

    void onDeviceChanged(Device device);
}
